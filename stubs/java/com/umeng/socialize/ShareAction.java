// Stand-in for the Umeng share SDK (com.umeng.socialize): builds and runs one share.
// Nothing leaves the machine: the share is checked (a link to share, the platform's app installed)
// and its start and result are reported to the listener as the SDK would, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA media = platform;
        final UMShareListener listener = callback;
        if (listener != null) {
            listener.onStart(media);
        }
        final Throwable failure = check();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failure != null) {
                    listener.onError(media, failure);
                } else {
                    listener.onResult(media);
                }
            }
        });
    }

    private Throwable check() {
        if (activity == null) {
            return new IllegalStateException("没有发起分享的页面");
        }
        if (platform == null) {
            return new IllegalStateException("没有选择分享平台");
        }
        if (web == null || TextUtils.isEmpty(web.toUrl())) {
            return new IllegalArgumentException("没有可分享的链接");
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getTargetPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new IllegalStateException("未安装" + platform + "客户端");
        }
        return null;
    }
}
