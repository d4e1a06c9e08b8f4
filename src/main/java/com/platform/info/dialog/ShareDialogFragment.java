/*
 * Fragment-based share sheet that offers WeChat, WeChat Moments, Weibo, QQ or copying the link.
 * show(FragmentManager) attaches it under the class's simple name. onCreateView styles the window,
 * inflates the layout, binds views through ButterKnife and installs the click handlers; onStart
 * then sets the final width. Each share button checks that the target app is installed, calls
 * shareTo, reports the platform to the optional listener and dismisses. shareTo hands a UMWeb to
 * the Umeng ShareAction, with shareListener as the callback. The four share fields survive
 * recreation through onSaveInstanceState and onCreate; the listener does not.
 */
package com.platform.info.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.util.ClipboardUtils;
import com.platform.info.util.PermissionListener;
import com.platform.info.util.ShareUtils;
import com.platform.info.util.StringUtils;
import com.platform.info.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.List;

/**
 * 描述:资讯分享弹窗
 */
@SuppressLint("ValidFragment")
public class ShareDialogFragment extends DialogFragment {
    /**
     * Log tag, taken from the simple class name.
     */
    private static final String TAG = ShareDialogFragment.class.getSimpleName();

    /**
     * These fields are filled in by ShareDialogFragment_ViewBinding when onCreateView binds the
     * layout, and set back to null by unbind in onDestroyView. They hold views only between those
     * two calls.
     */
    @BindView(R.id.layWeChat)
    LinearLayout layWeChat;
    @BindView(R.id.layCopyUrl)
    LinearLayout layCopyUrl;
    @BindView(R.id.layQQ)
    LinearLayout layQQ;
    @BindView(R.id.layCiecle)
    LinearLayout layCiecle;
    @BindView(R.id.layWeiBo)
    LinearLayout layWeiBo;
    @BindView(R.id.tvColse)
    TextView tvColse;

    /**
     * Handle returned by ButterKnife.bind in onCreateView. onDestroyView depends on it having been
     * set there.
     */
    private Unbinder unbinder;
    private String description;
    private String thumbUrl;
    private String title;
    private String url;

