package com.platform.info.util;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.entity.ArticleType;
import com.platform.info.entity.FixedComment;

import java.util.List;

/**
 * Small dialogs shown over the top activity: a pick list, camera/album, a confirmation and the
 * fixed comments. Nothing is shown when there is no activity.
 */
public class DialogHelper {

    public interface OnSelectListener {
        /**
         * @param index position of the picked entry
         */
        void onSelect(int index);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnFixedCommentListener {
        void onSelect(FixedComment.FixedCommentListBean item);
    }

    /**
     * Lists the names; a tap closes the dialog and reports the position.
     */
    public static void showSelectDialog(List<ArticleType.ListBean> list, OnSelectListener listener) {
        String[] names = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        showItems(names, listener);
    }

    /**
     * Offers 拍照 (index 0) and 从相册选择 (index 1).
     */
    public static void showCameraAlbumDialog(OnSelectListener listener) {
        showItems(new String[]{"拍照", "从相册选择"}, listener);
    }

    /**
     * Shows the message with 取消 and 确定; only 确定 calls the listener.
     */
    public static void showConfirmDialog(@StringRes int messageId, OnConfirmListener listener) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }

    /**
     * Lists the fixed comments; a tap closes the dialog and reports the comment.
     */
    public static void showFixedCommentDialog(List<FixedComment.FixedCommentListBean> list, OnFixedCommentListener listener) {
        String[] names = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        showItems(names, index -> {
            if (listener != null) {
                listener.onSelect(list.get(index));
            }
        });
    }

    private static void showItems(String[] names, OnSelectListener listener) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || names.length == 0) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelect(which);
                    }
                })
                .show();
    }
}
