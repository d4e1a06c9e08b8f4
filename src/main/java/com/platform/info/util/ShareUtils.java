/*
 * Shares content from an activity: plain text and view snapshots through the system share chooser,
 * a view snapshot saved as a JPEG under external storage, and web pages to WeChat through
 * App.wxApi. The two view methods do their work inside a PermissionHelper granted callback for the
 * storage permission group. If that permission is denied, only the helper's toast appears.
 * isAppInstalled searches the installed package list for a name.
 */
package com.platform.info.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.platform.info.R;
import com.platform.info.base.App;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.Locale;

public class ShareUtils {

    public static void shareText(Activity context, String strText) {
        Intent intent = new Intent();
        // 指定发送动作
        intent.setAction(Intent.ACTION_SEND);
        // 指定发送文本:
        intent.putExtra(Intent.EXTRA_TEXT, strText);
        // 指定文本类型:
        intent.setType("text/plain");
        // 发送分享:
        context.startActivity(Intent.createChooser(intent, ""));
    }

    public static void shareViewAsImage(Activity context, View shareView) {
        PermissionHelper.requestPermissions(() -> {
            // The view is drawn into a bitmap when permission is granted, not when the method is
            // called.
            Bitmap shareBitmap = QMUIDrawableHelper.createBitmapFromView(shareView);
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), shareBitmap, null, null);
            // insertImage returns null when the media store insert fails, and then nothing is
            // shared.
            if (url == null) {
                return;
            }
            Uri uri = Uri.parse(url);
            // 获得文件地址
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(shareIntent, ""));
        }, "android.permission-group.STORAGE");
    }

    public static void saveViewToGallery(Activity context, View shareView) {
        PermissionHelper.requestPermissions(() -> {
            Bitmap shareBitmap = QMUIDrawableHelper.createBitmapFromView(shareView);
            //存储路径
            String path = Environment.getExternalStorageDirectory().getPath() + "/InfoPlatform/" + "image_" + TimeUtils.getNowMills() + ".jpg";
            // The file name carries the current time in milliseconds, so saves made in different
            // milliseconds get distinct names.
            File file = new File(path);
            ImageUtils.save(shareBitmap, path, Bitmap.CompressFormat.JPEG);
            //广播通知系统刷新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            // The scan broadcast asks the media scanner to index the new file so it appears in the
            // gallery.
            context.sendBroadcast(intent);

            com.blankj.utilcode.util.ToastUtils.showShort(R.string.save_success);
        }, "android.permission-group.STORAGE");
    }

    /**
     * 分享网页到微信，type 为 0 时分享给好友，否则分享到朋友圈
     */
    public static void shareWebpage(String title, String webpageUrl, int type) {
        // Stops with a toast when WeChat isn't installed, before any message is built.
        if (!App.wxApi.isWXAppInstalled()) {
            com.blankj.utilcode.util.ToastUtils.showShort("您还没有安装微信");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage webpageMessage = new WXMediaMessage(webpageObject);
        webpageMessage.title = title;
        webpageMessage.description = title;
        // The thumbnail is the launcher icon compressed to JPEG at quality 100.
        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.ic_launcher);
        byte[] thumb = ConvertUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
        webpageMessage.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = webpageMessage;
        // type 0 sends to a single chat (WXSceneSession), and every other value posts to Moments
        // (WXSceneTimeline).
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        App.wxApi.sendReq(req);
    }

    /* 判断应用有没有安装 */
    public static boolean isAppInstalled(@NonNull Context context, String packageName) {
        final PackageManager packageManager = context.getApplicationContext().getPackageManager();
        if (packageManager == null) {
            return false;
        }
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            // Only the installed names are lower-cased, so a packageName with capital letters
            // never matches and a null one throws NullPointerException.
            if (packageName.equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

}
