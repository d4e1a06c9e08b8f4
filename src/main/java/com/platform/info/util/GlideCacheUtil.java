package com.platform.info.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.platform.info.base.App;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image caches, for the clear-cache screen.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Size of Glide's disk cache (internal and external cache folders), formatted like "1.5MB".
     */
    public String getCacheSize() {
        Context context = App.getAppContext();
        long size = folderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += folderSize(new File(external, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        }
        return formatSize(size);
    }

    /**
     * Clears Glide's disk cache. Glide allows that only off the main thread, so from the main
     * thread it runs on a new thread.
     */
    public void clearDiskCache() {
        Context context = App.getAppContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(context).clearDiskCache()).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * Clears Glide's memory cache; Glide allows that only on the main thread.
     */
    public void clearMemoryCache() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(App.getAppContext()).clearMemory();
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
