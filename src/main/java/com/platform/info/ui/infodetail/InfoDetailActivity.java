/*
 * Shows one article's detail screen: the body in a WebView (a remote link or wrapped HTML), the
 * title, author and counts, the like, collect and sign-up state, an image banner or a video, and
 * the comment list. Clicks go through onViewClick to presenter calls, and the presenter answers
 * through the InfoDetailView callbacks, which flip the local likeState and collectState strings or
 * reload the comments. articleDetail stays null until showInfoDetail runs, so every click path
 * that reads it checks for null first. After the detail arrives, a countdown of keepTime seconds
 * on uiHandler ends in a silent reload, chosen by first type "8". Separately, a Timer polls every
 * 500 ms and brings this screen back to the front when the share library's callback activity sits
 * on top of the task.
 */
package com.platform.info.ui.infodetail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.platform.info.R;
import com.platform.info.adapter.CommentAdapter;
import com.platform.info.base.App;
import com.platform.info.base.BaseActivity;
import com.platform.info.dialog.ShareDialogFragment;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Praise;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.SyncNumBean;
import com.platform.info.ui.image.ImageActivity;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PinyinUtils;
import com.platform.info.util.TTSUtils;
import com.platform.info.util.ToastUtils;
import com.platform.info.widget.MeasuredWebView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.WBShareCallBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views are bound by ButterKnife from activity_info_detail before initViews runs. mTvContent holds
 * the article body even though its name suggests a text view.
 */
