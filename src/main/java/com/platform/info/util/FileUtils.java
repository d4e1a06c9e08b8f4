package com.platform.info.util;

import android.content.Context;

import java.io.File;

/**
 * Storage folders of the app.
 */
public class FileUtils {

    /**
     * Path of the folder dirName in the app's external files folder (its internal files folder
     * when there is no external storage); the folder is created when missing.
     */
    public static String getStorageDirPath(Context context, String dirName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
