/*
 * Holds network settings: a timeout constant of 45000, a mutable base URL and response code
 * constants.
 */
package com.platform.info.config;

/**
 * 网络请求配置
 */
public class HttpConfig {
    /**
     * 网络请求时间设置
     */
    public static final int TIMEOUT = 45*1000;

    /**
     * 接口BaseURL
     */
    public static String baseUrl = "https://admin.service.example";

    /**
     * The URL is built on each call, so reassigning baseUrl changes the URLs returned afterward.
     */
    public static String getApiUrl() {
        return baseUrl + "/api/v1/";
    }

    public static String getShareDetailUrl() {
        return baseUrl + "/a/live/share/detail";
    }

    /**
     * Nested constants for response codes; only zero is marked as success.
     */
    public class ErrorCode {


        public static final int CODE_SUCCESS = 0; //返回成功
        public static final int CODE_100 = 100;
        public static final int CODE_200 = 200;
        public static final int CODE_300 = 300;
        public static final int CODE_1000 = 1000;
        public static final int CODE_1001 = 1001;
        public static final int CODE_1002 = 1002;
        public static final int CODE_1003 = 1003;

    }

}