public class InfoDetailActivity extends BaseActivity<InfoDetailPresenter> implements InfoDetailView {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_dot)
    TextView mTvDot;
    @BindView(R.id.tv_read)
    TextView mTvRead;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.cb_like_solid)
    CheckBox mCbLikeSolid;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.cb_like)
    CheckBox mCbLike;
    @BindView(R.id.cb_collection)
    CheckBox mCbCollection;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_content)
    MeasuredWebView mTvContent;
	@BindView(R.id.tv_title)
    TextView mTvTitle;
	@BindView(R.id.convenient_banner)
	ConvenientBanner mConvenientBanner;
	@BindView(R.id.mJC)
	JZVideoPlayerStandard mJC;
	@BindView(R.id.tv_like_bottom_alert)
    TextView mTvLikeBottomAlert;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_comment_empty_alert)
    TextView mTvCommentEmptyAlert;
    @BindView(R.id.tv_comment_area)
    TextView mTvCommentArea;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.btn_sign_up)
    QMUIRoundButton mBtnSignUp;
    @BindView(R.id.btn_cancel_sign_up)
    QMUIRoundButton mBtnCancelSignUp;
    @BindView(R.id.btn_lose_interest_in)
    QMUIRoundButton mBtnLoseInterestIn;
    @BindView(R.id.tv_sign_up_num)
    TextView mTvSignUpNum;

    /**
     * Starts empty and is replaced in handleExtras. It is passed to every presenter call and to
     * the relaunch intent in uiHandler.
     */
    private String articleId = "";

    /**
     * "1" means liked. Any other value, including null before the detail loads, counts as not
     * liked. It is set from the server in showInfoDetail and then only flipped locally by
     * onInfoLiked and onLikeToggled.
     */
    private String likeState;
    /**
     * Same convention as likeState: "1" means collected. It is set in showInfoDetail and flipped
     * by onInfoFavorited and onArticleCollected.
     */
    private String collectState;

    private CommentAdapter commentAdapter;

    /**
     * Null until showInfoDetail stores it. processDownTime and showFixedComment read it without a
     * check, which holds only because they run after it is set.
     */
    private InfoDetail articleDetail;

    /**
     * Scheduled in initViews with a 1000 ms delay and a 500 ms period, and cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Non-null only between onPause and onResume. onResume uses that as the sign that audio focus
     * is held and must be given up.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    private boolean flag = false;
    /**
     * Seconds left before the silent reload. showInfoDetail overwrites it with keepTime, and
     * processDownTime lowers it by one each second.
     */
    private int countDown = 5;
    /**
     * Receives the timer's message 1000 and the countdown's delayed runnables. onDestroy sets it
     * to null, and both the timer task and processDownTime check for null, so no further work is
     * posted after that.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msgSub) {
            super.handleMessage(msgSub);
            // 1000 is the what code the TimerTask in initViews sends every 500 ms.
            if (msgSub.what == 1000) {
                try {
                    ActivityManager manager = (ActivityManager) App.getAppContext().getSystemService(ACTIVITY_SERVICE);
                    // getRunningTasks(1) returns at most the top task. If the list is empty,
                    // get(0) throws, and the catch below swallows it.
                    ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
                    ComponentName cn = runningTaskInfo.topActivity;
                    Log.e("share", "栈顶activity：" + cn.getShortClassName());
                    // For a class outside the app's package, getShortClassName returns the full
                    // class name, so comparing it with getName matches the share callback activity
                    // when that activity is on top.
                    if (WBShareCallBackActivity.class.getName().equals(cn.getShortClassName())) {
                        //拉起自己
                        Intent intent = new Intent(activity, InfoDetailActivity.class);
                        intent.putExtra("id", articleId);
                        // REORDER_TO_FRONT moves an existing instance of this activity in the task
                        // to the front instead of stacking a new copy, so the user returns to the
                        // same article.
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
    public void onViewClick(@NonNull View view) {
        // Any exception in a click path, for example a null article or first type inside the
        // detail, is printed and the click is dropped rather than crashing the screen.
        try {
            switch (view.getId()) {
                case R.id.cb_like_solid:
                case R.id.cb_like:
                    if (articleDetail == null) {
                        ToastUtils.showLong("获取文章详情错误");
                        return;
                    }
                    // Type "8" goes through toggleLike, answered by onLikeToggled, and other types
                    // through likeInfo, answered by onInfoLiked. Both send the target state: "0"
                    // when likeState is "1", otherwise "1".
                    if (articleDetail.getArticle().getFirstType().equals("8")) {
                        presenter.toggleLike(articleId, StringUtils.equals("1", likeState) ? "0" : "1");
                    } else {
                        presenter.likeInfo(articleId, StringUtils.equals("1", likeState) ? "0" : "1");
                    }
                    break;
                case R.id.cb_collection:
                    if (articleDetail == null) {
                        ToastUtils.showLong("获取文章详情错误");
                        return;
                    }
                    // Collecting is offered only when the article allows it. Type "8" goes through
                    // favoriteInfo, and every other type goes through collectArticle.
                    if (articleDetail.getArticle().isCollect()) {
                        if (articleDetail.getArticle().getFirstType().equals("8")) {
                            presenter.favoriteInfo(articleId, StringUtils.equals("1", collectState) ? "0" : "1");
                        } else {
                            presenter.collectArticle(articleId, StringUtils.equals("1", collectState) ? "0" : "1");
                        }
                    } else {
                        ToastUtils.showLong("当前文章不可收藏");
                        // A CheckBox flips its own checked state before the click listener runs,
                        // so the box is put back to match collectState when collecting is refused.
                        mCbCollection.setChecked(StringUtils.equals("1", collectState));
                    }
                    break;
                case R.id.tv_read:
                    if (articleDetail == null) {
                        ToastUtils.showLong("获取文章详情错误");
                        return;
                    }
                    // TTS 读取文章
                    if (!StringUtils.isEmpty(articleDetail.getText())) {
                        // The label text doubles as the play/pause state: "朗读" starts reading and
                        // anything else stops it.
                        if (StringUtils.equals("朗读", mTvRead.getText().toString())) {
                            mTvRead.setText("暂停");
                            mTvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_pause), null, null, null);
                            // Reading is capped at 3999 characters. For example, a 2500-character
                            // text is spoken whole, while a 5000-character text is cut to
                            // substring(0, 3999), which covers indices 0 to 3998.
                            if (articleDetail.getText().length() < 4000) {
                                String readArticle = articleDetail.getText().substring(0, articleDetail.getText().length());
                                TTSUtils.getInstance().speakSilently(readArticle);

                            } else {
                                String readArticle = articleDetail.getText().substring(0, 3999);
                                TTSUtils.getInstance().speakSilently(readArticle);
                            }
                        } else {
                            mTvRead.setText("朗读");
                            mTvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_read), null, null, null);
                            // Stopping releases the engine. The next tap passes the text again, so
                            // reading starts over from the beginning rather than resuming.
                            TTSUtils.getInstance().release();
                        }
                    }
                    break;
                case R.id.tv_comment:
                    if (articleDetail == null) {
                        ToastUtils.showLong("获取文章详情错误");
                        return;
                    }
                    if (!articleDetail.getArticle().isComment()) {
                        ToastUtils.showLong("当前文章不可评论");
                        break;
                    }
                    // The fixed-comment list comes back through showFixedComment, which opens the
                    // picker. The actual post happens there.
                    presenter.loadFixedComment();
                    break;
                case R.id.btn_sign_up:
                    boolean articleMissing = false;
                    boolean isOverSignUpNums = false;
                    if (articleDetail == null) {
                        ToastUtils.showLong("获取文章详情错误");
                        return;
                    }
                    // Always true at this point, because of the return just above.
                    if (articleDetail != null) {
                        int signUpNums = articleDetail.getSignupAmount();
                        InfoDetail.ArticleBean article = articleDetail.getArticle();
                        if (article != null) {
                            int maxSignUpNums = article.getSignUpCount();
                            // A limit of 0 means no cap. For example, 10 sign-ups against a limit
                            // of 10 are refused with a toast, while a limit of 0 lets the request
                            // through.
                            if (maxSignUpNums != 0) {
                                if (signUpNums >= maxSignUpNums) {
                                    isOverSignUpNums = true;
                                    ToastUtils.showLong("当前报名人数已达上限");
                                } else {
                                    isOverSignUpNums = false;
                                }
                            }
                        } else {
                            articleMissing = true;
                        }
                    }
                    if (articleMissing) {
                        ToastUtils.showLong("详情信息异常，请重试");
                    }
                    if (!isOverSignUpNums && !articleMissing) {
                        // Sign-up and its cancel below share signUp, with "1" to sign up and
                        // "0" to cancel.
                        presenter.signUp(articleId, "1");
                    }
                    break;
                case R.id.btn_cancel_sign_up:
                    if (articleDetail == null) {
                        ToastUtils.showLong("获取文章详情错误");
                        return;
                    }
                    presenter.signUp(articleId, "0");
                    break;
                case R.id.iv_share:
                    if (articleDetail == null) {
                        ToastUtils.showLong("获取文章详情错误");
                        return;
                    }
                    if (articleDetail.getArticle().isShare()) {
                        String title = articleDetail.getArticle().getTitle();
                        // For types "5" and "8", an empty title falls back to the body text, so
                        // the share card still has a heading.
                        if ((articleDetail.getArticle().getFirstType().equals("5") || articleDetail.getArticle().getFirstType().equals("8")) && StringUtils.isEmpty(title)) {
                            title = articleDetail.getText();
                        }
                        String shareUrl;
                        // Link articles (content type "2") share their own link. Other articles
                        // share the built detail page address with the article id.
                        if ("2".equals(articleDetail.getArticle().getContentType())) {
                            shareUrl = articleDetail.getArticle().getLink();
                        } else {
                            shareUrl = "https://share.example/#/newDetail/" + articleDetail.getArticle().getId() + "?&";
                        }
                        String thumbUrl = null;
                        // The thumbnail is the first entry of photoAppend, split on "," before
                        // "|". For example, "a.jpg,b.jpg" gives "a.jpg", "a.jpg|b.jpg" gives
                        // "a.jpg", and "a.jpg" is used whole.
                        if ((articleDetail.getArticle().getFirstType().equals("5") || articleDetail.getArticle().getFirstType().equals("8")) && !StringUtils.isEmpty(articleDetail.getArticle().getPhotoAppend())) {
                            if (articleDetail.getArticle().getPhotoAppend().contains(",")) {
                                thumbUrl = articleDetail.getArticle().getPhotoAppend().split(",")[0];
                            } else if (articleDetail.getArticle().getPhotoAppend().contains("|")) {
                                thumbUrl = articleDetail.getArticle().getPhotoAppend().split("\\|")[0];
                            } else {
                                thumbUrl = articleDetail.getArticle().getPhotoAppend();
                            }
                        }
                        // A video address cannot serve as a share image, so it is replaced by an
                        // empty string.
                        if (thumbUrl != null && thumbUrl.endsWith("mp4")) {
                            thumbUrl = "";
                        }
                        // The share description is the body shortened to 60 bytes. The option
                        // picked in the dialog is sent through saveShare.
                        showPromptDialog(title, BaseActivity.ellipsizeByBytes(articleDetail.getText(), 60), thumbUrl, shareUrl, new ShareDialogFragment.PromptBtnListener() {
                            @Override
                            public void onSelected(String selected) {
                                presenter.saveShare(articleDetail.getArticle().getId(), selected);
                            }
                        });
                    } else {
                        ToastUtils.showLong("当前文章不可分享");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        // JavaScript and DOM storage are on, file access is off, and the cache is bypassed, so
        // each visit fetches the page again.
        WebSettings webSettings = mTvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置支持缩放变焦
        webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置不缓存
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setDomStorageEnabled(true);

        // Mixed-content mode exists only from API 21. This setting lets some HTTP resources load
        // inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= 21) {
            mTvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Each call checks countDown, lowers it, and posts itself again 1000 ms later. For example,
     * with countDown 3, calls run at about 0, 1, 2 and 3 s, and the fourth sees 0 and reloads.
     * Type "8" uses refreshInfoDetail and other types use loadInfoDetailSilently.
     */
    private void processDownTime() {
        Log.e("TAG", "processDownTime: " + countDown);
        if (countDown <= 0) {
            if (presenter != null) {
                if (articleDetail.getArticle().getFirstType().equals("8")) {
                    presenter.refreshInfoDetail(articleId);
                } else {
                    presenter.loadInfoDetailSilently(articleId);
                }
            }
            return;
        }
        countDown--;
        // After onDestroy sets uiHandler to null, the chain stops without reloading.
        if (uiHandler != null) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    processDownTime();
                }
            }, 1000);
        }
    }

    @Override
    public void onInfoFavorited(Praise praise) {
        // The response body is not read here. The box and collectState simply flip on success,
        // which keeps them in step only if each request matches the state shown.
        if (StringUtils.equals("1", collectState)) {
            mCbCollection.setChecked(false);
            collectState = "0";
        } else {
            mCbCollection.setChecked(true);
            collectState = "1";
        }
    }
    @Override
    public void onCommentLiked() {
        //刷新评论
        presenter.loadComments(articleId, "1");
    }


    @Override
    public void onLikeToggled(Praise praise) {
        // The counts come from the server response, while the checked state flips locally from
        // likeState.
        mCbLikeSolid.setText("" + praise.getZanAmount());
        mTvLike.setText("" + praise.getZanAmount());
        if (StringUtils.equals("1", likeState)) {
            mCbLikeSolid.setChecked(false);
            mCbLike.setChecked(false);
            likeState = "0";
        } else {
            mCbLikeSolid.setChecked(true);
            mCbLike.setChecked(true);
            likeState = "1";
        }
    }
    @Override
    public void onShareSaved(Object bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API, which needs it to finish its share flows and
        // fire its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.e("share", "shareback");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TTSUtils.getInstance().release();
        if (timer != null) {
            timer.cancel();
        }
        if (uiHandler != null) {
            uiHandler = null;
        }
    }

    @Override
    public void onMessageEvent(Message msgSub) {
        super.onMessageEvent(msgSub);
        // Both events carry arg2 == 1 when they are meant for this screen. For msg_praise, arg1
        // holds the comment's current like state and obj holds its id, and the opposite state is
        // sent. For msg_delete_comment, obj is the comment id.
        switch (msgSub.what) {
            case R.id.msg_praise:
                if (msgSub.arg2 == 1) {
                    String id = (String) msgSub.obj;
                    int state = msgSub.arg1;
                    presenter.likeComment(id, 1 == state ? "0" : "1");
                }
                break;
            case R.id.msg_delete_comment:
                if (msgSub.arg2 == 1) {
                    String id = (String) msgSub.obj;
                    presenter.deleteComment(id);
                }
                break;
        }
    }

	/**
	 * Requesting transient audio focus on pause asks other players to pause or duck. The listener
	 * ignores focus changes, and onResume gives the focus back.
	 */
	@Override
	protected void onPause() {
		// 获取系统的AudioManager对象
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// 监听系统的AUDIO_FOCUS服务
		audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {

			}
		};
		// 请求系统开始Audio_FOCUS服务
		audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

		super.onPause();
	}

	@Override
    protected void onResume() {
        if (audioManager != null) {
            // Must use the same listener instance that was registered in onPause, or the request
            // is not released.
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager= null;
        }
        super.onResume();
    }

    /**
     * Both the constructor and setPromptListener receive the same listener. The selected share
     * option reaches it through onSelected.
     */
    public void showPromptDialog(String title, String message, String thumbData, String shareUrl, ShareDialogFragment.PromptBtnListener leftListener) {
        Log.e("share", "分享 标题：" + title + "\n分享地址：" + shareUrl);
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment(title, message, thumbData, shareUrl, leftListener);
        getSupportFragmentManager().beginTransaction().setTransition(4099);
        shareDialogFragment.show(getSupportFragmentManager());
        shareDialogFragment.setPromptListener(leftListener);
    }

    /**
     * Target of the countdown reload for types other than "8". The result is only logged and does
     * not change the view.
     */
    @Override
    public void showInfoDetailSilently(InfoDetail entity) {
        Log.e("TAG", "readArticle: ");
    }

    /**
     * Target of the countdown reload for type "8". As with the silent load, the result is only
     * logged.
     */
    @Override
    public void showRefreshedInfoDetail(InfoDetail entity) {
        Log.e("TAG", "readWork: ");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    public void initData() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCommentPosted(Praise praise) {
        mTvNum.setText("" + praise.getCommentAmount());
        ToastUtils.showLong("感谢您的参与");
        presenter.loadComments(articleId, "1");
        postEvent(R.id.msg_save_comment, articleId);
    }

    /**
     * This mirrors onInfoFavorited and is the callback for the collectArticle collect path.
     */
    @Override
    public void onArticleCollected(Praise praise) {
        if (StringUtils.equals("1", collectState)) {
            mCbCollection.setChecked(false);
            collectState = "0";
        } else {
            mCbCollection.setChecked(true);
            collectState = "1";
        }
    }

    @Override
    public void initViews() {
        // The WebView is configured before the presenter exists, so the later showInfoDetail loads
        // into a configured view.
        setupWebView();
        presenter = new InfoDetailPresenter(this);
        setOnClickListeners(mCbLikeSolid,
                mCbLike,
                mCbCollection,
                mTvRead,
                mTvComment,
                mBtnSignUp,
                mBtnCancelSignUp,
                mIvShare);
        // Detail and comments are requested independently and arrive in either order, through
        // showInfoDetail and showComments.
        presenter.loadInfoDetail(articleId);
        presenter.loadComments(articleId, "1");

        // Starts empty. showComments fills it with replaceData.
        commentAdapter = new CommentAdapter(new ArrayList<>(),
                1);
		mRecyclerView.setAdapter(commentAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration divider = new DividerItemDecoration(activity,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity,
                R.drawable.divider_white_gray)));
        mRecyclerView.addItemDecoration(divider);

		// The user's text-size offset is added to base sizes of 20 and 16.
		mTvTitle.setTextSize(FormatUtils.getTextSizeOffset() + 20);
		mTvCommentArea.setTextSize(FormatUtils.getTextSizeOffset() + 16);

		// The task runs on the Timer thread and only posts message 1000. The top-activity check
		// itself runs on the main thread, where uiHandler was created with the activity.
		timer.schedule(new TimerTask() {
        @Override
        public void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(1000); // 0.5秒发一次
            }
        }
    }, 1000, 500);
    }

    @Override
    public void onSignUpChanged(Praise praise) {
        // Flips between the two buttons based on which one is visible now, so it relies on
        // showInfoDetail having left exactly one of them visible. The count comes from the
        // response.
        if (mBtnSignUp.getVisibility() == View.VISIBLE) {
            mBtnSignUp.setVisibility(View.INVISIBLE);
            mBtnCancelSignUp.setVisibility(View.VISIBLE);
        } else {
            mBtnSignUp.setVisibility(View.VISIBLE);
            mBtnCancelSignUp.setVisibility(View.INVISIBLE);
        }
        mTvSignUpNum.setText(String.format(getString(R.string.sign_up_num), "" + praise.getSignupAmount()));
    }

    /**
     * handleExtras reads only "id". The "type" extra is not read there.
     */
    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The value is null when the intent has no "id".
     */
    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // Expects the "id" extra that start puts in the intent.
        articleId = extras.getString("id");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n")
    @Override
    public void showInfoDetail(InfoDetail entity) {
        // Stored first so the click handlers and the countdown can read it.
        articleDetail = entity;
        // Content type "2" loads the link directly. Otherwise the content is wrapped in a page
        // with a body font size of offset × 2 + 16 px; for example, an offset of 2 gives 20 px.
        if ("2".equals(entity.getArticle().getContentType())) {
            Log.e("articledetail", "文章是链接：" + entity.getArticle().getLink());
            mTvContent.loadUrl(entity.getArticle().getLink());
        } else {
            Log.e("articledetail", "文章是内容");
            String details = entity.getArticle().getContent();
			details = PinyinUtils.convert("<!doctype html>\n"
					+ "<html>\n"
					+ "<head></head>\n"
					+ "<body style=\"font-size: " + (FormatUtils.getTextSizeOffset() * 2 + 16) + "px\">"+details+"</body>\n"
					+ "</html>");
					// Runs after PinyinUtils.convert. It inserts the inline style right after
					// every "<img" in the whole document, so each image is capped at 90% of the
					// page width and keeps its aspect ratio.
					details = details.replace("<img", "<img " +"style='max-width:90%;height:auto;'");


					// The markup is loaded as-is in UTF-8, with no URL decoding of the data.
					mTvContent.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null);
        }

        // An empty title hides the title view, so it takes no space.
        if (!StringUtils.isEmpty(entity.getArticle().getTitle())) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(PinyinUtils.convert(entity.getArticle().getTitle()));
        } else {
            mTvTitle.setVisibility(View.GONE);
            mTvTitle.setText("");
        }
        String firstType = entity.getArticle().getFirstType();
		// Only types "5" and "8" show the author's avatar and name.
		if (firstType.equals("5") || firstType.equals("8")) {
            mIvHead.setVisibility(View.VISIBLE);
            mTvUsername.setVisibility(View.VISIBLE);
			ImageLoaderHelper.loadUrl(activity, entity.getUserPhoto(), mIvHead);
            mTvUsername.setText(entity.getArticle().getAuthor());
        } else {
            mIvHead.setVisibility(View.GONE);
            mTvUsername.setVisibility(View.GONE);
        }
		// The publisher name is parsed as HTML, then concatenated as plain text with the date.
		mTvTime.setText(Html.fromHtml(entity.getArticle().getPublishName()) + "  " + entity.getArticle().getPublishDate());
        if (articleDetail.getArticle().isCollect()) {
            mCbCollection.setChecked(true);
        } else {
            mCbCollection.setChecked(false);
        }
        // Third-party cookie control needs API 21, which is why this method carries RequiresApi.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(mTvContent, true);

        mCbLikeSolid.setText("" + entity.getArticle().getZanAmount());
        mTvNum.setText("" + entity.getArticle().getCommentAmount());
        mTvLike.setText("" + entity.getArticle().getZanAmount());
        likeState = entity.getArticleZanState();
        if (StringUtils.equals("1", likeState)) {
            mCbLikeSolid.setChecked(true);
            mCbLike.setChecked(true);
        } else {
            mCbLikeSolid.setChecked(false);
            mCbLike.setChecked(false);
        }
        // This state from the server sets the final checked value, replacing the isCollect-based
        // value set just above.
        collectState = entity.getArticleCollectionState();
        if (StringUtils.equals("1", collectState)) {
            mCbCollection.setChecked(true);
        } else {
            mCbCollection.setChecked(false);
        }
        String isActivity = entity.getArticle().getIsActivity();
        // An activity article ("1") hides liking and reading and shows sign-up. If either date is
        // present, the start must be before now and the end after now: a start yesterday and an
        // end tomorrow falls in the window, a past end shows "报名已结束", and a future start shows
        // "报名未开始". Without dates, only the sign state picks the button.
        if (StringUtils.equals("1", isActivity)) {
            mCbLikeSolid.setVisibility(View.INVISIBLE);
            mTvLikeBottomAlert.setVisibility(View.INVISIBLE);
            mTvRead.setVisibility(View.INVISIBLE);
            mTvSignUpNum.setVisibility(View.VISIBLE);
            mBtnSignUp.setVisibility(View.VISIBLE);
            mBtnCancelSignUp.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(entity.getArticle().getSignupStartDate()) || !StringUtils.isEmpty(entity.getArticle().getSignupEndDate())) {
                if (TimeUtils.string2Millis(entity.getArticle().getSignupStartDate()) < TimeUtils.getNowMills()) {
                    if (TimeUtils.string2Millis(entity.getArticle().getSignupEndDate()) > TimeUtils.getNowMills()) {
                        if (StringUtils.equals("1", entity.getArticleSignState())) {
                            mBtnSignUp.setVisibility(View.INVISIBLE);
                            mBtnCancelSignUp.setVisibility(View.VISIBLE);
                        } else {
                            mBtnSignUp.setText("报名");
                            mBtnSignUp.setEnabled(true);
                            mBtnSignUp.setVisibility(View.VISIBLE);
                            mBtnCancelSignUp.setVisibility(View.INVISIBLE);
                        }
                        mTvSignUpNum.setText(String.format(getString(R.string.sign_up_num), "" + entity.getSignupAmount()));
                    } else {
                        mBtnSignUp.setText("报名已结束");
                        mTvSignUpNum.setText("该活动有" + entity.getSignupAmount() + "人报名");
                        mBtnSignUp.setEnabled(false);
                        mBtnSignUp.setVisibility(View.VISIBLE);
                        mBtnCancelSignUp.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mBtnSignUp.setText("报名未开始");
                    mTvSignUpNum.setVisibility(View.INVISIBLE);
                    mBtnSignUp.setEnabled(false);
                    mBtnSignUp.setVisibility(View.VISIBLE);
                    mBtnCancelSignUp.setVisibility(View.INVISIBLE);
                }
            } else {
                boolean signed = StringUtils.equals("1", entity.getArticleSignState());
                mBtnSignUp.setVisibility(signed ? View.INVISIBLE : View.VISIBLE);
                mBtnCancelSignUp.setVisibility(signed ? View.VISIBLE : View.INVISIBLE);
                mTvSignUpNum.setText(String.format(getString(R.string.sign_up_num), "" + entity.getSignupAmount()));
            }
        } else {
            mCbLikeSolid.setVisibility(View.VISIBLE);
            mTvLikeBottomAlert.setVisibility(View.VISIBLE);
            mTvRead.setVisibility(View.VISIBLE);
            mTvSignUpNum.setVisibility(View.INVISIBLE);
            mBtnSignUp.setVisibility(View.INVISIBLE);
            mBtnCancelSignUp.setVisibility(View.INVISIBLE);
        }


		// Entries are split on "|" before ",", unlike the share path, which checks "," first. For
		// example, "a.jpg|b.jpg" gives two banner pages. A value containing "mp4" without
		// separators becomes a video, and anything else is a one-image banner.
		if (!StringUtils.isEmpty(entity.getArticle().getPhotoAppend())) {
			List<String> banners = new ArrayList<>();
			if (entity.getArticle().getPhotoAppend().contains("|")) {
				mJC.setVisibility(View.GONE);
				String[] urls = entity.getArticle().getPhotoAppend().split("\\|");
				for (int i = 0; i < urls.length; i++) {
					banners.add(urls[i]);
				}
				mConvenientBanner.setVisibility(View.VISIBLE);
				setupBanner(mConvenientBanner, banners);
			} else if (entity.getArticle().getPhotoAppend().contains(",")) {
				mJC.setVisibility(View.GONE);
				String[] urls = entity.getArticle().getPhotoAppend().split(",");
				for (int i = 0; i < urls.length; i++) {
					banners.add(urls[i]);
				}
				mConvenientBanner.setVisibility(View.VISIBLE);
				setupBanner(mConvenientBanner, banners);
			}  else if (entity.getArticle().getPhotoAppend().contains("mp4")) {
				entity.getArticle().setPhotoAppend(com.platform.info.util.StringUtils.identity(entity.getArticle().getPhotoAppend()));
				mConvenientBanner.setVisibility(View.GONE);
			mJC.setVisibility(View.VISIBLE);
			mJC.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

			//封面
			JZVideoPlayer.setVideoImageDisplayType(0);
			JZVideoPlayer.TOOL_BAR_EXIST = false;
			JZVideoPlayer.SAVE_PROGRESS = false;

			//设置视频
			mJC.setUp(entity.getArticle().getPhotoAppend(), 1, "");

			// 在子线程中取视频首帧作为封面
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = loadVideoFrame(entity.getArticle().getPhotoAppend(), mJC.thumbImageView.getMaxWidth(), mJC.thumbImageView.getMaxHeight());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mJC.thumbImageView.setImageBitmap(bitmap);
						}
					});
				}
			}).start();
			// Sizes the player at a 4:3 width-to-height ratio.
			mJC.widthRatio = 4;
			mJC.heightRatio = 3;
			JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
			} else {
				mJC.setVisibility(View.GONE);
				banners.add(entity.getArticle().getPhotoAppend());
				mConvenientBanner.setVisibility(View.VISIBLE);
				setupBanner(mConvenientBanner, banners);
			}
		} else {
			mConvenientBanner.setVisibility(View.GONE);
		}
		// The banner is hidden for everything except activities and types "5" and "8", which keep
		// the visibility set above.
		if (!(StringUtils.equals("1", isActivity) || StringUtils.equals("5", firstType) || StringUtils.equals("8", firstType))) {
			mConvenientBanner.setVisibility(View.GONE);
		}

        // A positive keepTime starts the countdown. Zero or less reloads at once, choosing the
        // call by type "8" in the same way as processDownTime.
        int keepTime = entity.getKeepTime();
        if (keepTime > 0) {
            countDown = keepTime;
            processDownTime();
        } else {
            if(articleDetail.getArticle().getFirstType().equals("8")){
                presenter.refreshInfoDetail(articleId);
            }else{
                presenter.loadInfoDetailSilently(articleId);
            }
        }
    }

    private void setupWebView() {
        configureWebSettings();

        // Alerts are confirmed without showing a dialog, and prompts are cancelled, so page
        // scripts never block on user input.
        mTvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                result.cancel();
                return true;
            }

        });
        mTvContent.setWebViewClient(new WebViewClient() {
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
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Errors are only logged. The WebView shows its own error page.
                LogUtils.e("网页加载错误码：", errorCode);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                try {
					Log.e("articledetail", "跳转的链接：" + request);
					
					// Only http and https links are intercepted. A link containing "newDetail/"
					// opens a native detail screen with the id after its last occurrence, cut at
					// "?"; for example, ".../newDetail/123?&" gives "123". Other http links load
					// in the same WebView, and everything else falls to the default handling.
					if (!StringUtils.isEmpty(request) && request.startsWith("http")) {
						String id = "";
						// 如果网页跳转的链接是特定格式，就打开本地的新闻详情页面，否则打开WEB页面
						if (request.contains("newDetail/")) {
							String s[] = request.split("newDetail/");
							if (s != null && s.length > 0) {
								id = s[s.length - 1];
								if (id.contains("?")) {
									id = id.substring(0, id.indexOf("?"));
								}
							}
						}
						if (!StringUtils.isEmpty(id)) {
	
							start(activity, id, 0);
							return true;
						} else {
	
							view.loadUrl(request);
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return super.shouldOverrideUrlLoading(view, request);
            }

        });
        // Starts on a blank page until showInfoDetail loads the real content.
        mTvContent.loadUrl("about:blank");
    }

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private Bitmap loadVideoFrame(String mVideoPath, int maxWidth, int maxHeight) {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				mmr.setDataSource(mVideoPath, new HashMap<String, String>());
			} else {
				mmr.setDataSource(mVideoPath);
			}
			return mmr.getFrameAtTime();
		} catch (RuntimeException e) {
			return null;
		} finally {
			try {
				mmr.release();
			} catch (RuntimeException | java.io.IOException ignored) {
			}
		}
	}


    @SuppressLint("SetTextI18n")
    @Override
    public void onInfoLiked(Praise praise) {
        // Same flip as onLikeToggled, for the likeInfo path used by types other than "8".
        mCbLikeSolid.setText("" + praise.getZanAmount());
        mTvLike.setText("" + praise.getZanAmount());
        if (StringUtils.equals("1", likeState)) {
            mCbLikeSolid.setChecked(false);
            mCbLike.setChecked(false);
            likeState = "0";
        } else {
            mCbLikeSolid.setChecked(true);
            mCbLike.setChecked(true);
            likeState = "1";
        }
    }

    /**
     * Each URL becomes one page built by ImageHolderView. A click opens ImageActivity with the
     * whole list and the clicked position. The cast to ArrayList holds because showInfoDetail
     * always builds the list as an ArrayList.
     */
    public void setupBanner(ConvenientBanner banner, List<String> urls) {
        banner.setPages(new CBViewHolderCreator() {
			@Override
			public ImageHolderView createHolder(View itemView) {
				return new ImageHolderView(itemView);
			}
			@Override
			public int getLayoutId() {
				return R.layout.item_banner;
			}
		}, urls)
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						ImageActivity.start(activity, (ArrayList<String>) urls, position);
					}
				});
    }

	/**
	 * Inner, not static, so updateUI can reach the activity for Glide.
	 */
	public class ImageHolderView extends Holder<String> {
		private ImageView ivImage;
		private TextView titleView;
		private TextView numView;

		public ImageHolderView(View itemView) {
			super(itemView);
		}
		@Override
		protected void initView(View itemView) {
			ivImage = itemView.findViewById(R.id.image_view);
			ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
			titleView = itemView.findViewById(R.id.tv_title);
			numView = itemView.findViewById(R.id.tv_num);
		}
		@SuppressLint("SetTextI18n")
		@Override
		public void updateUI(String data) {
			// The placeholder is set before the Glide load, so a recycled page never shows the
			// previous image while loading. The same drawable is shown on error.
			ivImage.setImageResource(R.drawable.ic_image);
			Glide.with((Activity) activity).load(data).error(R.drawable.ic_image).into(ivImage);
			titleView.setVisibility(View.GONE);
			numView.setVisibility(View.GONE);
		}
	}

    @Override
    public void showFixedComment(FixedComment entity) {
        // The chosen fixed text is posted as the comment. Type "8" posts through postWorksComment
        // with the works module name, and other types through postComment.
        DialogHelper.showFixedCommentDialog(entity.getFixedCommentList(), new DialogHelper.OnFixedCommentListener() {
            @Override
            public void onSelect(FixedComment.FixedCommentListBean bean) {
                // 如果是工作动态点击固定评论要调用发表评论接口，其他保持不变
                if (articleDetail.getArticle().getFirstType().equals("8")) {
                    presenter.postWorksComment(articleId, bean.getName(), NewModuleTypeEnum.WORKS.getName());
                } else {
                    presenter.postComment(articleId, bean.getName());
                }
            }
        });
    }

    @Override
    public void onCommentDeleted(DeleteCommentBack entity) {
        //刷新评论
        presenter.loadComments(articleId, "1");
        // The count comes from the delete response, while the list itself reloads from page "1".
        mTvNum.setText("" + entity.getCommentAmount());
    }

    @Override
    public void showComments(Comment entity) {

		// Broadcasts the article id with the server's total comment count, so other screens can
		// sync their numbers, even when the list is empty.
		SyncNumBean numBean = new SyncNumBean();
		
		numBean.setId(articleId);
		numBean.setCommentNum(entity.getCount());
		postEvent(R.id.msg_eventbus_sync_num, numBean);
        // An empty or null list shows the empty alert and hides the list, but leaves the adapter's
        // old data in place.
        if (ObjectUtils.isEmpty(entity.getCommentList())) {
            mTvCommentEmptyAlert.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvCommentEmptyAlert.setVisibility(View.GONE);
            commentAdapter.replaceData(entity.getCommentList());
        }
    }
}
