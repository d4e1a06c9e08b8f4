/*
 * Static helpers that write plain text, a URI or an Intent to the system clipboard and read each
 * one back, always through the application context from Utils.getApp(). Each copy replaces the
 * whole primary clip. Each read looks only at the clip's first item and returns null when there is
 * no clip or it has no items.
 */
package com.platform.info.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.platform.info.R;

/**
 * 粘贴板管理
 */

public final class ClipboardUtils {

    private ClipboardUtils() {
        // Throwing here keeps the class a holder of static methods even if the constructor is
        // reached by reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 复制文本到剪贴板
     *
     * @param text 文本
     */
    public static void copyText(final CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(clipData);
        // Only copyText shows a success toast; the URI and Intent copies are silent.
        ToastUtils.showShort(R.string.copy_success);
    }

    /**
     * 获取剪贴板的文本
     *
     * @return 剪贴板的文本
     */
    public static CharSequence getText() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also turns a URI or Intent item into text, so this returns a value even
            // when the clip was not plain text.
            return clip.getItemAt(0).coerceToText(Utils.getApp());
        }
        return null;
    }

    /**
     * 复制Uri到剪贴板
     *
     * @param uri uri
     */
    public static void copyUri(final Uri uri) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // newUri uses the content resolver to look up the URI's MIME type for the clip
        // description.
        ClipData clipData = ClipData.newUri(Utils.getApp().getContentResolver(), "uri", uri);
        cm.setPrimaryClip(clipData);
    }

    /**
     * 获取剪贴板的Uri
     */
    public static Uri getUri() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Returns null when the first item holds no URI, for example after copyText.
            return clip.getItemAt(0).getUri();
        }
        return null;
    }

    /**
     * 复制Intent到剪贴板
     *
     * @param intent intent
     */
    public static void copyIntent(final Intent intent) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newIntent("intent", intent);
        cm.setPrimaryClip(clipData);
    }

    /**
     * 获取剪贴板的Intent
     */
    public static Intent getIntent() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Returns null when the first item holds no Intent, for example after copyText or
            // copyUri.
            return clip.getItemAt(0).getIntent();
        }
        return null;
    }
}
