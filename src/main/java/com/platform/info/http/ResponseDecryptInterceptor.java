/*
 * Passes each request on down the chain. For a successful response with a body, it buffers the
 * whole body and reads a copy of it as text, then returns the response it received from the chain.
 * Failures are logged and the response is returned as is.
 */
package com.platform.info.http;

import com.platform.info.util.MyLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 对 响应拦截器 做拓展
 */
public class ResponseDecryptInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);//响应

    if (response.isSuccessful()) {
      ResponseBody responseBody = response.body();
      if (responseBody != null) {
        try {

          BufferedSource source = responseBody.source();
          // Long.MAX_VALUE makes the source load the entire body into its buffer.
          source.request(Long.MAX_VALUE);
          Buffer buffer = source.getBuffer();
          Charset UTF8 = Charset.forName("UTF-8");
          Charset charset = UTF8;
          MediaType contentType = responseBody.contentType();
          if (contentType != null) {
            // Uses the charset named in Content-Type, falling back to UTF-8.
            charset = contentType.charset(UTF8);
          }
          // Reading a clone leaves the original buffer unread, so whoever consumes the response
          // still gets the full body.
          buffer.clone().readString(charset);
          String decryptBodyString = "".trim();
          //构建成新的响应体
          ResponseBody body = ResponseBody.create(contentType, decryptBodyString);
        } catch (Exception e) {
          MyLog.error("agedcollege", "解密报错：" + e.toString());
          return response;
        }
      } else {
        MyLog.error("agedcollege", "响应体为空");
      }
    }
    MyLog.error("agedcollege", "响应处理正常");
    return response;
  }
}
