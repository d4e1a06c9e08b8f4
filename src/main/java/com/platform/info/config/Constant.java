package com.platform.info.config;

import com.platform.info.entity.MyInfo;

/**
 * App-wide settings and the state shared between screens.
 */
public class Constant {
    /**
     * WeChat open platform app id that App registers wxApi with.
     */
    public static String WX_APP_ID = "wx0000000000000000";

    /**
     * The signed-in member's info, set by HomeActivity when it arrives.
     */
    public static MyInfo myInfo;
    /**
     * Member info that the travel application form is filled from; null until set.
     */
    public static MyInfo userInfo;

    /**
     * Personnel level id ("1" 司局级, "2" 处级, "3" 科级及以下) chosen before a travel application.
     */
    public static String personnelLevel = "";
    /**
     * "0" when the applicant is in the declassification period, "1" when not.
     */
    public static String declassifyPeriodFlag = "";
    /**
     * Position level and declassification flag of the application being edited, sent with it.
     */
    public static String positionLevel = "";
    public static String decryptionFlag = "";
}
