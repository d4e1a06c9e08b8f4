/*
 * Receives OkHttp logging lines through log; printLongLog separately writes a message to Logcat at
 * error level in slices of at most 1024 characters.
 */
package com.platform.info.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    // Log output is discarded
    @Override
    public void log(String message) {
    }

    // Logs the message in chunks of 1024 characters
    public synchronized static void printLongLog(String tag, String msg) {
        // E.g. 2500 characters are logged as 1024, then 1024, then 452.
        if (msg.length() > 1024) {
            while (msg.length() > 1024) {
                String logContent = msg.substring(0, 1024);
                msg = msg.substring(1024);
                Log.e(tag, logContent);
            }
            Log.e(tag, msg);//最后一次输出
        }else{
            Log.e(tag, msg);
        }
    }
}
