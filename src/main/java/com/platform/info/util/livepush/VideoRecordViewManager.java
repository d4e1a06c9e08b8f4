package com.platform.info.util.livepush;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Keeps the live screen's camera preview view, if one is shown, across the activity's life:
 * onActivityStart shows it again and release takes it off the screen and forgets it.
 */
public class VideoRecordViewManager {
    private static WeakReference<View> recordView;

    /**
     * Shows the kept preview again when the activity comes back to the front.
     */
    public static void onActivityStart() {
        View view = recordView == null ? null : recordView.get();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the kept preview from its parent and forgets it.
     */
    public static void release(Context context) {
        View view = recordView == null ? null : recordView.get();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        recordView = null;
    }
}
