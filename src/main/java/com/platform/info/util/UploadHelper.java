package com.platform.info.util;

import android.os.Looper;
import android.text.TextUtils;

import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.model.PutObjectResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Uploads a local file to the object storage (Huawei OBS) and returns the address of the stored
 * object. The storage is a setting: endPoint, bucketName and the keys below (a test points
 * endPoint at a local server; pathStyle puts the bucket in the path instead of the host name).
 */
public class UploadHelper {
    public static String endPoint = "https://obs.cn-north-4.myhuaweicloud.com";
    public static String bucketName = "info-platform";
    public static String accessKeyId = "";
    public static String secretAccessKey = "";
    public static boolean pathStyle = false;
    /**
     * Folder of the uploaded objects; the key is folder/yyyyMMdd/random + extension.
     */
    public static String folder = "app";
    /**
     * Longest wait for one upload, in seconds.
     */
    public static long timeoutSeconds = 60;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Uploads the file and returns the object's address, or null when the file is missing or the
     * upload fails. Blocks until done; on the main thread the upload runs on a worker thread
     * (network access is not allowed on the main thread) while the caller waits.
     */
    public static String uploadPortrait(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return null;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return upload(filePath);
        }
        try {
            return EXECUTOR.submit(() -> upload(filePath)).get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String upload(String filePath) {
        File file = new File(filePath);
        String objectKey = objectKey(file.getName());
        ObsConfiguration config = configuration();
        ObsClient client = null;
        try {
            client = new ObsClient(accessKeyId, secretAccessKey, config);
            PutObjectResult result = client.putObject(bucketName, objectKey, file);
            if (result.getStatusCode() < 200 || result.getStatusCode() >= 300) {
                return null;
            }
            if (!TextUtils.isEmpty(result.getObjectUrl())) {
                return result.getObjectUrl();
            }
            return objectUrl(objectKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (client != null) {
                try {
                    client.close();
                } catch (Exception ignored) {
                    // closing only frees the connection pool
                }
            }
        }
    }

    /**
     * endPoint may carry a scheme and a port ("http://127.0.0.1:9000"); they become the SDK's
     * https-only flag and port, the rest its end point.
     */
    private static ObsConfiguration configuration() {
        ObsConfiguration config = new ObsConfiguration();
        String host = endPoint.trim();
        boolean https = true;
        if (host.startsWith("http://")) {
            https = false;
            host = host.substring("http://".length());
        } else if (host.startsWith("https://")) {
            host = host.substring("https://".length());
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.substring(colon + 1).matches("\\d+")) {
            int port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
            if (https) {
                config.setEndpointHttpsPort(port);
            } else {
                config.setEndpointHttpPort(port);
            }
        }
        config.setEndPoint(host);
        config.setHttpsOnly(https);
        config.setPathStyle(pathStyle);
        config.setAuthTypeNegotiation(false);
        config.setMaxErrorRetry(1);
        return config;
    }

    private static String objectKey(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String extension = dot >= 0 ? fileName.substring(dot) : "";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return folder + "/" + day + "/" + UUID.randomUUID().toString().replace("-", "") + extension;
    }

    /**
     * Address of an object: endPoint/bucket/key in path style, scheme://bucket.host/key otherwise.
     */
    private static String objectUrl(String objectKey) {
        String base = endPoint.endsWith("/") ? endPoint.substring(0, endPoint.length() - 1) : endPoint;
        if (pathStyle) {
            return base + "/" + bucketName + "/" + objectKey;
        }
        int schemeEnd = base.indexOf("://");
        String scheme = schemeEnd >= 0 ? base.substring(0, schemeEnd + 3) : "https://";
        String host = schemeEnd >= 0 ? base.substring(schemeEnd + 3) : base;
        return scheme + bucketName + "." + host + "/" + objectKey;
    }
}
