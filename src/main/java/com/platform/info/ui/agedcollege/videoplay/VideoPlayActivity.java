/*
 * Plays one recorded class or class replay with AliPlayer and shows like, collect, share and
 * comment controls around it. A caller puts a serializable list item into the intent through
 * start. initViews turns that item into a VideoPlayInfo kept in static fields and builds the tabs,
 * speed options, player listeners and comment list; initData then starts playback, unless the
 * replay is still generating, and asks for the first comment page. Presenter results come back
 * through the VideoPlayView callbacks, which update the shared state and post message ids that
 * onMessageEvent handles to re-sync check boxes and the comment list. Watching progress is kept as
 * a whole percentage of duration and saved through the presenter when the user leaves by a back
 * button or the back key.
 */
package com.platform.info.ui.agedcollege.videoplay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.adapter.TabAdapter;
import com.platform.info.adapter.VideoCommentBlackAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.config.HttpConfig;
import com.platform.info.dialog.ShareDialogFragment;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.ArticleType;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.enums.ReplayStateEnum;
import com.platform.info.entity.other.LeaveClassEventBusBean;
import com.platform.info.entity.other.PlayBackListBean;
import com.platform.info.entity.other.VideoPlayInfo;
import com.platform.info.ui.agedcollege.fragment.CommentFragment;
import com.platform.info.ui.agedcollege.fragment.IntroduceFragment;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.MyLog;
import com.platform.info.util.SPManager;
import com.platform.info.util.StringUtils;
import com.platform.info.util.ToastUtils;
import com.platform.info.widget.NoScrollViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements VideoPlayView so the presenter created in initViews can return results; the player,
 * seek bar and click handlers all drive the one AliPlayer built in initViews and released in
 * onDestroy.
 */
