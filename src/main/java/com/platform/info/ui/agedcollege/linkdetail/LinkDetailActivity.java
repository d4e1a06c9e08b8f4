/*
 * Shows an external link in a WebView built at runtime, under a bar of like, collect, comment and
 * share controls seeded from the list item passed in the Intent. initViews reads the "url" and
 * "bean" extras, fills the counters, creates and configures the WebView, loads the page, then
 * starts a timer that posts to the handler after 1 s and every 500 ms after that. Clicks call
 * LinkDetailPresenter, and its success callbacks come back through the LinkDetailView methods to
 * flip liked or collected or to raise counts. onDestroy posts the final counts and states as an
 * event, tears down the WebView and cancels the timer.
 */
package com.platform.info.ui.agedcollege.linkdetail;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.platform.info.R;
import com.platform.info.base.App;
import com.platform.info.base.BaseActivity;
import com.platform.info.dialog.ShareDialogFragment;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.SyncNumBean;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.MyLog;
import com.platform.info.util.ToastUtils;
import com.umeng.socialize.media.WBShareCallBackActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * 外链详情界面
 */
public class LinkDetailActivity extends BaseActivity<LinkDetailPresenter> implements LinkDetailView {

    /**
     * Bound to iv_share2; the share click handled in onViewClick comes from mIvShare, which is
     * bound to iv_share.
     */
    @BindView(R.id.iv_share2)
    ImageView iv_share;

    /**
     * Page address from the "url" extra, loaded once in initViews and put back into the Intent
     * when the handler reopens this page.
     */
    private String url;
    private WebView webView;
    /**
     * Item from the "bean" extra. It must be present, because initViews reads the title, id, flags
     * and counters from it without a null check.
     */
    private RecordClassListBean.ListDTO recordBean;
    @BindView(R.id.cb_collection)
    CheckBox mCbCollection;
    @BindView(R.id.cb_like)
    CheckBox mCbLike;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Item id taken from recordBean, sent with every presenter request and with the sync event in
     * onDestroy.
     */
    public String id;
    /**
     * Local like and collect state. It is seeded from the bean's "1" flags, changed only by the
     * presenter's success callbacks, and reported in onDestroy.
     */
    public boolean liked, collected;

    @BindView(R.id.parent_view)
    FrameLayout parentView;

    /**
     * Parsed with Integer.parseInt in initViews, so a count string that is not a number throws
     * there.
     */
    private int likeCount, commentCount;

    /**
     * 定时检查栈顶Activity，若为微博分享回调页则重新打开本页
     */
    private Timer timer = new Timer();

