/*
 * Turns code strings from outbound-travel records into display labels and compares date strings
 * written with '-' or '.' separators. The date helpers turn '-' into '.', choose a day pattern for
 * strings longer than seven characters and a month pattern otherwise, and parse through TimeUtils,
 * treating a -1 result as unparsable. Parse failures and null input are caught and logged, so
 * those helpers return their default result.
 */
package com.platform.info.util;

import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

/**
 * 申请出国出境辅助类
 */

public class ApplyGoAbroadUtil {

    /**
     * 描述出境类型
     */
    public static String describeOutboundType(String type) {
        // Codes that are not listed keep this default label; a null type throws from the switch,
        // which is not caught.
        String result = "因私出国";

        switch (type) {
            case "1":
                result = "新申办出入境证件";
                break;
            case "2":
                result = "申请出国境";
                break;
            case "3":
                result = "旅游";
                break;
            case "4":
                result = "探亲";
                break;
            case "5":
                result = "留学";
                break;
            case "9":
                result = "其他";
                break;
        }

        return result;
    }

    /**
     * 描述访问类型
     */
    public static String describeVisitType(String type) {
        // Codes that are not listed give an empty string; null throws just as in
        // describeOutboundType.
        String result = "";

        switch (type) {
            case "1":
                result = "实地谈话";
                break;
            case "2":
                result = "电话报告";
                break;
            case "3":
                result = "函件";
                break;
            case "9":
                result = "其他";
                break;
        }

        return result;
    }

    /**
     * 已过期/已通过，日期与当前日期比较
     */
    public static boolean isExpired(String compareDate) {

        boolean isExpired = false;

        try {
            // A null compareDate throws here, is caught below, and the method returns false.
            compareDate = compareDate.replaceAll("-", ".");
            if (compareDate.length() > 7) {
                long now = System.currentTimeMillis();
                // Inside this branch the ternary always picks the day pattern.
                long currentTime = TimeUtils.string2Millis(compareDate, compareDate.length() > 7 ? "yyyy.MM.dd" : "yyyy.MM");

                // A date counts as not expired when it is unparsable, in the future, or less than
                // a full day past: parsed midnight plus 20 hours gives 0 whole days and false,
                // while plus 30 hours gives 1 and true.
                if (currentTime == -1 || now <= currentTime || (now - currentTime) / (24 * 60 * 60 * 1000) < 1) {
                    return false;
                }
                isExpired = true;
            } else {
                Date nowDate = new Date();
                Date compare = TimeUtils.string2Date(compareDate, compareDate.length() > 7 ? "yyyy.MM.dd" : "yyyy.MM");
                if (compare == null) {
                    return false;
                }
                // getYear counts from 1900 and getMonth is zero-based, but both dates carry the
                // same offsets, so comparing them stays consistent.
                int year_now = nowDate.getYear();
                int month_now = nowDate.getMonth();
                int year_compare = compare.getYear();
                int month_compare = compare.getMonth();

                // Expired only once the current month is later than the compared one; during the
                // compared month itself the result is false.
                if (year_now > year_compare || (year_now == year_compare && month_now > month_compare)) {
                    isExpired = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isExpired;
    }

    /**
     * 计算两个日期的天数差
     */
    public static String getDaysBetween(String from, String to) {
        String days = "";

        try {
            from = from.replaceAll("-", ".");
            to = to.replaceAll("-", ".");
            // Only from's length is checked, so a month-only from gives an empty result even when
            // to has a day.
            if (from.length() > 7) {
                long startTime = TimeUtils.string2Millis(from, from.length() > 7 ? "yyyy.MM.dd" : "yyyy.MM");
                long endTime = TimeUtils.string2Millis(to, to.length() > 7 ? "yyyy.MM.dd" : "yyyy.MM");

                if (endTime != -1 && startTime != -1) {
                    if (endTime >= startTime) {
                        // The count is inclusive: equal dates give "1", and an end two days after
                        // the start gives "3"; integer division drops any partial day.
                        days = "" + ((endTime - startTime) / (24 * 60 * 60 * 1000) + 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("===", "相隔的天数=" + days);
        return days;
    }

    /**
     * 比较日期大小
     */
    public static boolean isValidDateRange(String from, String to) {
        boolean isValid = false;

        try {
            from = from.replaceAll("-", ".");
            to = to.replaceAll("-", ".");
            // Unlike getDaysBetween, month-only strings are accepted here on either side.
            long startTime = TimeUtils.string2Millis(from, from.length() > 7 ? "yyyy.MM.dd" : "yyyy.MM");
            long endTime = TimeUtils.string2Millis(to, to.length() > 7 ? "yyyy.MM.dd" : "yyyy.MM");

            // Equal dates count as valid; an unparsable side or an end before the start gives
            // false.
            if (endTime != -1 && startTime != -1) {
                if (endTime >= startTime) {
                    isValid = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isValid;
    }

}
