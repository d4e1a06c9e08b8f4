/*
 * Shows a full-width share sheet pinned to the bottom of the screen and shares a web link through
 * the Umeng ShareAction API. The constructor inflates the layout, wraps it in a dialog via
 * DialogUtil and routes four views to this object's onClick. show() then displays it. Each
 * platform button calls shareTo with a SHARE_MEDIA value, reports the platform name to the
 * listener and dismisses the sheet. shareListener turns the SDK result into a toast and a log
 * line.
 */
package com.platform.info.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.platform.info.R;
import com.platform.info.util.StringUtils;
import com.platform.info.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog implements View.OnClickListener {
    private String description;
    private String thumbUrl;
    private String title;
    private String url;
    private Dialog dialog;
    private ShareDialogFragment.PromptBtnListener listener;
    private Context context;
    private LayoutInflater inflater;
    private View view;
    private boolean sharing = false;

    /**
     * context must be an Activity, because shareTo casts it to one for ShareAction. listener must
     * be non-null, because onClick calls it without a check. All four share values are stored
     * exactly as given; an empty description gets no fallback here.
     */
    public ShareDialog(Context context, String title, String desc, String thumbUrl, String targetUrl, ShareDialogFragment.PromptBtnListener listener) {
        this.context = context;
        description = desc;
        this.thumbUrl = thumbUrl;
        this.title = title;
        this.url = targetUrl;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_share, null);
        dialog = DialogUtil.createDialog(context, view);
        // The back key does not close the dialog, but a touch outside it does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // This changes the window's attributes object in place to the full display width in
        // pixels, for example 1080 on a 1080-pixel-wide screen.
        dialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        view.findViewById(R.id.tvColse).setOnClickListener(this);
        view.findViewById(R.id.layWeChat).setOnClickListener(this);
        view.findViewById(R.id.layCiecle).setOnClickListener(this);
        view.findViewById(R.id.layWeiBo).setOnClickListener(this);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

    }

    public void show() {
        if (dialog == null) return;
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The share call starts while the dialog is still showing; the listener is told next and
        // the dialog is dismissed last. The close button only dismisses.
        switch (v.getId()) {
            case R.id.layWeChat:
                shareTo(SHARE_MEDIA.WEIXIN);
                listener.onSelected("微信");
                if (dialog != null) dialog.dismiss();
                break;
            case R.id.layCiecle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                listener.onSelected("朋友圈");
                if (dialog != null) dialog.dismiss();
                break;
            case R.id.layWeiBo:
                shareTo(SHARE_MEDIA.SINA);
                listener.onSelected("新浪微博");
                if (dialog != null) dialog.dismiss();
                break;
            case R.id.tvColse:
                if (dialog != null) dialog.dismiss();
                break;
        }
    }

    /**
     * Receives the SDK's share results. onStart does nothing; each of the other three shows a long
     * toast and logs the outcome under the tag "share".
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showLong("分享成功");
            Log.e("share", "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showLong("分享失败");
            Log.e("share", "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showLong("分享取消");
            Log.e("share", "分享取消");
        }
    };


    /**
     * 分享功能
     *
     * @param share_media 分享类型
     */
    public void shareTo(SHARE_MEDIA share_media) {
        // Builds the link card from url, title and description. The thumbnail comes from thumbUrl,
        // or from the bundled ic_logo_share drawable when StringUtils.isEmpty reports thumbUrl
        // empty.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        if (!StringUtils.isEmpty(thumbUrl)) {
            web.setThumb(new UMImage(context, thumbUrl));  //缩略图
        } else {
            web.setThumb(new UMImage(context, R.drawable.ic_logo_share));
        }
        web.setDescription(description);//描述
        new ShareAction((Activity) context).withMedia(web)
                .setPlatform(share_media)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }
}
