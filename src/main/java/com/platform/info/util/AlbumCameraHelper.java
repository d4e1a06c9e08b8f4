package com.platform.info.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picks a picture from the album (request 1) or takes one with the camera (request 2) and crops
 * it (request 3). The camera writes image + suffix + ".jpg" in the external cache folder; the crop
 * writes crop_image.png at the root of external storage.
 */
public class AlbumCameraHelper {
    public static final int REQUEST_ALBUM = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CROP = 3;
    private static final String AUTHORITY = "com.platform.info.FileProvider";

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * @param suffix added to the file name "image", e.g. "_123" gives image_123.jpg
     */
    public static void openCamera(Activity activity, String suffix) {
        File file = new File(activity.getExternalCacheDir(), "image" + (suffix == null ? "" : suffix) + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Crops the picked picture (the suffix is not used by the crop).
     */
    public static void handleAlbumResult(Activity activity, Uri uri, String suffix) {
        if (uri != null) {
            startCrop(activity, uri);
        }
    }

    /**
     * Crops the picture the camera wrote (the suffix is not used by the crop).
     */
    public static void handleCameraResult(Activity activity, File file, String suffix) {
        if (file != null && file.exists()) {
            startCrop(activity, toUri(activity, file));
        }
    }

    /**
     * Writes the bitmap as JPEG to path and returns that file (the file may not exist when the
     * write failed).
     */
    public static File saveCompressedImage(Bitmap bitmap, String path) {
        File file = new File(path);
        if (bitmap == null) {
            return file;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private static void startCrop(Activity activity, Uri source) {
        File output = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "crop_image.png");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private static Uri toUri(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