    /**
     * Timer polls arrive here as what 1000. If the top activity of the front task is
     * WBShareCallBackActivity, this page is brought back to the front. Any exception, such as an
     * empty task list, is only printed, so polling keeps going.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                try {
                    ActivityManager am = (ActivityManager) App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
                    ComponentName componentInfo = am.getRunningTasks(1).get(0).topActivity;
                    Log.e("share", "栈顶activity：" + componentInfo.getShortClassName());
                    if (WBShareCallBackActivity.class.getName().equals(componentInfo.getShortClassName())) {
                        Intent intent = new Intent(activity, LinkDetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("bean", recordBean);
                        // REORDER_TO_FRONT brings an existing instance of this activity to the
                        // front instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void initViews() {
        url = getIntent().getStringExtra("url");
        recordBean = (RecordClassListBean.ListDTO) getIntent().getSerializableExtra("bean");
        setToolbarTitleText(recordBean.getTitle());

        id = recordBean.getId();
        // A state equal to "1" means liked or collected; any other value means not.
        liked = recordBean.getZanState().equals("1");
        collected = recordBean.getCollectState().equals("1");
        // For example, numOfZan "12" gives likeCount 12, and the like label shows "12".
        likeCount = Integer.parseInt(recordBean.getNumOfZan());
        commentCount = Integer.parseInt(recordBean.getNumOfMessage());
        mTvLike.setText(likeCount + "");
        mCbLike.setChecked(liked);
        mCbCollection.setChecked(collected);
        mTvNum.setText(commentCount + "");

        // The presenter is created before the click listeners are set, so a click can never reach
        // a null presenter.
        presenter = new LinkDetailPresenter(this);

        setOnClickListeners(mCbLike, mCbCollection, mTvComment, mIvShare);
        // 创建LayoutParams
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 创建WebView
        webView = new WebView(getApplicationContext());
        // 设置WebView的LayoutParams
        webView.setLayoutParams(params);
        // 将WebView添加到parentView中
        parentView.addView(webView, parentView.getChildCount());
        // Settings and both clients are applied before loadUrl, so the first page already loads
        // under them.
        configureWebSettings();
        setupWebView();
        webView.loadUrl(url);

        // run executes on the Timer's thread, so it only sends message 1000; the handler was
        // created on the main thread and does the work there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (handler != null) handler.sendEmptyMessage(1000);
            }
        }, 1000, 500);
    }

    @Override
    public void initData() {
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }


    /**
     * Alerts are confirmed and prompts cancelled at once, so page scripts never wait on a dialog.
     * Every navigation loads inside this same WebView, and an SSL error cancels the load.
     */
    private void setupWebView() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.cancel();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link clicks inside the page
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.e("网页加载错误码：", errorCode);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler sslHandler, SslError error) {
                sslHandler.cancel();
            }
        });
    }

    /**
     * The wide viewport plus overview mode fits the page width to the screen. Zoom works by pinch
     * with the on-screen buttons hidden. LOAD_NO_CACHE fetches each resource from the network, and
     * DOM storage is turned on for HTML5 pages.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings index_webSettings = webView.getSettings();
        index_webSettings.setJavaScriptEnabled(true);
        index_webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        index_webSettings.setUseWideViewPort(true);// 关键点
        index_webSettings.setLoadWithOverviewMode(true);
        index_webSettings.setSupportZoom(true); // 支持缩放
        index_webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        index_webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        index_webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置缓存
        index_webSettings.setAllowFileAccess(true);
        index_webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        index_webSettings.setLoadsImagesAutomatically(true);
        index_webSettings.setDefaultTextEncodingName("utf-8");
        index_webSettings.setDomStorageEnabled(true);//设置适应Html5 重点是这个设置
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            index_webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_linkdetail;
    }


    @Override
    protected void onDestroy() {
        // The sync event is built first, while id, the counts and both flags still hold this
        // page's final values, and it goes to subscribers of msg_eventbus_sync_num.
        SyncNumBean bean = new SyncNumBean();
        bean.setId(id);
        bean.setCommentNum(commentCount);
        bean.setPraiseNum(likeCount);
        bean.setCollected(collected);
        bean.setPraised(liked);
        postEvent(R.id.msg_eventbus_sync_num, bean);

        if (webView != null) {
            // The WebView is blanked, its history cleared and it is detached from its parent
            // before destroy, as WebView requires; nulling the field ends later use.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Cancelling the timer stops new posts to the handler, though a message already queued can
        // still run.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers affects every WebView in the process, so onResume must call resumeTimers to
        // undo it.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
    }


    @Override
    public void onViewClick(@NonNull @NotNull View view) {
        // Like and collect requests ask for the opposite of the current state ("0" to undo, "1" to
        // set). Local state changes only when the presenter reports success.
        switch (view.getId()) {
            case R.id.cb_collection:
                if (recordBean.isCanCollect()) {
                    presenter.collectPraise(id, collected ? "0" : "1", recordBean.getType());
                } else {
                    ToastUtils.showLong("当前不可收藏");
                    // The click has already toggled the checkbox, so it is set back to the
                    // unchanged collected value.
                    mCbCollection.setChecked(collected);
                }
                break;
            case R.id.cb_like:
                // For example, with liked true this sends "0". There is no permission check here,
                // unlike collect and comment.
                presenter.likePraise(id, liked ? "0" : "1", recordBean.getType());
                break;
            case R.id.iv_share:
                String title = "";
                String content = "";
                String img = "";
                String url = "";
                // Each field defaults to an empty string when recordBean is null, and the dialog's
                // onSelected ignores the chosen share type.
                if (recordBean != null) {
                    content = recordBean.getSummary();
                    title = recordBean.getTitle();
                    url = recordBean.getCoverUrl();
                    img = recordBean.getTitle();
                }
                showPromptDialog(title, ellipsizeByBytes(img, 60), url, content, new ShareDialogFragment.PromptBtnListener() {
                    @Override
                    public void onSelected(String shareType) {

                    }
                });
                break;
            case R.id.tv_comment:
                // Any exception from the bean check or the request is printed, and the click does
                // nothing more.
                try {
                    if (recordBean.isCanComment()) {
                        presenter.loadFixedComments();
                    } else {
                        ToastUtils.showLong("当前不可评论");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    public static void start(Context context, String url, RecordClassListBean.ListDTO dto) {
        Intent intent = new Intent(context, LinkDetailActivity.class);
        intent.putExtra("url", url);
        // The bean's type is overwritten with the RECORD module name before it is serialized, so
        // every like, collect or share from the new page carries that type.
        dto.setType(NewModuleTypeEnum.RECORD.getName());
        intent.putExtra("bean", dto);
        ActivityUtils.startActivity(intent);
    }

    //处理点赞处理
    @Override
    public void onPraiseChanged(Praise praise) {
        // Runs on the main thread through the presenter's observeOn. It ignores the response body
        // and flips liked, moving likeCount by one: liked false with 12 likes becomes liked true
        // with 13.
        synchronized (this) {
            MyLog.error("agedcollege", "点赞状态before：" + liked);
            if (liked) {
                mCbLike.setChecked(false);
                liked = false;
                likeCount--;
            } else {
                mCbLike.setChecked(true);
                liked = true;
                likeCount++;
            }
            MyLog.error("agedcollege", "点赞状态after：" + liked);
            mCbLike.setChecked(liked);
            mTvLike.setText(likeCount + "");
        }

    }

    //处理收藏处理
    @Override
    public void onCollectChanged(Praise praise) {
        // Flips collected the same way, ignoring the response body; no collection counter is kept.
        synchronized (this) {
            MyLog.error("agedcollege", "收藏状态before：" + collected);
            if (collected) {
                mCbCollection.setChecked(false);
                collected = false;
            } else {
                mCbCollection.setChecked(true);
                collected = true;
            }
            MyLog.error("agedcollege", "收藏状态after：" + collected);
            mCbCollection.setChecked(collected);
        }
    }

    public void showPromptDialog(String title, String content, String img, String url, ShareDialogFragment.PromptBtnListener l) {
        // The listener goes into the constructor and is set again after show, so the dialog holds
        // it either way.
        final ShareDialogFragment dialog = new ShareDialogFragment(title, content, img, url, l);
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(getSupportFragmentManager());
        dialog.setPromptListener(l);
    }

    //获取到了固定评论
    @Override
    public void onFixedCommentsLoaded(FixedComment comment) {
        // The chosen fixed comment's name is posted as the comment text under the RECORD module;
        // on success the presenter calls addCommentCount.
        DialogHelper.showFixedCommentDialog(comment.getFixedCommentList(), bean -> presenter.sendFixedComment(id, bean.getName(), NewModuleTypeEnum.RECORD.getName()));
    }

    @Override
    public void onCommentLoaded(Comment comment) {

    }

    //发送固定评论成功
    @Override
    public void addCommentCount(Praise praise) {
        // The count is raised only locally, and no comment list is reloaded.
        commentCount++;
        mTvNum.setText(commentCount + "");
    }
}
