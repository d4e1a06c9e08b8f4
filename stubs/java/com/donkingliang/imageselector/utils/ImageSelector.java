// Stand-in for ImageSelector (com.donkingliang.imageselector): builds the request and starts
// ImageSelectorActivity, which hands on to the system's image picker (and camera) and returns the
// chosen images as local file paths in the SELECT_RESULT string-list extra.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

public class ImageSelector {

    /** Extra of the result Intent: ArrayList<String> of the chosen image paths. */
    public static final String SELECT_RESULT = "select_result";

    /** Extras of the request, read by ImageSelectorActivity. */
    public static final String KEY_USE_CAMERA = "use_camera";
    public static final String KEY_SINGLE = "single";
    public static final String KEY_MAX_SELECT_COUNT = "max_select_count";
    public static final String KEY_SELECTED = "selected";
    public static final String KEY_CAN_PREVIEW = "can_preview";

    private ImageSelector() {
    }

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean useCamera = true;
        private boolean single = false;
        private int maxSelectCount = 0;
        private ArrayList<String> selected;
        private boolean canPreview = true;

        /** Offer the camera beside the gallery. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /** Pick one image only. */
        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** At most this many images in the result; 0 or less for no limit. */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Images already chosen: they stay in the result, before the new ones. */
        public ImageSelectorBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        /** Opens the picker; the result comes to activity.onActivityResult with requestCode. */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(KEY_USE_CAMERA, useCamera);
            intent.putExtra(KEY_SINGLE, single);
            intent.putExtra(KEY_MAX_SELECT_COUNT, maxSelectCount);
            intent.putStringArrayListExtra(KEY_SELECTED, selected != null ? selected : new ArrayList<String>());
            intent.putExtra(KEY_CAN_PREVIEW, canPreview);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
