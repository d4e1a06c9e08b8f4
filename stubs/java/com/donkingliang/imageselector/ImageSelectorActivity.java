// Stand-in for ImageSelector (com.donkingliang.imageselector): the screen ImageSelector starts. It
// has no view of its own: it opens the system's image picker (with the camera offered when asked
// and allowed), copies each chosen image into the app's cache so it has a file path, and finishes
// with SELECT_RESULT = the images chosen before plus the new ones. Must be declared in the
// manifest (a translucent theme suits it).
package com.donkingliang.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path != null ? new File(path) : null;
            return;
        }
        try {
            // The library shows its own grid of the device's images, with folders and a preview
            // screen; this stub hands straight off to the system picker and never reads the
            // canPreview extra.
            startActivityForResult(pickIntent(), REQUEST_PICK);
        } catch (RuntimeException e) {
            // No picker on this device.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private Intent pickIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        boolean single = getIntent().getBooleanExtra(ImageSelector.KEY_SINGLE, false);
        if (!single && Build.VERSION.SDK_INT >= 18) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, "选择图片");
        Intent camera = getIntent().getBooleanExtra(ImageSelector.KEY_USE_CAMERA, false) ? cameraIntent() : null;
        if (camera != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        return chooser;
    }

    /** A camera intent writing to a cache file, or null when the camera can't be used. */
    private Intent cameraIntent() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            return null;
        }
        try {
            File file = new File(outputDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            capture.setClipData(ClipData.newRawUri("output", uri));
            cameraFile = file;
            return capture;
        } catch (RuntimeException e) {
            // No FileProvider for this app: offer the gallery only.
            return null;
        }
    }

    private File outputDir() {
        File dir = new File(getCacheDir(), "image_selector");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        final File shot = uris.isEmpty() && cameraFile != null && cameraFile.length() > 0 ? cameraFile : null;
        // Copying may take a while for large images: do it off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                if (shot != null) {
                    paths.add(shot.getAbsolutePath());
                }
                for (Uri uri : uris) {
                    String path = copyToCache(uri);
                    if (path != null) {
                        paths.add(path);
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finishWith(paths);
                    }
                });
            }
        }).start();
    }

    private void finishWith(List<String> newPaths) {
        ArrayList<String> result = new ArrayList<>();
        boolean single = getIntent().getBooleanExtra(ImageSelector.KEY_SINGLE, false);
        if (!single) {
            ArrayList<String> before = getIntent().getStringArrayListExtra(ImageSelector.KEY_SELECTED);
            if (before != null) {
                result.addAll(before);
            }
        }
        for (String path : newPaths) {
            if (!result.contains(path)) {
                result.add(path);
            }
        }
        int max = single ? 1 : getIntent().getIntExtra(ImageSelector.KEY_MAX_SELECT_COUNT, 0);
        // The library stops the user from choosing more than the limit; this stub lets the system
        // picker return any number of images and then drops the last paths beyond max.
        while (max > 0 && result.size() > max) {
            result.remove(result.size() - 1);
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(ImageSelector.SELECT_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** Copies the image behind uri into the cache; its path, or null if it can't be read. */
    private String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        // The library returns each image's own file path; this stub returns a copy in the app's
        // cache for every pick that isn't a file URI.
        File file = new File(outputDir(), "pick_" + System.nanoTime() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
