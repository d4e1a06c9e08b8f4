/*
 * Main screen that holds five tab fragments under a QMUITabSegment and receives HomePresenter's
 * results. initViews creates the fragments and the tabs in the same order, so a tab index is also
 * an index into mFragments, and it opens on index 2. Most show callbacks pass their result on
 * unchanged through postEvent under their own message id. onMessageEvent handles messages sent
 * back to this screen. showAppLevel runs the upgrade path: permission requests, an optional
 * prompt, a download into mApkDir and then the system installer. showImToken logs in to the
 * interaction engine on a worker thread.
 */
package com.platform.info.ui.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.aliyun.aliinteraction.EngineConfig;
import com.aliyun.aliinteraction.IToken;
import com.aliyun.aliinteraction.InteractionEngine;
import com.aliyun.aliinteraction.listener.SimpleEngineListener;
import com.aliyun.aliinteraction.util.CommonUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.example.ccokhttplibrary.download.DownloadUtil;
import com.example.ccokhttplibrary.download.OnDownloadListener;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.config.Constant;
import com.platform.info.dialog.PromptHaveTitleSelectDialogFragment;
import com.platform.info.entity.AchievementListBean;
import com.platform.info.entity.AppLevel;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.GetImTokenBack;
import com.platform.info.entity.GetMarqueeListBack;
import com.platform.info.entity.GetUnreadMessageNum;
import com.platform.info.entity.Information;
import com.platform.info.entity.LiveClassListBean;
import com.platform.info.entity.MemberInfoList;
import com.platform.info.entity.MyInfo;
import com.platform.info.entity.Personal;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.LeaveClassEventBusBean;
import com.platform.info.entity.other.PlayBackListBean;
import com.platform.info.ui.home.fragment.ActivityFragment;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.platform.info.ui.home.fragment.ContactFragment;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.util.ActivityManager;
import com.platform.info.util.FileUtils;
import com.platform.info.util.LoginUtils;
import com.platform.info.util.MyLog;
import com.platform.info.util.PermissionListener;
import com.platform.info.util.SPManager;
import com.platform.info.util.TTSUtils;
import com.platform.info.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.io.File;
import java.util.List;

/**
 * 主页面
 */