public class VideoPlayActivity extends BaseActivity<VideoPlayPresenter> implements VideoPlayView {
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_tofullscreen)
    ImageView ivToFullScreen;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.iv_tounfullscreen)
    ImageView ivToUnFullScreen;
    @BindView(R.id.view_tofullscreen_bottom)
    View viewTofullscreenBottom;
    @BindView(R.id.view_fulllistbottom)
    View view_fulllistbottom;
    @BindView(R.id.ll_fullgroup_dynamicweight)
    LinearLayout ll_fullgroup_dynamicweight;
    @BindView(R.id.view_msglist_dynamicweight)
    View view_msglist_dynamicweight;
    @BindView(R.id.view_fullcommentleft)
    View view_fullcommentleft;
    @BindView(R.id.ll_fullgroup)
    LinearLayout llFullgroup;
    @BindView(R.id.ll_unfullgroup)
    LinearLayout llUnfullgroup;
    @BindView(R.id.tv_speed)
    SuperTextView tvSpeed;
    @BindView(R.id.tv_speed3)
    SuperTextView tvSpeed3;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_title3)
    TextView mTvTitle3;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.cb_like)
    CheckBox mCbLike;

    @BindView(R.id.cb_collection)
    CheckBox mCbCollection;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.play_view)
    SurfaceView sv_playview;
    @BindView(R.id.view_actions_bottom)
    View viewActionsBottom;
    @BindView(R.id.view_bottom_play)
    View viewBottomPlay;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.rl_common_bottom)
    RelativeLayout rlCommonBottom;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_top_play)
    View viewTopPlay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.iv_back3)
    ImageView ivBack3;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.rl_title2)
    RelativeLayout rlTitle2;
    @BindView(R.id.ll_title3)
    LinearLayout llTitle3;
    @BindView(R.id.ll_before_live)
    LinearLayout llBeforeLive;
    @BindView(R.id.ll_onlive_common)
    LinearLayout llOnliveCommon;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.ll_creater)
    LinearLayout llCreater;
    @BindView(R.id.iv_creater)
    ImageView ivCreater;
    @BindView(R.id.tv_creater)
    TextView tvCreater;
    private VideoCommentBlackAdapter commentAdapter;
    /**
     * Backs the comment adapter; showComment inserts pages at the front, showCommentPosted appends
     * at the end, and initViews clears it first so comments from a previously opened video do not
     * remain.
     */
    public static List<Comment.CommentListBean> comments = new ArrayList<>();

    //播放相关
    private AliPlayer player;
    /**
     * Watching progress in whole percent of duration, 0 to 100; seeded from the list item, used
     * for the first seek, then replaced from position reports once seekReady is set.
     */
    private int studyProgress;
    /**
     * Media length in milliseconds, 0 until rendering starts; every percent calculation checks it
     * first so nothing divides by zero.
     */
    private long duration = 0;
    /**
     * Static like the other shared fields, so they are reachable without an activity reference;
     * initViews resets all of them before decoding the new item.
     */
    public static VideoPlayInfo videoInfo;
    public static String videoId;

    /**
     * Last state the player reported, -1 before the first report; iv_play seeks to 0 first when it
     * is 6, and a tap on rl_root pauses only when it is 3.
     */
    private int playerState = -1;
    /**
     * Flip only in showLikeResult and showCollectResult, after the server answers; the check boxes
     * are set back from these values.
     */
    public static boolean praised, collected;

    private List<ArticleType.ListBean> speedOptions = new ArrayList<>();
    /**
     * False until the initial seek in onRenderingStart; it gates both progress tracking and
     * progress saving on exit.
     */
    private boolean seekReady = false;

    /**
     * The user's full-screen choice in portrait; rotation does not change it, so returning to
     * portrait restores it.
     */
    private boolean fullScreen = false;

    /**
     * Progress when the screen opened; when it is already 100 no progress is sent on exit.
     */
    private int originalProgress;

    /**
     * Text of the preset comment being posted, read when the post succeeds.
     */
    private String contentTemp;

    //viewpager
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_videoplay2;
    }

    /**
     * Needs videoInfo and presenter set by initViews. A replay in the generating state has no
     * media yet, so only the first comment page, "1", is requested for it.
     */
    @Override
    public void initData() {

        if (!(videoInfo.getType().equals(NewModuleTypeEnum.REPLAY.getName()) && videoInfo.getStatus().equals(ReplayStateEnum.GENERATING.getName()))) {
            //只要不是正在生成的
            playVideo("", videoInfo.getMediaUrl(), "");
        }

        //互动评论列表
        presenter.loadComments(videoId, "1");
    }


    /**
     * Resets the shared state, decodes the intent item, then sets up the tabs, speeds, player and
     * comment list in that order; a missing or unknown item shows a toast and finishes before any
     * view or player setup.
     */
    @Override
    public void initViews() {
        videoInfo = null;
        videoId = "";
        praised = false;
        collected = false;
        comments.clear();

        Serializable serializable = getIntent().getSerializableExtra("bean");
        if (serializable == null) {
            ToastUtils.showLong("数据错误");
            finish();
            return;
        }

        // Each accepted item type maps to one VideoPlayInfo. The like and collect states count as
        // true only when they equal "1", Integer.parseInt throws NumberFormatException on a
        // non-numeric count, and a null study progress becomes 0, meaning play from the start.
        if (serializable instanceof PlayBackListBean.ListDTO){
            PlayBackListBean.ListDTO bean=(PlayBackListBean.ListDTO) serializable;
            videoInfo = new VideoPlayInfo(NewModuleTypeEnum.REPLAY.getName(),bean.getPlaybackStatus(), bean.getId(), bean.getMediaUrl(), bean.getCoverUrl(), bean.getTitle(), bean.getTeacher(), bean.getCreatorHead(), bean.getSummary(), bean.getZanState().equals("1"), bean.getCollectState().equals("1"), Integer.parseInt(bean.getNumOfZan()), Integer.parseInt(bean.getNumOfMessage()),bean.getStudyProgress() == null ? 0 : bean.getStudyProgress());
            videoId = videoInfo.getId();
            praised = videoInfo.isPraised();
            collected = videoInfo.isCollected();
            originalProgress = videoInfo.getStudyProgress();
            studyProgress = videoInfo.getStudyProgress();
        }else if (serializable instanceof RecordClassListBean.ListDTO){
            RecordClassListBean.ListDTO bean=(RecordClassListBean.ListDTO) serializable;
            videoInfo = new VideoPlayInfo(NewModuleTypeEnum.RECORD.getName(),"", bean.getId(), bean.getMediaUrl(), bean.getCoverUrl(), bean.getTitle(), bean.getCreator(), bean.getAvatar(), bean.getSummary(), bean.getZanState().equals("1"), bean.getCollectState().equals("1"), Integer.parseInt(bean.getNumOfZan()), Integer.parseInt(bean.getNumOfMessage()),bean.getStudyProgress() == null ? 0 : bean.getStudyProgress());
            videoInfo.setCanComment(bean.isCanComment());
            videoInfo.setCanCollect(bean.isCanCollect());
            videoId = videoInfo.getId();
            praised = videoInfo.isPraised();
            collected = videoInfo.isCollected();
            originalProgress = videoInfo.getStudyProgress();
            studyProgress = videoInfo.getStudyProgress();

        }else if (serializable instanceof ActivityRegister.ListBean){
            ActivityRegister.ListBean bean = (ActivityRegister.ListBean) serializable;
            if (bean.getFirstType().equals(NewModuleTypeEnum.REPLAY.getName())){
                videoInfo = new VideoPlayInfo(bean.getFirstType(), bean.getStatus(), bean.getId(), bean.getVideoUrl(), bean.getPhotoAppend(), bean.getTitle(), bean.getTeacher(), bean.getUserHead(), bean.getContent(), bean.getZanState().equals("1"), bean.getCollectState().equals("1"), bean.getZanAmount(), Integer.parseInt(bean.getCommentAmount()),bean.getStudyProgress());
                videoInfo.setCanComment(bean.isCanComment());
                videoInfo.setCanCollect(bean.isCanCollect());
                videoId = videoInfo.getId();
                praised = videoInfo.isPraised();
                collected = videoInfo.isCollected();
                originalProgress = videoInfo.getStudyProgress();
                studyProgress = videoInfo.getStudyProgress();

            }else if (bean.getFirstType().equals(NewModuleTypeEnum.RECORD.getName())){

                videoInfo = new VideoPlayInfo(bean.getFirstType(), bean.getStatus(), bean.getId(), bean.getVideoUrl(), bean.getPhotoAppend(), bean.getTitle(), bean.getAuthor(), bean.getUserHead(), bean.getContent(), bean.getZanState().equals("1"), bean.getCollectState().equals("1"), bean.getZanAmount(), Integer.parseInt(bean.getCommentAmount()),bean.getStudyProgress());
                videoInfo.setCanComment(bean.isCanComment());
                videoInfo.setCanCollect(bean.isCanCollect());
                videoId = videoInfo.getId();
                praised = videoInfo.isPraised();
                collected = videoInfo.isCollected();
                originalProgress = videoInfo.getStudyProgress();
                studyProgress = videoInfo.getStudyProgress();
            }else {
                ToastUtils.showLong("数据错误");
                finish();
                return;
            }
        }else {
            ToastUtils.showLong("数据错误");
            finish();
            return;
        }


        // fullScreen is still false here; in landscape the full-screen group is shown anyway.
        updateScreenLayout(false, fullScreen);
        mTvTitle.setText(videoInfo.getTitle());
        mTvTitle2.setText(videoInfo.getTitle());
        mTvTitle3.setText(videoInfo.getTitle());

        // Empty payloads make the message handlers set both check boxes from the praised and
        // collected values just loaded.
        postEvent(R.id.msg_agedcollege_praise, "");
        postEvent(R.id.msg_agedcollege_collect, "");

        presenter = new VideoPlayPresenter(this);
        setOnClickListeners(ivBack, ivBack2, ivBack3, ivToFullScreen, ivToUnFullScreen, ivPlay, rl_root, tvSpeed, tvSpeed3, mCbLike, mCbCollection, mTvComment, mIvShare);

        // Titles and fragments are added in the same order, so index 0 is the introduction and
        // index 1 is the interaction tab.
        tabTitles.clear();
        tabTitles.add("简介");
        tabTitles.add("互动");
        tabFragments.clear();
        tabFragments.add(new IntroduceFragment());
        tabFragments.add(new CommentFragment());
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(tabAdapter);
        // With the limit equal to the page count, both tab fragments stay loaded while the other
        // is shown.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        tabs.setViewPager(viewPager);
        //tab 和 viewpager 关联结束

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Announces the selected tab by its fragment's simple class name, for example
                // "CommentFragment" for index 1.
                postEvent(R.id.msg_agedcollege_switch_playfragment, tabFragments.get(i).getClass().getSimpleName());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //速度选择
        String[] speeds = new String[]{"倍速 1.0x", "倍速 2.0x", "倍速 3.0x", "倍速 4.0x", "倍速 5.0x"};
        // Each option's id is its speed as a number string: index 0 gets "1" and index 4 gets "5".
        // The speed dialog parses that id into the player speed.
        speedOptions.clear();
        for (int i = 0; i < 5; i++) {
            ArticleType.ListBean item = new ArticleType.ListBean(speeds[i], "" + (i + 1));
            speedOptions.add(item);
        }

        //播放
        player = AliPlayerFactory.createAliPlayer(this);
        // Plays once without looping and fits the video inside the view on a dark background,
        // starting unmuted at normal speed.
        player.setLoop(false);
        player.setVideoBackgroundColor(Color.parseColor("#282828"));
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        player.setMute(false);
        player.setSpeed(1);

        player.setMaxAccurateSeekDelta(1000);

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });

        // Runs when the first frame renders: stores the duration, enables the seek bar and jumps
        // to the saved progress. With duration 600000 ms and progress 25 the seek goes to 600000 *
        // 25 / 100 = 150000 ms. Progress 0 or anything outside 1..100 plays from the start.
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                MyLog.error("agedcollege", "流准备完成，视频时长：" + player.getDuration());
                duration = player.getDuration();
                tvEndtime.setText(StringUtils.formatDuration(player.getDuration()));
                seekBar.setEnabled(true);

                if (studyProgress > 0 && studyProgress <= 100) {
                    player.seekTo(duration * studyProgress / 100, IPlayer.SeekMode.Accurate);
                }

                // Set only after the initial seek, so position reports that arrive earlier cannot
                // overwrite the saved progress with a value near zero.
                seekReady = true;
                MyLog.error("agedcollege", "初始学习进度：" + studyProgress + "，跳到时间：" + duration * studyProgress / 100 + " 毫秒");
            }
        });

        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Position reports are in milliseconds and become percent by integer division:
                // 300000 of 600000 gives 50.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long position = infoBean.getExtraValue();
                    MyLog.error("agedcollege", "当前播放时长：" + position);
                    tvStarttime.setText(StringUtils.formatDuration(infoBean.getExtraValue()));
                    if (duration != 0) {
                        // Once studyProgress reaches 100 it stops following the position, so
                        // rewinding a finished video does not lower it; the seek bar still tracks
                        // the position.
                        if (seekReady && studyProgress!=100) {
                            studyProgress = (int) (infoBean.getExtraValue() * 100 / duration);
                            videoInfo.setStudyProgress(studyProgress);
                        }
                        seekBar.setProgress((int) (infoBean.getExtraValue() * 100 / duration));
                    }

                }
            }
        });

        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // Keeps each reported state for the click handlers; states 4 and 6 bring the play
                // button back and state 7 hides the surface view.
                playerState = i;
                MyLog.error("agedcollege", "播放器状态：" + i);
                if (playerState == 4 || playerState == 6) {
                    ivPlay.setVisibility(View.VISIBLE);
                }

                if (playerState == 7) {
                    sv_playview.setVisibility(View.GONE);
                }
            }
        });

        // Stays disabled until onRenderingStart knows the duration.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean setFromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar value is taken as a percent of duration: 40 on a 600000 ms video seeks
                // to 240000 ms. Playback then resumes and the play button is hidden.
                if (duration != 0) {
                    MyLog.error("agedcollege", "拖动进度条：" + seekBar.getProgress());
                    player.seekTo(duration * seekBar.getProgress() / 100);
                    player.start();//seek到位置以后开始播放
                    ivPlay.setVisibility(View.GONE);
                }
            }
        });

        // The adapter shares the static comments list, so changes show after notifyDataSetChanged.
        // Stacking from the end keeps the last items, where new posts are appended, in view.
        commentAdapter = new VideoCommentBlackAdapter(comments);

        mRecyclerView.setAdapter(commentAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);


        //初始化加载状态
        if (videoInfo.getType().equals(NewModuleTypeEnum.REPLAY.getName()) && videoInfo.getStatus().equals(ReplayStateEnum.GENERATING.getName())) {
            //回放视频生成中的
            llOnliveCommon.setVisibility(View.GONE);
            // A replay still generating shows the pre-live panel instead of the playback panel and
            // hides both bottom control bars, matching initData, which does not play it.
            llBeforeLive.setVisibility(View.VISIBLE);
            viewTofullscreenBottom.setVisibility(View.GONE);
            viewActionsBottom.setVisibility(View.GONE);

        } else {
            //除去生成中的回放
            llOnliveCommon.setVisibility(View.VISIBLE);
            llBeforeLive.setVisibility(View.GONE);
            viewTofullscreenBottom.setVisibility(View.VISIBLE);
            viewActionsBottom.setVisibility(View.VISIBLE);
        }

        // Only record items show the creator row with name and avatar.
        if (videoInfo.getType().equals(NewModuleTypeEnum.RECORD.getName())) {
            //录播
            tvCreater.setText(videoInfo.getTeacher());
            ImageLoaderHelper.loadUrl(activity, videoInfo.getAvatar(), ivCreater);
            llCreater.setVisibility(View.VISIBLE);
        } else {//回放
            llCreater.setVisibility(View.GONE);
        }
    }


    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    /**
     * The item must be one of the three list item types initViews accepts; otherwise the screen
     * shows an error toast and closes.
     */
    public static void start(Context context, Serializable serializable) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("bean", serializable);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Called after the server accepts a collect toggle. It flips collected and the check box, then
     * posts the collect id, whose handler sets the box from collected again.
     */
    @Override
    public void showCollectResult(Praise praise) {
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
            postEvent(R.id.msg_agedcollege_collect, praise);
        }
    }

    /**
     * Like showCollectResult, but also moves the stored like count by one in the same direction,
     * for example from 10 to 11 when liking.
     */
    @Override
    public void showLikeResult(Praise praise) {
        synchronized (this) {
            MyLog.error("agedcollege", "点赞状态before：" + praised);
            if (praised) {
                mCbLike.setChecked(false);
                praised = false;
                videoInfo.setPraiseNum(videoInfo.getPraiseNum() - 1);
            } else {
                mCbLike.setChecked(true);
                praised = true;
                videoInfo.setPraiseNum(videoInfo.getPraiseNum() + 1);
            }
            MyLog.error("agedcollege", "点赞状态after：" + praised);
            postEvent(R.id.msg_agedcollege_praise, praise);
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(String vid, String url, String pid) {
        // Does nothing when no player exists yet.
        if (player == null) {
            return;
        }

        // Lets the orientation follow the device again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // The view is hidden while the source changes and shown at the end. The surface callback
        // is attached in between, so surfaceCreated gives the surface to the player and
        // surfaceDestroyed detaches it.
        sv_playview.setVisibility(View.INVISIBLE);
        // Stops the current stream before the new source is set; prepare and start then run on the
        // new one.
        player.stop();
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        player.setDataSource(urlSource);
        player.prepare();
        sv_playview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                player.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                player.setDisplay(null);
            }
        });

        player.start();

        sv_playview.setVisibility(View.VISIBLE);
    }


    /**
     * Page 1 replaces the list. Each page is reversed and inserted at the front: a page [A, B, C]
     * puts C, B, A ahead of the existing items. The whole Comment is then passed on with the
     * comment list id.
     */
    @Override
    public void showComment(Comment comment) {

        if (comment.getPageNo() == 1) {
            //下拉刷新评论
            comments.clear();
        }

        //倒序处理
        Collections.reverse(comment.getCommentList());

        comments.addAll(0, comment.getCommentList());
        postEvent(R.id.msg_agedcollege_comment_list, comment);
    }


    @Override
    public void showRecordList(RecordClassListBean recordClass) {
    }

    @Override
    public void showPlayBackList(PlayBackListBean recordPlayback) {
    }

    /**
     * Shows the preset comment choices; the chosen one is posted with the video's type and the
     * result arrives in showCommentPosted.
     */
    @Override
    public void showFixedComment(FixedComment fixedComment) {
        DialogHelper.showFixedCommentDialog(fixedComment.getFixedCommentList(), new DialogHelper.OnFixedCommentListener() {
            @Override
            public void onSelect(FixedComment.FixedCommentListBean item) {

                // Holds the chosen text until showCommentPosted adds it to the list, and is cleared
                // there.
                contentTemp = item.getName();
                presenter.postComment(videoId, item.getName(), videoInfo.getType());

            }
        });
    }

    @Override
    public void showCommentPosted(Praise praise) {
        // Counts the comment locally and appends it at the end of the list with the saved text and
        // the current user name, without reloading from the server.
        videoInfo.setCommentNum(videoInfo.getCommentNum() + 1);

        Comment.CommentListBean temp = new Comment.CommentListBean();
        temp.setContent(contentTemp);
        temp.setUserName(SPManager.getUserName());
        comments.add(temp);

        contentTemp = "";
        // This id is also handled in onMessageEvent, which refreshes the adapter and scrolls to
        // the bottom.
        postEvent(R.id.msg_agedcollege_sync_publish_videocomment, praise);
    }

    @Override
    public void onStudyProgressSaved(String result) {
        MyLog.error("agedcollege", "保存学习进度完成");
    }

    /**
     * Scrolls 200 ms later through postDelayed. "top" jumps to the first item, "bottom" scrolls
     * smoothly to the last one and does nothing on an empty list, and any other flag is ignored.
     */
    private void scrollToComment(String flag) {
        if (flag.equals("top")) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollToPosition(0);
                }
            }, 200);
        } else if (flag.equals("bottom")) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (comments.size() > 0)
                        mRecyclerView.smoothScrollToPosition(comments.size() - 1);
                }
            }, 200);
        }
    }

    @Override
    public void onViewClick(@NonNull @NotNull View view) {
        switch (view.getId()) {
            // The back buttons write the final like and collect state into videoInfo and save
            // progress, unless this is a generating replay, the first seek never happened or
            // progress was already 100 on open. They then post the info and the leave event and
            // close the screen after 1000 ms.
            case R.id.iv_back:
            case R.id.iv_back2:
            case R.id.iv_back3:
                videoInfo.setCollected(collected);
                videoInfo.setPraised(praised);

                if (!(videoInfo.getType().equals(NewModuleTypeEnum.REPLAY.getName()) && videoInfo.getStatus().equals(ReplayStateEnum.GENERATING.getName()))) {
                    if (seekReady && originalProgress != 100) {
                        videoInfo.setCanSyncStydyProgress(true);
                        // Progress is sent as a string, for example "50".
                        presenter.saveStudyProgress(videoId, studyProgress + "", videoInfo.getType());
                    }
                }

                postEvent(R.id.msg_agedcollege_sync_detailtolist, videoInfo);
                postEvent(R.id.msg_agedcollege_live_leaveclass,new LeaveClassEventBusBean(videoInfo.getType(),videoId));

                // finish runs after 1000 ms on the view's queue, so the screen stays open for a
                // moment after the save request and events above have been issued.
                ivBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);

                break;
            case R.id.iv_play:
                if (player != null) {
                    if (playerState == 6) {//播放结束以后重新播放，需要先跳到0时间位置
                        player.seekTo(0);
                    }
                    player.start();
                    ivPlay.setVisibility(View.GONE);
                }
                break;
            // Pauses only in state 3; in any other state the tap does nothing, and resuming goes
            // through iv_play.
            case R.id.rl_root:
                if (playerState == 3) {//播放中的状态
                    if (player != null) {
                        player.pause();
                    }
                }
                break;

            // The full-screen toggles only matter in portrait; in landscape updateScreenLayout
            // shows the full group either way.
            case R.id.iv_tofullscreen:
                fullScreen = true;
                updateScreenLayout(false, true);
                break;
            case R.id.iv_tounfullscreen:
                fullScreen = false;
                updateScreenLayout(false, false);
                break;
            case R.id.tv_speed:
            case R.id.tv_speed3:
                if (!ObjectUtils.isEmpty(speedOptions)) {
                    DialogHelper.showSelectDialog(speedOptions, new DialogHelper.OnSelectListener() {
                        @Override
                        public void onSelect(int index) {
                            // The id of the chosen option becomes the speed: index 1 has id "2",
                            // so the player runs at 2.0 and both speed labels show "倍速 2.0x".
                            player.setSpeed(Float.parseFloat(speedOptions.get(index).getId()));
                            tvSpeed.setText(speedOptions.get(index).getName());
                            tvSpeed3.setText(speedOptions.get(index).getName());
                        }
                    });
                }
                break;
            // Asks for the opposite of the current state, "1" to like and "0" to unlike; praised
            // changes only when showLikeResult runs.
            case R.id.cb_like:
                //点赞
                presenter.likeClass(videoId, !praised ? "1" : "0", videoInfo.getType());
                break;
            case R.id.cb_collection:
                //收藏
                if (videoInfo.isCanCollect()) {
                    // Same pattern as the like button. collected flips only in showCollectResult.
                    presenter.collectClass(videoId, !collected ? "1" : "0", videoInfo.getType());
                } else {
                    ToastUtils.showLong("当前不可收藏");
                    // A CheckBox toggles itself on click, so when collecting is not allowed its
                    // checked state is set back to collected.
                    mCbCollection.setChecked(collected);
                }

                break;
            case R.id.tv_comment:
                //发表评论
                try {
                    if (videoInfo.isCanComment()) {
                        presenter.loadFixedComment();
                    } else {
                        ToastUtils.showLong("当前不可评论");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_share:
                // The share dialog is built in this id's case in onMessageEvent.
                postEvent(R.id.msg_agedcollege_videoshare, "");
                break;
        }
    }

    /**
     * The collect and praise cases set the check boxes from the shared flags. The two comment
     * cases refresh the adapter and scroll to the top or the bottom, and the share case opens the
     * share dialog.
     */
    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        switch (msg.what) {
            case R.id.msg_agedcollege_collect:
                synchronized (this) {
                    mCbCollection.setChecked(collected);
                }
                break;
            case R.id.msg_agedcollege_praise:
                synchronized (this) {
                    mCbLike.setChecked(praised);
                }
                break;
            case R.id.msg_agedcollege_sync_videocomment:
                commentAdapter.notifyDataSetChanged();
                scrollToComment("top");
                break;
            case R.id.msg_agedcollege_sync_publish_videocomment:
                commentAdapter.notifyDataSetChanged();//最新加在底部数据就要重新调用这个
                scrollToComment("bottom");
                break;
            case R.id.msg_agedcollege_videoshare:

                // The share link is the share detail URL with ?id= and the video id. The dialog
                // content is the title shortened to 60 bytes; title and cover stay empty when
                // videoInfo is null.
                String url = HttpConfig.getShareDetailUrl() + "?id=" + videoId;

                String title = "";
                String coverUrl = "";
                if (videoInfo != null) {
                    title = videoInfo.getTitle();
                    coverUrl = videoInfo.getCover();

                }
                String content = BaseActivity.ellipsizeByBytes(title, 60);

                showPromptDialog(title, content, coverUrl, url, new ShareDialogFragment.PromptBtnListener() {
                    @Override
                    public void onSelected(String option) {

                    }
                });
                break;
        }
    }

    /**
     * Stops and releases the player created in initViews, after the base class has run its own
     * teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Repeats the back-button branch of onViewClick for the first back key press and ignores
     * repeats; super.onKeyDown is still called for every key, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {

            videoInfo.setCollected(collected);
            videoInfo.setPraised(praised);

            if (!(videoInfo.getType().equals(NewModuleTypeEnum.REPLAY.getName()) && videoInfo.getStatus().equals(ReplayStateEnum.GENERATING.getName()))) {
                if (seekReady && originalProgress != 100) {
                    videoInfo.setCanSyncStydyProgress(true);
                    presenter.saveStudyProgress(videoId, studyProgress + "", videoInfo.getType());
                }
            }

            postEvent(R.id.msg_agedcollege_sync_detailtolist, videoInfo);

            postEvent(R.id.msg_agedcollege_live_leaveclass,new LeaveClassEventBusBean(videoInfo.getType(),videoId));

            ivBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * When ScreenUtils.isLandscape() is true, the full-screen group is shown whatever fullScreen says.
     * Otherwise fullScreen picks between the full and normal groups. The ini argument is not read.
     */
    private void updateScreenLayout(boolean ini, boolean full) {
        // Landscape hides the status bar, the top and bottom bars and the common bottom bar, shows
        // the compact title row with tvSpeed3, and swaps the comment list's spacing views. A
        // replay still generating gets no speed control.
        if (ScreenUtils.isLandscape()) {
            BarUtils.setStatusBarVisibility(activity, false);

            setTopBarStyle(false);
            viewTop.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            viewTopPlay.setVisibility(View.GONE);
            viewBottomPlay.setVisibility(View.GONE);

            llFullgroup.setVisibility(View.VISIBLE);
            llUnfullgroup.setVisibility(View.GONE);
            rlCommonBottom.setVisibility(View.GONE);

            rlTitle2.setVisibility(View.GONE);
            llTitle3.setVisibility(View.VISIBLE);
            tvSpeed.setVisibility(View.GONE);

            if (videoInfo.getType().equals(NewModuleTypeEnum.REPLAY.getName()) && videoInfo.getStatus().equals(ReplayStateEnum.GENERATING.getName())){
                tvSpeed3.setVisibility(View.GONE);
            }else {
                tvSpeed3.setVisibility(View.VISIBLE);
            }

            ivToUnFullScreen.setVisibility(View.GONE);

            view_fullcommentleft.setVisibility(View.VISIBLE);
            view_fulllistbottom.setVisibility(View.GONE);
            ll_fullgroup_dynamicweight.setVisibility(View.GONE);
            view_msglist_dynamicweight.setVisibility(View.VISIBLE);

        } else {
            // Portrait always restores the status bar, the normal title row, tvSpeed and the
            // portrait spacing views; fullScreen then chooses between the full group and the
            // normal bars.
            BarUtils.setStatusBarVisibility(activity, true);

            rlTitle2.setVisibility(View.VISIBLE);
            llTitle3.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.VISIBLE);
            ivToUnFullScreen.setVisibility(View.VISIBLE);
            view_fullcommentleft.setVisibility(View.GONE);
            view_fulllistbottom.setVisibility(View.VISIBLE);
            ll_fullgroup_dynamicweight.setVisibility(View.VISIBLE);
            view_msglist_dynamicweight.setVisibility(View.GONE);

            if (fullScreen) {
                setTopBarStyle(false);
                viewTop.setVisibility(View.GONE);
                viewBottom.setVisibility(View.GONE);
                viewTopPlay.setVisibility(View.GONE);
                viewBottomPlay.setVisibility(View.GONE);
                llFullgroup.setVisibility(View.VISIBLE);
                llUnfullgroup.setVisibility(View.GONE);
                rlCommonBottom.setVisibility(View.GONE);


                // Entering full screen in portrait scrolls the comment list to its newest, last
                // item.
                scrollToComment("bottom");
            } else {
                setTopBarStyle(true);
                viewTop.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.VISIBLE);
                viewTopPlay.setVisibility(View.VISIBLE);
                viewBottomPlay.setVisibility(View.VISIBLE);
                llFullgroup.setVisibility(View.GONE);
                llUnfullgroup.setVisibility(View.VISIBLE);
                rlCommonBottom.setVisibility(View.VISIBLE);
            }

        }


    }


    /**
     * Shows the share dialog through the support fragment manager; the listener is passed both to
     * the constructor and through setPromptListener.
     */
    public void showPromptDialog(String title, String content, String coverUrl, String url, ShareDialogFragment.PromptBtnListener listener) {
        ShareDialogFragment dialog = new ShareDialogFragment(title, content, coverUrl, url, listener);
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(4099);
        dialog.show(getSupportFragmentManager());
        dialog.setPromptListener(listener);
    }


    /**
     * Landscape passes true for both arguments, but the landscape branch reads neither. Portrait
     * passes the stored fullScreen, so after rotating back the screen returns to the choice made
     * before rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("LANDSCAPE = ", String.valueOf(Configuration.ORIENTATION_LANDSCAPE));
            updateScreenLayout(true, true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("LANDSCAPE = ", String.valueOf(Configuration.ORIENTATION_PORTRAIT));

            updateScreenLayout(false, this.fullScreen);
        }
    }
}
