/*
 * Holds an access token, a refresh token and an int accessTokenExpiredTime. The two token getters
 * return an empty string instead of null. The expiry is an int that reads 0 when never set, and
 * nothing here compares it with a clock or refreshes anything.
 */
package com.platform.info.entity;

public class GetImTokenBack {

    private String accessToken;
    private int accessTokenExpiredTime;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public int getAccessTokenExpiredTime() {
        return accessTokenExpiredTime;
    }

    public String getRefreshToken() {
        return refreshToken == null ? "" : refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenExpiredTime(int accessTokenExpiredTime) {
        this.accessTokenExpiredTime = accessTokenExpiredTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
