/*
 * Keeps the logged-in user's data and a few app flags in one blankj SPUtils store named "hrzk",
 * each value under its own fixed key. String getters fall back to "" and fontSize to 0;
 * isFullLogin defaults to false and the two first-time flags to true. saveLoginState and
 * saveUserInfo write related fields together, and clearUserInfo blanks them. LoginUtils reads
 * isFullLogin to decide whether to open the login screen.
 */
package com.platform.info.util;

import com.blankj.utilcode.util.AppUtils;

public class SPManager {
    /**
     * Shared by every method; the store name "hrzk" must stay the same, or values saved earlier
     * are no longer read.
     */
    private static final com.blankj.utilcode.util.SPUtils prefs = com.blankj.utilcode.util.SPUtils.getInstance("hrzk");

    public static void setFirstLauncher(boolean value) {
        // The key includes AppUtils.getAppVersionName(), so a different value of that call reads as a first launch
        // again, since the default is true.
        prefs.put("firstLauncher" + AppUtils.getAppVersionName(), value);
    }

    public static void setFirstShowLoginUpdateDialog(boolean value) {
        prefs.put("isFirstShowLoginUpdateDialog", value);
    }

    public static void setFullLogin(boolean value) {
        prefs.put("isFullLogin",value);
    }

    public static String getId() {
        return prefs.getString("id", "");
    }

    public static void setNickName(String value) {
        prefs.put("nickName", value);
    }

    public static void setPassword(String value) {
        prefs.put("password", value);
    }

    public static void setSex(String value) {
        prefs.put("sex", value);
    }

    public static String getPassword() {
        return prefs.getString("password", "");
    }

    public static String getSex() {
        return prefs.getString("sex", "");
    }

    public static void setToken(String value) {
        prefs.put("token", value);
    }

    public static void setUserName(String value) {
        prefs.put("userName", value);
    }

    public static String getToken() {
        return prefs.getString("token", "");
    }

    public static String getUserName() {
        return prefs.getString("userName", "");
    }

    public static boolean isFirstLauncher() {
        // Default true means a version with no saved flag counts as a first launch until
        // setFirstLauncher(false) is called.
        return prefs.getBoolean("firstLauncher" + AppUtils.getAppVersionName(), true);
    }

    public static boolean isFirstShowLoginUpdateDialog() {
        return prefs.getBoolean("isFirstShowLoginUpdateDialog", true);
    }

    public static boolean isFullLogin() {
        // Default false, so a fresh install counts as not logged in; only setFullLogin changes it,
        // and clearUserInfo sets it back to false.
        return prefs.getBoolean("isFullLogin", false);
    }

    public static void setHeadIcon(String value) {
        prefs.put("headicon", value);
    }

    public static void setId(String id) {
        prefs.put("id", id);
    }

    public static String getHeadIcon() {
        return prefs.getString("headicon", "");
    }

    public static void setLastName(String value) {
        prefs.put("lastName", value);
    }

    public static String getInviteCode() {
        return prefs.getString("inviteCode", "");
    }

    public static String getLastName() {
        return prefs.getString("lastName", "");
    }

    public static String getNickName() {
        return prefs.getString("nickName", "");
    }

    public static void setState(String value) {
        prefs.put("state", value);
    }

    public static void setTel(String value) {
        prefs.put("tel", value);
    }

    public static String getState() {
        return prefs.getString("state", "");
    }

    public static String getTel() {
        return prefs.getString("tel", "");
    }

    /**
     * 保存登录用户数据
     */
    public static void saveUserInfo(String id, String userName, String headicon, String nickName, String inviteCode) {
        // Writes profile fields only; token and state are written by saveLoginState instead.
        setId(id);
        setUserName(userName);
        setHeadIcon(headicon);
        setNickName(nickName);
        setInviteCode(inviteCode);
    }

    public static int getFontSize() {
        return prefs.getInt("fontSize", 0);
    }

    public static void setInviteCode(String value) {
        prefs.put("inviteCode", value);
    }

    public static void setFontSize(int value) {
        prefs.put("fontSize", value);
    }

    /**
     * 清理用户数据
     */
    public static void clearUserInfo() {
        // Overwrites keys with empty strings rather than removing them, which reads back the same
        // as an absent key because the getters default to "". lastName, fontSize and both
        // first-time flags are left untouched.
        SPManager.setToken("");
        SPManager.setId("");
        SPManager.setUserName("");
        SPManager.setHeadIcon("");
        SPManager.setNickName("");
        SPManager.setInviteCode("");
        SPManager.setPassword("");
        SPManager.setState("");
        SPManager.setSex("");
        SPManager.setTel("");
        SPManager.setFullLogin(false);
    }

    /**
     * 保存登录基础数据
     */
    public static void saveLoginState(String token, String id, String state) {
        // The id written here goes to the same "id" key that saveUserInfo sets, so whichever runs
        // last wins.
        setToken(token);
        setId(id);
        setState(state);
    }

    /**
     * Stores the Access-Token header of a reply as the token that getToken() returns and every
     * request sends.
     */
    public static void saveAccessToken(String token) {
        setToken(token);
    }

    /**
     * Clears the login (the "not authorized" reply): the same as clearUserInfo().
     */
    public static void clearLoginInfo() {
        clearUserInfo();
    }


}
