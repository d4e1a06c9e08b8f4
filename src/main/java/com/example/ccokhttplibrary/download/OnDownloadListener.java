package com.example.ccokhttplibrary.download;

/**
 * Progress and result of a DownloadUtil download; every call comes on the main thread.
 */
public interface OnDownloadListener {

    /**
     * @param path absolute path of the saved file
     */
    void onDownloadSuccess(String path);

    /**
     * @param progress 0–100
     */
    void onDownloading(int progress);

    void onDownloadFailed();
}
