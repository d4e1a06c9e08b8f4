/*
 * Downloads one address per call through a single shared OkHttp client and saves the body in a
 * folder, talking to the OnDownloadListener only through a main-looper Handler. download builds
 * and enqueues the request; the response callback creates the folder, names the file with
 * fileName, copies the body in 8 KB chunks and posts each new whole percent. Each caught failure
 * posts onDownloadFailed; a finished copy posts 100, then onDownloadSuccess.
 */
package com.example.ccokhttplibrary.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp into a folder, under the last segment of the address (without its
 * query), reporting progress and the result on the main thread.
 */
public class DownloadUtil {
    private static DownloadUtil instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that simultaneous first calls still create only one instance and one client.
     */
    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil(new OkHttpClient());
        }
        return instance;
    }

    private DownloadUtil(OkHttpClient client) {
        this.client = client;
    }

    /**
     * @param url     address of the file
     * @param saveDir folder to save it in (created when missing)
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        // url() throws on a null or unparseable address; catching it reports the failure on the
        // main thread instead of throwing to the caller.
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            mainHandler.post(listener::onDownloadFailed);
            return;
        }
        // enqueue runs these callbacks on an OkHttp worker thread, so every listener call is
        // posted to mainHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        mainHandler.post(listener::onDownloadFailed);
                        return;
                    }
                    File dir = new File(saveDir);
                    // exists() comes first because mkdirs returns false for a folder that is
                    // already there.
                    if (!dir.exists() && !dir.mkdirs()) {
                        mainHandler.post(listener::onDownloadFailed);
                        return;
                    }
                    File file = new File(dir, fileName(url));
                    // The length is -1 when it is unknown; then no step is posted during the copy
                    // and only the closing 100 is posted.
                    long total = body.contentLength();
                    long written = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            written += read;
                            if (total > 0) {
                                // Long arithmetic avoids overflow, so 4,096 of 8,192 bytes gives
                                // 50. Posting only on a change means about 101 posts, not one per
                                // chunk.
                                final int progress = (int) (written * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    mainHandler.post(() -> listener.onDownloading(progress));
                                }
                            }
                        }
                        out.flush();
                    }
                    if (lastProgress != 100) {
                        mainHandler.post(() -> listener.onDownloading(100));
                    }
                    final String path = file.getAbsolutePath();
                    mainHandler.post(() -> listener.onDownloadSuccess(path));
                } catch (IOException e) {
                    mainHandler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    /**
     * Last path segment of the address without its query ("download" when there is none).
     */
    static String fileName(String url) {
        // For /files/report.pdf?v=2#top the cut at '?' also drops the fragment, leaving
        // /files/report.pdf, and the text after the last slash is report.pdf. A trailing slash
        // leaves an empty name, which gives the fallback.
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0) {
            path = path.substring(0, fragment);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download" : name;
    }
}
