/*
 * Converts any Throwable from an HTTP call into a ResponseThrowable that holds a numeric code and
 * a message. HttpCallback then passes that object to showError. HTTP status errors keep their
 * status code and message, and ServerException keeps its own fields. Parse failures get 1001,
 * connection failures 1002, SSL handshake failures 1003 and anything else 1000, each with a
 * localized string resource.
 */
package com.platform.info.http;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonParseException;
import com.platform.info.R;

import java.net.ConnectException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {
    /**
     * The constructor is package-private, so only code in this package can create one;
     * HttpCallback makes a new one for each error.
     */
    ExceptionHandler() {}

    // Error codes: 1000 unknown, 1001 parse, 1002 network, 1003 SSL
    public ResponseThrowable toResponseThrowable(Throwable throwable) {
        ResponseThrowable responseThrowable;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            responseThrowable = new ResponseThrowable(throwable, httpException.code(), httpException.message());
        } else if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            responseThrowable = new ResponseThrowable(serverException, serverException.code, serverException.message);
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            responseThrowable = new ResponseThrowable(throwable, 1001, StringUtils.getString(R.string.http_parse_error));
        } else if (throwable instanceof ConnectException) {
            responseThrowable = new ResponseThrowable(throwable, 1002, StringUtils.getString(R.string.http_network_error));
        } else if (throwable instanceof SSLHandshakeException) {
            responseThrowable = new ResponseThrowable(throwable, 1003, StringUtils.getString(R.string.http_ssl_error));
        } else {
            responseThrowable = new ResponseThrowable(throwable, 1000, StringUtils.getString(R.string.http_unknown_error));
        }
        return responseThrowable;
    }

    /**
     * An inner, non-static class, so creating one needs an enclosing ExceptionHandler. Its code
     * and message are copied unchanged, and a null message stays null.
     */
    class ServerException extends RuntimeException {
        int code;
        String message;
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        /**
         * super(throwable) makes getMessage() return the cause's toString, or null when the cause
         * is null. That value is separate from the public message field, which is what showError
         * displays.
         */
        ResponseThrowable(Throwable throwable, int code, String message) {
            super(throwable);
            this.code = code;
            this.message = message;
        }
    }
}