    /**
     * 设置分享平台选择回调
     *
     * @param listener 回调
     */
    public void setPromptListener(PromptBtnListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a label for the chosen platform. The click handlers pass the platform's display
     * name, while requestPermissions passes "3".
     */
    public interface PromptBtnListener {
        void onSelected(String remark);
    }

    /**
     * Can be null, for example after the framework recreates the fragment through the no-arg
     * constructor. The click handlers check for null before calling it.
     */
    private PromptBtnListener listener;

    /**
     * requestPermissions asks for all of these in one batch, and logs one line for each entry that
     * is denied.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS
    };


    /**
     * An empty description falls back to the title. These values live only in fields, not in the
     * arguments Bundle. If the system recreates the fragment through the no-arg constructor, they
     * are restored from the saved instance state, but the listener is null.
     */
    @SuppressLint("ValidFragment")
    public ShareDialogFragment(String title, String desc, String thumbUrl, String targetUrl, PromptBtnListener listener) {
        description = desc;
        if (StringUtils.isEmpty(desc)) {
            description = title;
        }
        this.thumbUrl = thumbUrl;
        this.title = title;
        this.url = targetUrl;
        this.listener = listener;
    }

    /**
     * Needed so the framework can re-create the fragment. The share fields are then restored in
     * onCreate; the listener stays null.
     */
    @SuppressLint("ValidFragment")
    public ShareDialogFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; on first creation the values set by the
        // constructor are kept.
        if (savedInstanceState != null) {
            description = savedInstanceState.getString("description");
            thumbUrl = savedInstanceState.getString("thumbUrl");
            title = savedInstanceState.getString("title");
            url = savedInstanceState.getString("url");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read in onCreate. The listener cannot go into a Bundle
        // and is lost.
        super.onSaveInstanceState(outState);
        outState.putString("description", description);
        outState.putString("thumbUrl", thumbUrl);
        outState.putString("title", title);
        outState.putString("url", url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "[onCreateView]创建弹窗方法被执行了");
        // A window feature has to be requested before content is set, so this runs before the
        // layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background lets the layout's own background show instead of the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 一些必要的设置，比如显示位置,全屏等等...
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            // This MATCH_PARENT width does not last: onStart runs later and sets an explicit pixel
            // width.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        unbinder = ButterKnife.bind(this, view);

        // WeChat and Moments both need the WeChat app. When it is missing, a short toast is shown
        // and the sheet closes without sharing or calling the listener.
        layWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ShareUtils.isAppInstalled(getActivity(), "com.tencent.mm")) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    if (listener != null) listener.onSelected("微信");
                    dismiss();
                }else {
                    com.blankj.utilcode.util.ToastUtils.showShort("您还没有安装微信");
                    dismiss();
                }

            }
        });
        layCiecle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ShareUtils.isAppInstalled(getActivity(), "com.tencent.mm")) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (listener != null) listener.onSelected("朋友圈");
                dismiss();
                }else{
                    com.blankj.utilcode.util.ToastUtils.showShort("您还没有安装微信");
                    dismiss();
                }

            }
        });
        layWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the WeChat buttons, checked against the Weibo app package.
                if(ShareUtils.isAppInstalled(getActivity(), "com.sina.weibo")) {
                shareTo(SHARE_MEDIA.SINA);
                if (listener != null) listener.onSelected("新浪微博");
                dismiss();
                }else{
                    com.blankj.utilcode.util.ToastUtils.showShort("您还没有安装新浪微博");
                    dismiss();
                }
            }
        });
        // Copies the raw url to the clipboard and closes, with no share call and no listener
        // callback.
        layCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(url);
                dismiss();
            }
        });
        layQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ShareUtils.isAppInstalled(getActivity(), "com.tencent.mobileqq")) {
                    shareTo(SHARE_MEDIA.QQ);
                    if (listener != null) listener.onSelected("QQ");
                }else{
                    com.blankj.utilcode.util.ToastUtils.showShort("您还没有安装QQ");
                }
                // Unlike the other buttons, this handler has a single dismiss after the if,
                // covering both outcomes.
                dismiss();
            }
        });

        tvColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is set here because onCreateView binds before returning the view. The binding
        // throws if unbind runs a second time.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 96% of the display width, truncated to an int: a 1080-pixel screen
            // gives 1036.8, so 1036 pixels. The height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.96), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 请求指定权限
     */
    private void requestPermissions() {
        // Runtime permission requests exist only from API 23 on; below that, nothing is requested
        // or shared here.
        if (Build.VERSION.SDK_INT >= 23) {
            BaseActivity.requestAppPermissions(permissions, new PermissionListener() {
                @Override
                public void onGranted() {
                    Log.d(TAG, "权限申请通过了");
                    // When permission is granted, this shares to QQ and calls the listener without
                    // a null check, so a listener must be set before this path runs.
                    shareTo(SHARE_MEDIA.QQ);
                    listener.onSelected("3");
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // Each denied permission gets a generic log line, plus a specific one when it
                    // matches a requested constant. Nothing is shown to the user.
                    for (String permission : deniedPermissions) {
                        Log.d(TAG, permission + "权限申请未通过");
                        switch (permission) {
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                Log.d(TAG, "外部存储权限未通过, 请检查后再试");
                                break;
                            case Manifest.permission.ACCESS_FINE_LOCATION:
                                Log.d(TAG, "获取位置信息权限未通过, 请检查后再试");
                                break;
                            case Manifest.permission.CALL_PHONE:
                                Log.d(TAG, "打电话权限未通过, 请检查后再试");

                                break;
                            case Manifest.permission.READ_LOGS:
                                Log.d(TAG, "获取系统日志权限未通过, 请检查后再试");
                                break;
                            case Manifest.permission.READ_PHONE_STATE:
                                Log.d(TAG, "读取手机信息权限未通过, 请检查后再试");
                                break;
                            case Manifest.permission.SET_DEBUG_APP:
                                Log.d(TAG, "允许调试程序权限未通过, 请检查后再试");
                                break;
                            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                                Log.d(TAG, "允许显示系统窗口权限未通过, 请检查后再试");
                                break;
                            case Manifest.permission.GET_ACCOUNTS:
                                Log.d(TAG, "允许程序访问账户Gmail列表权限未通过, 请检查后再试");
                                break;
                            case Manifest.permission.WRITE_APN_SETTINGS:
                                Log.d(TAG, "允许程序写入网络GPRS接入点权限未通过, 请检查后再试");
                                break;
                        }
                    }
                }
            });
        }
    }

    public void show(FragmentManager fragmentManager) {
        // The tag is the class's simple name, so findFragmentByTag with that name finds the
        // instance being shown.
        super.show(fragmentManager, ShareDialogFragment.class.getSimpleName());
    }

    /**
     * onStart shows this fragment's dialog through SocializeUtils. Each of the three final
     * callbacks closes it the same way and shows a long toast with the outcome.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(ShareDialogFragment.this.getDialog());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showLong("分享成功");
            SocializeUtils.safeCloseDialog(ShareDialogFragment.this.getDialog());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(ShareDialogFragment.this.getDialog());
            ToastUtils.showLong("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(ShareDialogFragment.this.getDialog());
            ToastUtils.showLong("分享取消");

        }
    };


    /**
     * 分享功能
     *
     * @param share_media 分享类型
     */
    public void shareTo(SHARE_MEDIA share_media) {
        // Builds the link card from url, title and description. An empty thumbUrl falls back to
        // the bundled ic_logo_share drawable. getActivity() feeds both UMImage and ShareAction, so
        // this is meant to run only while the fragment is attached.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        if (!StringUtils.isEmpty(thumbUrl)) {
            web.setThumb(new UMImage(getActivity(), thumbUrl));  //缩略图
        } else {
            web.setThumb(new UMImage(getActivity(), R.drawable.ic_logo_share));
        }
        web.setDescription(description);//描述
        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(share_media)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }

}
