package com.platform.info.util;

/**
 * Text of the status codes that applications and messages carry.
 */
public class DictionariesUtils {

    /**
     * 10 待提交, 20 已提交, 44 审批失败, 54 审批成功, 70 已办结; any other value is shown as it is
     * (null as "").
     */
    public static String getStatusText(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "10":
                return "待提交";
            case "20":
                return "已提交";
            case "44":
                return "审批失败";
            case "54":
                return "审批成功";
            case "70":
                return "已办结";
            default:
                return status;
        }
    }
}
