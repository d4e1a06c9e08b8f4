/*
 * Runs the launch screen: it shows the app version, asks the server whether that version needs an
 * update, and then either offers an update or moves on to the home or login screen. The
 * presenter's answer arrives in showAppLevel. A failed check or a state of 0 leads, possibly via
 * showSplashImage, to requestNetworkPermissions, whose grant (or an OS below 6.0) starts a
 * one-second delay before navigateNext. Any other state shows an update dialog: accepting
 * downloads the APK into apkDir with a progress dialog and hands it to the system installer, while
 * declining either continues the launch or, when forced, closes the screen.
 */
package com.platform.info.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.ccokhttplibrary.download.DownloadUtil;
import com.example.ccokhttplibrary.download.OnDownloadListener;
import com.platform.info.R;
import com.platform.info.base.App;
import com.platform.info.base.BaseActivity;
import com.platform.info.dialog.PromptHaveTitleSelectDialogFragment;
import com.platform.info.entity.AppLevel;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.util.CommonUtils;
import com.platform.info.util.FileUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PermissionListener;
import com.platform.info.util.SPManager;
import com.platform.info.util.ToastUtils;

import java.io.File;
import java.util.List;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    private final static String TAG = SplashActivity.class.getSimpleName();
    /**
     * Requested together on Android 6.0 and above before an update dialog. Both callbacks are
     * empty, so the dialog appears the same way whether or not these are granted.
     */
    private static String[] sPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INSTALL_PACKAGES
    };

    /**
     * On Android 6.0 and above, leaving the splash screen waits on these being granted.
     */
    private static String[] sNetworkPermissions = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_SETTINGS
    };

    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is not awaited: showAppLevel shows the update dialog right after calling
            // this.
            PermissionUtils.permission(sPermissions)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {

                        }
                    })
                    .request();
        }
    }

    private void requestNetworkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // onDenied does nothing, so after a denial navigation never starts from here.
            requestPermissions(sNetworkPermissions, new PermissionListener() {
                @Override
                public void onGranted() {
                    // 启动请求结束后的跳转逻辑
                    navigateAfterDelay();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });
        } else {
            // 6.0 以下安装时已授予权限，直接跳转
            navigateAfterDelay();
        }
    }

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.bg_splash)
    ImageView bg_splash;


    /**
     * Empty until initData fills it. The update dialog downloads into this directory, and
     * installApk looks for the package there.
     */
    private String apkDir = "";

    @Override
    public void initData() {
        // 初始化APK存放路径
        apkDir = FileUtils.getStorageDirPath(this, "laoganbu");
        presenter = new SplashPresenter(this);
        tv_version.setText("版本：" + AppUtils.getAppVersionName());
        // The presenter answers through showAppLevel, passing null when the check fails, so each
        // outcome continues the flow.
        presenter.checkVersion(AppUtils.getAppVersionName());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onViewClick(@NonNull View view) {

    }

    @Override
    public void handleBundle(@Nullable Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, SplashActivity.class));
    }

    /**
     * Picks the next screen from saved preferences. On first launch, home needs both a saved id
     * and state "1"; otherwise a saved id alone is enough, and without one the login screen opens.
     * An exception from the first-launch check falls back to home.
     */
    private void navigateNext() {

        try {
            if (SPManager.isFirstLauncher()) {
                // A zero delay still posts the choice to the main looper, so it runs after the
                // current message finishes.
                new Handler().postDelayed(() -> {
                    if (!StringUtils.isEmpty(SPManager.getId()) && StringUtils.equals("1", SPManager.getState())) {
                        HomeActivity.start(this);
                    } else {
                        LoginActivity.launch(this);
                    }
                }, 0);
            } else {
                new Handler().postDelayed(() -> {
                    if (StringUtils.isEmpty(SPManager.getId())) {
                        LoginActivity.launch(this);
                    } else {
                        HomeActivity.start(this);
                    }
                }, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HomeActivity.start(this);
        }
    }

    private void navigateAfterDelay() {
        // Holds the splash screen for 1000 ms before choosing the next screen.
        new Handler().postDelayed(() -> navigateNext(), 1000);
    }

    private void showSplashImage() {
        try {
            // A non-empty network type means a connection, and only then is the remote splash
            // image loaded; both branches continue to the permission step.
            if (!"".equals(CommonUtils.getNetworkType())) {
                ImageLoaderHelper.preloadAndLoadUrl(this, "https://img.example/splash/splash.png", bg_splash);
                requestNetworkPermissions();
            } else {
                requestNetworkPermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片按屏幕宽度等比缩放，绘制前按视图高度居中裁剪后设为背景
     */
    public static void setScaledBackground(final Activity activity,
                                           final View view, int resourceId) {
        // Worked example: a 720x1280 image on a 1080-pixel-wide screen gives 1280*1080/720 = 1920,
        // so it is scaled to 1080x1920, keeping its aspect ratio.
        Point size = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(size);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                resourceId);

        if (bitmap == null)
            return;

        float ratio = bitmap.getHeight() * size.x * 1.0f / bitmap.getWidth();

        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size.x,
                Math.round(ratio), false);

        // Cropping waits for a pre-draw pass because the view's measured height is only known
        // after layout.
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Once a pass has recycled scaledBitmap, later pre-draws return at once
                        // and keep the background already set.
                        if (scaledBitmap.isRecycled())
                            return true;

                        int height = view.getMeasuredHeight();
                        // Trims equal bands from top and bottom. With the 1920-pixel bitmap and a
                        // view 1800 high, y = 60, and the crop keeps 1920 - 120 = 1800 rows
                        // starting at row 60.
                        int y = (scaledBitmap.getHeight() - height) / 2;
                        Bitmap bitmap = Bitmap.createBitmap(scaledBitmap, 0, y,
                                scaledBitmap.getWidth(),
                                scaledBitmap.getHeight() - 2 * y);
                        // createBitmap can return the source itself when nothing is trimmed, so
                        // only a distinct copy's source is recycled; otherwise the bitmap being
                        // set as background would be recycled too.
                        if (!bitmap.equals(scaledBitmap)) {
                            scaledBitmap.recycle();
                            System.gc();
                        }

                        view.setBackgroundDrawable(new BitmapDrawable(
                                App.getAppContext().getResources(), bitmap));
                        return true;
                    }

                });
    }

    @Override
    public void showAppLevel(AppLevel appLevel) {
        // The presenter sends null when the version check fails; the launch then continues without
        // an update prompt.
        if (appLevel == null) {
            showSplashImage();
        } else {
            // State 0 needs no update, 1 offers an optional one that can be dismissed, and any
            // other value forces it, so declining then closes the screen.
            if (appLevel.getState() == 0) {
                requestNetworkPermissions();
            } else if (0 != appLevel.getState()) {
                if (1 == appLevel.getState()) {
                    requestStoragePermissions();
                    showUpdateDialog("版本升级", appLevel.getContent(), appLevel.getLink(), false);
                } else {
                    requestStoragePermissions();
                    showUpdateDialog("版本升级", appLevel.getContent(), appLevel.getLink(), true);
                }
            }
        }
    }

    private void downloadApk(String url, String dirPath) {
        // A new dialog is made for each download but only shown once the first progress callback
        // arrives; each callback reapplies the same settings and the percentage out of 100.
        progressDialog = new ProgressDialog(this);

        DownloadUtil.get().download(url, dirPath, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // installApk runs before dismiss, and when it finds the file it finishes this
                // activity.
                ToastUtils.showLong("下载成功");
                installApk();
                progressDialog.dismiss();
            }

            @Override
            public void onDownloading(int i) {
                progressDialog.setTitle("升级");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("亲，努力下载中。。。");
                progressDialog.setCancelable(false);
                progressDialog.show();
                progressDialog.setMax(100);
                progressDialog.setProgress(i);
            }

            @Override
            public void onDownloadFailed() {
                ToastUtils.showLong("下载失败");
                progressDialog.dismiss();
            }
        });
    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package must be saved as info-platform.apk directly in apkDir; otherwise a toast is
        // shown and nothing is installed.
        File apkFile = new File(apkDir, APK_NAME);
        if (!apkFile.exists()) {
            ToastUtils.showLong("未找到安装包");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(this, "com.platform.info.FileProvider", apkFile);

            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older versions take the plain file URI; NEW_TASK is set only on this branch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        // The splash screen closes once the installer is started, so navigation to home or login
        // doesn't happen on this path.
        finish();
    }

    /**
     * The leading slash is harmless because new File(parent, child) joins the two parts.
     */
    private static final String APK_NAME = "/info-platform.apk";
    private ProgressDialog progressDialog;


    /**
     * Shows the titled prompt with yes/no buttons; null button texts keep the layout's 确定/取消.
     */
    public void showPromptDialog(String title, String content, String yesText, String noText,
                                 PromptHaveTitleSelectDialogFragment.PromptBtnListener listener) {
        PromptHaveTitleSelectDialogFragment dialog = new PromptHaveTitleSelectDialogFragment(title, content, yesText, noText);
        dialog.setPromptBtnListener(listener);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * 显示版本升级框
     */
    public void showUpdateDialog(String title, String message, final String link, boolean force) {
        // Null button texts keep the dialog's default labels. Cancel either closes the screen when
        // the update is forced, or carries on to the permission step and navigation as if no
        // update existed.
        showPromptDialog(title, message, null, null, new PromptHaveTitleSelectDialogFragment.PromptBtnListener() {
            @Override
            public void onNoClick(View view) {
                Log.d(TAG, "点击了取消");
                if (force) {
                    finish();
                } else {
                    requestNetworkPermissions();
                }
            }

            @Override
            public void onYesClick(View view) {
                Log.d(TAG, "点击了确定");
                // The download directory is created if missing before the download starts.
                File file = new File(apkDir);
                if (!file.exists()) {
                    Log.d(TAG, "地址错误，重新创建");
                    file.mkdirs();
                } else {
                    Log.d(TAG, "地址正确");
                }
                downloadApk(link, apkDir);
            }
        });

    }
}
