package com.platform.info.util;

/**
 * Search tab titles and the category codes the search request sends.
 */
public class TypeUtils {

    /**
     * Category code of a tab title (the article first types); "综合" and unknown titles give "0",
     * which searches every category.
     */
    public static String categoryToCode(String title) {
        if (title == null) {
            return "0";
        }
        switch (title) {
            case "旗帜在线":
                return "1";
            case "通知公告":
                return "2";
            case "经验交流":
                return "3";
            case "金税党建":
                return "4";
            case "金税风华":
                return "5";
            case "金税动态":
                return "6";
            case "健康养生":
                return "7";
            case "就医指南":
                return "10";
            case "养老服务":
                return "11";
            default:
                return "0";
        }
    }
}
