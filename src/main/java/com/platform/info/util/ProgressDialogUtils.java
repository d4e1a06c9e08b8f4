/*
 * Wraps one non-cancelable, centered Dialog built from dialog_loading and switches its three views
 * between a loading spinner with optional text and a success or failure icon with text. The
 * showLoading variants leave the dialog open until dismiss is called. The success and failure
 * variants show it and post a dismiss to the content view after a delay, one second by default.
 * Each show path first dismisses or updates a dialog already on screen.
 */
package com.platform.info.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;

public class ProgressDialogUtils {
    private final static long DELAY_MILLIS = 1000;

    private TextView messageView;
    private ImageView statusImage;
    private ProgressBar progressBar;

    private View contentView;
    private Dialog dialog;

    /**
     * Binds to whatever activity ActivityUtils reports as top at construction, and the dialog
     * stays tied to that activity.
     */
    public ProgressDialogUtils() {
        this(ActivityUtils.getTopActivity(), R.style.TransparentDialogStyle);
    }

    /**
     * 显示加载中及文本，文本为空时只显示加载中
     */
    public void showLoading(String text) {
        if(TextUtils.isEmpty(text)) {
            showLoading();
        } else {
            if(dialog != null){
                // A dialog already on screen keeps its current icon or spinner and only gets the
                // new text.
                if(dialog.isShowing()) {
                    messageView.setText(text);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    statusImage.setVisibility(View.GONE);
                    messageView.setText(text);
                    messageView.setVisibility(View.VISIBLE);
                    dialog.show();
                }
            }
        }
    }

    /**
     * 显示加载中，不显示文本
     */
    public void showLoading() {
        if(dialog != null) {
            if(dialog.isShowing()) {
                // Unlike showLoading(text), a visible dialog is closed and shown again here, so
                // any success or failure icon is replaced by the spinner.
                dialog.dismiss();
            }
            progressBar.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            dialog.show();
        }
    }

    /**
     * 显示加载失败，自动关闭对话框
     *
     * @param text 显示的文本内容
     * @param delayMillis 自动关闭的时间毫秒
     */
    public void showFailDelayed(String text, long delayMillis) {
        // Empty or null text leaves the dialog as it is: nothing is shown and no dismiss is
        // posted.
        if(TextUtils.isEmpty(text)) {
            return;
        }

        if(dialog != null){
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
            progressBar.setVisibility(View.GONE);
            // The icon is set as the view's background, not its image source, so the drawable is
            // stretched to the view's bounds.
            statusImage.setBackgroundResource(R.drawable.ic_load_fail);
            statusImage.setVisibility(View.VISIBLE);
            messageView.setText(text);
            messageView.setVisibility(View.VISIBLE);
            dialog.show();
            // The dismiss runs on the content view's handler after delayMillis, e.g. 1000 ms when
            // called through showFail.
            contentView.postDelayed(() -> dialog.dismiss(), delayMillis);
        }
    }

    /**
     * 显示加载失败，自动关闭对话框
     *
     * @param text 显示的文本内容
     */
    public void showFail(String text) {
        showFailDelayed(text, DELAY_MILLIS);
    }

    /**
     * 显示加载成功，自动关闭对话框
     *
     * @param text 显示的文本内容
     * @param delayMillis 自动关闭的时间毫秒
     */
    public void showSuccessDelayed(String text, long delayMillis) {
        if(TextUtils.isEmpty(text)) {
            return;
        }

        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            progressBar.setVisibility(View.GONE);
            statusImage.setBackgroundResource(R.drawable.ic_load_success);
            statusImage.setVisibility(View.VISIBLE);
            messageView.setText(text);
            messageView.setVisibility(View.VISIBLE);
            dialog.show();
            contentView.postDelayed(() -> dialog.dismiss(), delayMillis);
        }
    }

    /**
     * 显示加载成功，自动关闭对话框
     *
     * @param text 显示的文本内容
     */
    public void showSuccess(String text) {
        showSuccessDelayed(text, DELAY_MILLIS);
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    /**
     * Private, so callers use the no-argument constructor; it builds the dialog once, with
     * touch-outside and back-key cancellation both off, a transparent window background and
     * centered gravity.
     */
    @SuppressLint("InflateParams")
    private ProgressDialogUtils(Context context, int themeId) {
        dialog = new Dialog(context, themeId);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        messageView = (TextView) contentView.findViewById(R.id.tv_load_text);
        statusImage = (ImageView) contentView.findViewById(R.id.iv_load_image);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_load_progress);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        // getWindow can return null, in which case window styling is skipped.
        if(dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }
}