public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Requested when an upgrade is offered or forced, that is for any showAppLevel state other
     * than 0. It covers storage for the downloaded package as well as location and phone state.
     */
    private static String[] PERMISSIONS = {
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
     * The smaller set, requested when state 0 needs no upgrade step or when the user declines the
     * upgrade prompt.
     */
    private static String[] NETWORK_PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * File name joined to mApkDir; installApk looks for the downloaded package under this name.
     */
    private static final String APK_PATH = "/jinshuisangyu.apk";

    @BindView(R.id.tab_segment)
    QMUITabSegment mTabSegment;

    /**
     * Indexed by tab position: 0 aged college, 1 contact, 2 home, 3 activity, 4 me. This matches
     * the addTab order in initViews, so both lists must change together.
     */
    private Fragment[] mFragments = new Fragment[5];

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always exceed the 2000 ms window and show the hint.
     */
    private long mExitTime = 0;
    /**
     * A new dialog is created by each downloadApk call and dismissed on success or failure.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Empty until initViews fills it from FileUtils.getStorageDirPath. The download, the directory
     * creation and installApk all use it as their directory.
     */
    private String mApkDir = "";

    //切换tab
    private void switchTab(int index) {
        // Index 2 (home) is open to everyone, and every other tab needs a login. Without one, the
        // home tab is reselected and the login screen opened, so tapping tab 4 while logged out
        // lands back on tab 2.
        MyLog.error("login", "home页切换，index = " + index);
        if (index != 2 && !LoginUtils.isLoggedIn()) {
            MyLog.error("login", "home页面，非全量登录触发，" + index);
            // Posting with a 200 ms delay runs the reselection after the current tab callback has
            // returned, not inside it.
            new Handler().postDelayed(() -> {
                mTabSegment.selectTab(2);
                LoginUtils.startLogin(activity);
            }, 200);
        } else {
            // Hiding all five fragments and then showing one leaves exactly one visible. The
            // fragments were added once in initViews, so switching only changes visibility and
            // never rebuilds them.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : mFragments) transaction.hide(fragment);
            transaction.show(mFragments[index]).commit();
            // Every tab stops any text-to-speech in progress. Only the me tab (4) passes false to
            // setTopBarStyle, and it also posts msg_update_mine.
            switch (index) {
                case 0:
                    setTopBarStyle(true);
                    TTSUtils.getInstance().release();
                    break;
                case 1:
                    setTopBarStyle(true);
                    TTSUtils.getInstance().release();
                    break;
                case 2:
                    setTopBarStyle(true);
                    TTSUtils.getInstance().release();
                    break;
                case 3:
                    setTopBarStyle(true);
                    TTSUtils.getInstance().release();
                    break;
                case 4:
                    setTopBarStyle(false);
                    TTSUtils.getInstance().release();
                    postEvent(R.id.msg_update_mine, null);
                    break;
                default:
            }
        }
    }

    /**
     * Runtime permission requests exist only from API 23, so older devices skip the request. The
     * listener ignores both results, so callers carry on whether or not the permissions are
     * granted.
     */
    private void requestStoragePermission(){
        if (Build.VERSION.SDK_INT >= 23) {
            requestAppPermissions(PERMISSIONS, new PermissionListener() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> deniedPermissionList) {

                }
            });
        }
    }

    /**
     * Same pattern as requestStoragePermission, but for NETWORK_PERMISSIONS.
     */
    private void requestNetworkPermission(){
        if (Build.VERSION.SDK_INT >= 23) {
            requestAppPermissions(NETWORK_PERMISSIONS, new PermissionListener() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> deniedPermissionList) {

                }
            });
        }
    }

    /**
     * 安装apk文件
     */
    private void installApk() {
        // Looks for the package at mApkDir plus APK_PATH. If the file is absent, the method only
        // shows a toast and the activity stays open.
        Intent i = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(mApkDir, APK_PATH);
        if (apkFile.exists()) {
            //兼容Android 7.0 content://URI
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(HomeActivity.this,
                        "com.platform.info.FileProvider", apkFile);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                // Older releases accept a plain file Uri, launched in a new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // The activity finishes right after handing the package to the installer.
            startActivity(i);
            finish();
        } else {
            ToastUtils.showLong("未找到安装包");
        }
    }

    @Override
    public void initViews() {
        // Sets the storage directory before anything else, because the upgrade methods read
        // mApkDir later.
        mApkDir = FileUtils.getStorageDirPath(this, "laoganbu");
        // The presenter is created here, so the show callbacks below can only arrive after
        // initViews has run.
        presenter = new HomePresenter(this);

        TTSUtils.getInstance().speak("");

        // The order of creation here fixes the indices that switchTab, selectTab and
        // onMessageEvent rely on.
        mFragments[0] = AgedCollegeFragment.newInstance();
        mFragments[1] = ContactFragment.newInstance();
        mFragments[2] = HomeFragment.newInstance();
        mFragments[3] = ActivityFragment.newInstance();
        mFragments[4] = MeFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All five fragments are added once to layout_container and hidden, and only the home
        // fragment is shown. Each fragment therefore keeps its state across tab switches.
        for (Fragment fragment : mFragments) transaction.add(R.id.layout_container, fragment).hide(fragment);
        transaction.show(mFragments[2]).commit();

        // Colours for tab text in the normal and selected states.
        mTabSegment.setDefaultNormalColor(ColorUtils.getColor(R.color.light_black4));
        mTabSegment.setDefaultSelectedColor(ColorUtils.getColor(R.color.app_color));
        QMUITabSegment.Tab home = new QMUITabSegment.Tab(
                getTabIcon(R.drawable.icon_tabs_home),
                getTabIcon(R.drawable.icon_tabs_home),
                getString(R.string.tab_text_home), false, false
        );

        QMUITabSegment.Tab contact = new QMUITabSegment.Tab(
                getTabIcon(R.drawable.ic_home_tab10),
                getTabIcon(R.drawable.ic_home_tab11),
                getString(R.string.tab_text_contact), false, false
        );
        QMUITabSegment.Tab activity = new QMUITabSegment.Tab(
                getTabIcon(R.drawable.ic_home_tab20),
                getTabIcon(R.drawable.ic_home_tab21),
                getString(R.string.tab_text_activity), false, false
        );

        QMUITabSegment.Tab me = new QMUITabSegment.Tab(
                getTabIcon(R.drawable.ic_home_tab30),
                getTabIcon(R.drawable.ic_home_tab31),
                getString(R.string.tab_text_me), false, false
        );

        QMUITabSegment.Tab agedCollage = new QMUITabSegment.Tab(
                getTabIcon(R.drawable.icon_tabs_aged_college_0),
                getTabIcon(R.drawable.icon_tabs_aged_college_1),
                getString(R.string.tab_text_eged_college), false, false);

        // The addTab order must match mFragments: agedCollage 0, contact 1, home 2, activity 3, me
        // 4. A mismatch would show the wrong fragment for a tab.
        mTabSegment.addTab(agedCollage)
                .addTab(contact)
                .addTab(home)
                .addTab(activity)
                .addTab(me);

        mTabSegment.addOnTabSelectedListener(
                new QMUITabSegment.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int index) {
                        switchTab(index);
                    }

                    @Override
                    public void onTabUnselected(int index) {

                    }

                    // A reselect runs switchTab again. Tapping the current tab therefore repeats
                    // the login check and that tab's side effects, such as posting msg_update_mine
                    // on tab 4.
                    @Override
                    public void onTabReselected(int index) {
                        switchTab(index);
                    }

                    @Override
                    public void onDoubleTap(int index) {

                    }
                });
        // Opens on the home tab, the one tab that needs no login.
        mTabSegment.selectTab(2);
    }

    @Override
    public void onBackPressed() {
        // A video player that handles the back press, for example by leaving full screen, consumes
        // it before the exit logic runs.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        // Two presses within 2000 ms exit the app. For example, a press at 10000 ms shows the hint
        // and stores 10000. A second press at 11500 ms finishes every activity and ends the
        // process 100 ms later. A second press at 12500 ms only shows the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.double_click_exit);
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().finishAll();
            new Handler().postDelayed(() -> {
                System.exit(0);
            }, 100);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(@NonNull View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLog.error("login", "home页面销毁");
        // Releases any video players, so none keep running after the screen is gone.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onMessageEvent(Message message){
        super.onMessageEvent(message);
        switch (message.what){
            // Moves to the home tab. It runs switchTab directly and also moves the segment's own
            // selection, so the tab bar matches the visible fragment.
            case R.id.msg_address_book:
                switchTab(2);
                mTabSegment.selectTab(2);
                break;
            case R.id.msg_agedcollege_live_leaveclass:
                // Only LIVE and REPLAY types reach the presenter, and REPLAY is reported as
                // PLAYBACK. Any other type is dropped.
                LeaveClassEventBusBean bean = (LeaveClassEventBusBean) message.obj;
                if (bean.getType().equals(NewModuleTypeEnum.LIVE.getName())){
                    presenter.leaveClass(bean.getType(), bean.getId());
                }else if (bean.getType().equals(NewModuleTypeEnum.REPLAY.getName())){
                    presenter.leaveClass("PLAYBACK", bean.getId());
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the video player pause playback while the screen is not in the foreground.
        JZVideoPlayer.goOnPlayOnPause();
    }

    /**
     * Loads a drawable and sets explicit bounds of 20 dp square, for example 60 px on a screen
     * with density 3.0.
     */
    private Drawable getTabIcon(@DrawableRes int id) {
        Drawable drawable = ContextCompat.getDrawable(this, id);
        int size = QMUIDisplayHelper.dp2px(this, 20);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * From here to showPlaybacks, each presenter result is posted unchanged as an event under its
     * own message id. showMyInfo is the only one that also keeps the result.
     */
    @Override
    public void showInformation(Information information) {
        postEvent(R.id.msg_get_home_data, information);
    }

    @Override
    public void showMarquee(GetMarqueeListBack getMarqueeListBack) {
        postEvent(R.id.msg_home_marquee_data, getMarqueeListBack);
    }

    @Override
    public void showPersonal(Personal personal) {
        postEvent(R.id.msg_get_personal, personal);
    }

    @Override
    public void showDictionaries(Dictionaries dictionaries) {
        postEvent(R.id.msg_get_activity_type, dictionaries);
    }

    @Override
    public void showMemberInfo(MemberInfoList memberInfoList) {
        postEvent(R.id.msg_get_memberinfo_list, memberInfoList);
    }

    @Override
    public void showMyInfo(MyInfo myInfo){
        // Both Constant fields point to the same MyInfo and are set before the event is posted.
        // Code handling msg_get_info therefore already sees the new value in either field.
        Constant.myInfo = myInfo;
        Constant.userInfo = myInfo;
        postEvent(R.id.msg_get_info, myInfo);
    }

    @Override
    public void showLiveClasses(LiveClassListBean liveClassListBean){
        postEvent(R.id.msg_get_live_class_list, liveClassListBean);
    }

    @Override
    public void showRecordClasses(RecordClassListBean recordClassListBean){
        postEvent(R.id.msg_get_record_class_list, recordClassListBean);
    }

    @Override
    public void showAchievements(AchievementListBean achievementListBean){
        postEvent(R.id.msg_get_achievement_list, achievementListBean);
    }

    @Override
    public void showSearchResult(Information information){
        // Search results are posted under the activity register list message id.
        postEvent(R.id.msg_get_activity_register_list, information);
    }

    @Override
    public void showPlaybacks(PlayBackListBean playBackListBean){
        postEvent(R.id.msg_get_play_back_list, playBackListBean);
    }

    @Override
    public void showImToken(GetImTokenBack back){
        // The engine is set up and logged in on a new thread, off the main thread.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EngineConfig config = new EngineConfig();

                    config.deviceId = CommonUtil.getDeviceId();
                    MyLog.error("agedcollege", "im  deviceId：" + config.deviceId);
                    // Every token request is answered at once with the access and refresh tokens
                    // from this response; no new tokens are fetched.
                    config.tokenAccessor = (key, callback) -> {
                        callback.onSuccess(new IToken() {
                            @Override
                            public String getAccessToken() {
                                return back.getAccessToken();
                            }

                            @Override
                            public String getRefreshToken() {
                                return back.getRefreshToken();
                            }
                        });
                    };

                    // init has to come before register and login, which act on the same singleton.
                    InteractionEngine.instance().init(config);

                    InteractionEngine engine = InteractionEngine.instance();
                    engine.register(new SimpleEngineListener(){
                        @Override
                        public void onConnectionStatusChanged(DPSConnectionStatus status) {
                            MyLog.error("agedcollege", "im登录回调状态：" + status);
                            // The interaction service is fetched only once the connection reaches
                            // CS_AUTHED.
                            if (status == DPSConnectionStatus.CS_AUTHED) {
                                engine.getInteractionService();
                            }
                        }
                    });
                    // Logs in with the user id stored in SPManager.
                    engine.login(SPManager.getId());
                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
            MyLog.error("agedcollege", "im登录错误：" + e.toString());
        }
    }

    /**
     * Opens the home screen and then finishes the other open activities, sparing LoginActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        ActivityUtils.startActivity(intent);
        ActivityUtils.finishOtherActivities(LoginActivity.class, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    /**
     * Each call creates a new dialog. Every progress callback reapplies the title, style and
     * message and shows the progress out of 100. On success it runs installApk, which finishes
     * this activity when the package is found, and then dismisses the dialog.
     */
    private void downloadApk(String url, String saveDir) {
        mProgressDialog = new ProgressDialog(this);
        DownloadUtil.get().download(url, saveDir, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String result) {
                ToastUtils.showLong("下载成功");
                installApk();
                mProgressDialog.dismiss();
            }

            @Override
            public void onDownloading(int progress) {
                mProgressDialog.setTitle("升级");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setMessage("亲，努力下载中。。。");
                mProgressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
                mProgressDialog.show();
                mProgressDialog.setMax(100);
                mProgressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                ToastUtils.showLong("下载失败");
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * The optional upgrade prompt. Confirming creates mApkDir if it is missing and downloads the
     * link into it. Cancelling only requests the network permissions.
     */
    public void showUpgradeDialog(String title, String content, String link){
        showPromptDialog(title, content, null, null, new PromptHaveTitleSelectDialogFragment.PromptBtnListener() {
            @Override
            public void onYesClick(View dialog) {
                Log.d(TAG, "点击了确定");
                File dirFile = new File(mApkDir);
                if (!dirFile.exists()){
                    Log.d(TAG, "地址错误，重新创建");
                    dirFile.mkdirs();
                }else {
                    Log.d(TAG, "地址正确");
                }
                downloadApk(link, mApkDir);
            }

            @Override
            public void onNoClick(View dialog) {
                Log.d(TAG, "点击了取消");
                requestNetworkPermission();
            }
        });
    }

    /**
     * State 0 runs no upgrade step and only requests the network permissions. State 1 requests
     * storage permissions and shows the prompt, so the user can decline. Any other value, for
     * example 2, also requests storage permissions but starts the download at once, with no
     * prompt.
     */
    @Override
    public void showAppLevel(AppLevel appLevel){
        if (0 == appLevel.getState()){
            requestNetworkPermission();
        }else if (1 == appLevel.getState()){
            requestStoragePermission();
            showUpgradeDialog("版本升级", appLevel.getContent(), appLevel.getLink());
        }else {
            requestStoragePermission();
            // mkdirs also creates any missing parent directories, so the download has a target
            // directory.
            File dirFile = new File(mApkDir);
            if (!dirFile.exists()){
                Log.d(TAG, "地址错误，重新创建");
                dirFile.mkdirs();
            }else {
                Log.d(TAG, "地址正确");
            }
            // The permission request does not wait for an answer, so the download starts straight
            // after it.
            downloadApk(appLevel.getLink(), mApkDir);
        }
    }

    @Override
    public void showUnreadNum(GetUnreadMessageNum getUnreadMessageNum){
        postEvent(R.id.msg_home_unread_message_num, getUnreadMessageNum);
    }
}
