/*
 * Builds the one Retrofit client that the app's ApiService calls go through, and hands out service
 * proxies from it. The first getInstance call constructs the helper. Its constructor configures
 * OkHttp with 45-second connect and read timeouts, a signing interceptor and a body-level logging
 * interceptor. It then binds Retrofit to HttpConfig's API URL with Gson conversion and RxJava call
 * adapters. The signing interceptor rewrites each POST that has a body: it merges the form's
 * fields with token, device, network and key fields in a sorted map, signs them with
 * SignTool.sign, and resends the fields without appSecret, plus the sign, as a new form-encoded
 * body.
 */
package com.platform.info.http;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.GsonBuilder;
import com.platform.info.config.HttpConfig;
import com.platform.info.util.SPManager;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {

    /**
     * Holds the one helper that getInstance creates lazily; the annotation silences Android lint's
     * static-field-leak warning.
     */
    @SuppressLint("StaticFieldLeak")
    private static HttpHelper instance = null;
    /**
     * Set once by initRetrofit during construction; getApiService depends on it being non-null.
     */
    private Retrofit retrofit = null;

    private HttpHelper() {
        initRetrofit();
    }

    /**
     * The first call builds the whole OkHttp and Retrofit stack through the constructor; later
     * calls return the same instance.
     */
    public static HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    private void initRetrofit() {
        // BODY level passes request and response lines, headers and bodies to HttpLogger.log.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        new ResponseDecryptInterceptor();
        // Interceptors run in the order they are added, so the signing lambda rewrites the request
        // before the logging interceptor sees it; 45000 ms is 45 seconds for both connect and
        // read.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(45000, TimeUnit.MILLISECONDS)
                .readTimeout(45000, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String method = request.method();
                    RequestBody requestBody = request.body();
                    Request.Builder builder = request.newBuilder();
                    // Only POST requests with a non-null body are re-signed; other methods and
                    // body-less POSTs keep their original body and only get the headers added
                    // below.
                    if ("POST".equals(method)) {
                        FormBody.Builder newBuilder = null;
                        FormBody body = null;
                        if (requestBody != null) {
                            // The sorted map makes keys iterate in String.compareTo order, the
                            // same order SignTool.sign sorts into, e.g. apiKey before appFlag
                            // before appSecret, and capitals first, so phoneCode comes before
                            // phoneImei.
                            Map<String, String> params = new TreeMap<>(String::compareTo);
                            StringBuilder signBuilder = new StringBuilder();

                            try {
                                // A body that is not a FormBody throws ClassCastException here; it
                                // is caught, and the request then goes out with only the fields
                                // added below, which replace the original body.
                                body = (FormBody) requestBody;
                                for (int i = 0; i < body.size(); i++) {
                                    // Values are URL-decoded so the sign covers the raw text;
                                    // FormBody.Builder.add encodes them again when the new body is
                                    // built.
                                    params.put(body.encodedName(i), EncodeUtils.urlDecode(body.encodedValue(i)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // These fields overwrite any caller field with the same name, because
                            // put replaces the existing TreeMap entry.
                            params.put("appFlag", "1");
                            params.put("token", SPManager.getToken());
                            params.put("phoneImei", DeviceUtils.getUniqueDeviceId());
                            params.put("phoneType", "1");
                            params.put("phoneCode", DeviceUtils.getModel());
                            params.put("phoneName", DeviceUtils.getManufacturer());
                            // Mobile data gives "1"; otherwise Wi-Fi gives "2" and anything else
                            // gives "3".
                            boolean isMobileData = NetworkUtils.isMobileData();
                            String netState = "1";
                            if (!isMobileData) {
                                boolean isWifi = NetworkUtils.isWifiConnected();
                                netState = isWifi ? "2" : "3";
                            }
                            params.put("netState", netState);
                            // Current time in milliseconds as a decimal string, so the signed
                            // values differ on each request.
                            params.put("timestamp", TimeUtils.getNowMills() + "");
                            params.put("apiKey", "YOUR_API_KEY");
                            params.put("appSecret", "YOUR_APP_SECRET");
                            Set<String> keySet = params.keySet();
                            for (String key : keySet) {
                                signBuilder.append(params.get(key));
                            }
                            // appSecret is skipped when the fields are copied to the outgoing
                            // form, so it counts toward the sign but is not sent.
                            newBuilder = new FormBody.Builder();
                            for (String key : keySet) {
                                if (key.equals("appSecret")) {
                                    continue;
                                }
                                newBuilder.add(key, params.get(key));
                            }
                            // The sign is computed over all map entries, appSecret included;
                            // SignTool.verify shows the matching check, which puts appSecret back,
                            // drops sign and signs again.
                            newBuilder.add("sign", SignTool.sign(params));
                            builder = request.newBuilder();
                            FormBody build = newBuilder.build();
                            build.toString();
                            // The built form is serialized and wrapped in a new body, so its
                            // Content-Type names UTF-8 explicitly.
                            String s = requestBodyToString(build);
                            builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), s));
                        }
                    }
                    // Added to every request, POST or not, before it continues down the chain.
                    builder.addHeader("Accept", "application/json").addHeader("Accept-Language", "zh");
                    return chain.proceed(builder.build());
                }).addInterceptor(logInterceptor);
        // The base URL is read once here, so a later change in HttpConfig does not reach this
        // existing client.
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.getApiUrl())
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Writes the body into an Okio buffer and reads it back as UTF-8; a null body and an
     * IOException both yield an empty string.
     */
    private static String requestBodyToString(RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Each call asks Retrofit for a new ApiService proxy; all proxies share the one OkHttpClient
     * and its interceptors.
     */
    public ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }
}
