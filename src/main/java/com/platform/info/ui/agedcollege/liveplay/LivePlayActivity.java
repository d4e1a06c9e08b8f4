/*
 * Shows one live class: the presenter fetches its play info, AliPlayer plays the stream on a
 * SurfaceView, and a chat room runs over an aliinteraction IM group. The id from start() becomes
 * liveId. initViews resets the static chatList and livePlayInfo and sets up the tabs, the player
 * and the chat list, then initData asks the presenter for play info and the newest chat page.
 * showPlayInfo stores the info, switches views by status, plays the first artcUrl stream when the
 * room is live, and joins the IM group. That group's custom messages append chat, update viewer
 * counts, re-fetch the info, start playback or end the room. Chat history pages are prepended to
 * chatList, a sync event makes onMessageEvent refresh and scroll, and the layout follows device
 * orientation plus the user's fullScreen toggle.
 */
package com.platform.info.ui.agedcollege.liveplay;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.dingpaas.interaction.ImJoinGroupReq;
import com.alibaba.dingpaas.interaction.ImJoinGroupRsp;
import com.alibaba.dingpaas.interaction.ImLeaveGroupReq;
import com.alibaba.dingpaas.interaction.ImLeaveGroupRsp;
import com.alibaba.dingpaas.interaction.ImSendMessageToGroupReq;
import com.alibaba.dingpaas.interaction.ImSendMessageToGroupRsp;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.aliinteraction.InteractionEngine;
import com.aliyun.aliinteraction.enums.BroadcastType;
import com.aliyun.aliinteraction.listener.SimpleMessageListener;
import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.LeaveGroupModel;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.coorchice.library.SuperTextView;
import com.example.zhouwei.library.CustomPopWindow;
import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.adapter.ChatBlackAdapter;
import com.platform.info.adapter.TabAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.config.HttpConfig;
import com.platform.info.dialog.ShareDialogFragment;
import com.platform.info.entity.ChatBack;
import com.platform.info.entity.LivePlayInfo;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.LeaveClassEventBusBean;
import com.platform.info.entity.other.SyncLiveStata;
import com.platform.info.ui.agedcollege.fragment.ChatFragment;
import com.platform.info.ui.agedcollege.fragment.IntroduceFragment;
import com.platform.info.ui.home.fragment.MyDialogFragment;
import com.platform.info.util.MyLog;
import com.platform.info.util.SPManager;
import com.platform.info.util.ScreenUtils;
import com.platform.info.util.StringUtils;
import com.platform.info.util.ToastUtils;
import com.platform.info.util.livepush.VideoRecordViewManager;
import com.platform.info.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LivePlayActivity extends BaseActivity<LivePlayPresenter> implements LivePlayView {
    // 直播视频
    @BindView(R.id.play_view)
    SurfaceView sv_playview;


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.stv_live)
    SuperTextView stvLive;

    @BindView(R.id.stv_online_num)
    SuperTextView stvOnlineNum;

    @BindView(R.id.ll_before_live)
    LinearLayout llBeforeLive;

    @BindView(R.id.iv_tofullscreen)
    ImageView ivToFullScreen;

    @BindView(R.id.iv_tounfullscreen)
    ImageView ivToUnFullScreen;

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    @BindView(R.id.vp)
    NoScrollViewPager viewPager;

    @BindView(R.id.tv_liveplay)
    SuperTextView tvLiveplay;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;



    // 横竖屏切换显示/隐藏的控件
    @BindView(R.id.ll_onlive_common)
    LinearLayout llOnliveCommon;

    @BindView(R.id.rl_title2)
    RelativeLayout rlTitle2;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;

    @BindView(R.id.ll_fullgroup)
    LinearLayout llFullgroup;
    @BindView(R.id.ll_full_adapt_input)
    LinearLayout llFullAdaptInput;
    @BindView(R.id.ll_unfullgroup)
    LinearLayout llUnfullgroup;
    @BindView(R.id.iv_back3)
    ImageView ivBack3;
    @BindView(R.id.ll_title3)
    LinearLayout llTitle3;
    @BindView(R.id.tv_title3)
    TextView mTvTitle3;
    @BindView(R.id.stv_live3)
    SuperTextView stvLive3;
    @BindView(R.id.stv_online_num3)
    SuperTextView stvOnlineNum3;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_bottom)
    View viewBottom;


    @BindView(R.id.view_fullcommentleft)
    View view_fullcommentleft;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.view_fulllistbottom)
    View view_fulllistbottom;

    @BindView(R.id.ll_fullgroup_dynamicweight)
    LinearLayout ll_fullgroup_dynamicweight;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.view_msglist_dynamicweight)
    View view_msglist_dynamicweight;





    /**
     * Set by showChatMessages when an older page is prepended. The next scrollChatToBottom run
     * then scrolls to position 0 instead of the end and clears the flag, so one history load jumps
     * to the top only once.
     */
    public static boolean scrollToTopPending = false;//定义标志位

    /**
     * Static and public, so it outlives this instance; initViews nulls it and showPlayInfo fills
     * it. onDestroy, the share click and updateLayoutForScreen check for null, while
     * playFirstArtcUrl and sendChatMessage expect it to be set already.
     */
    public static LivePlayInfo livePlayInfo;

    /**
     * Ordered oldest first: history pages are inserted at index 0 and live messages are appended
     * at the end. chatAdapter is built on this same list, so changes appear once
     * notifyDataSetChanged runs from the sync event.
     */
    public static List<ChatBack.ListBean> chatList = new ArrayList<>();

    private ChatBlackAdapter chatAdapter;
    /**
     * Rebuilt on each comment tap. The keyboard listener and the dismiss handlers read these
     * fields when they fire, so they act on the newest popup and its EditText.
     */
    private CustomPopWindow commentPopWindow;
    private EditText commentEditText;
    private LinearLayout commentRootLayout;
    /**
     * Guards the KeyboardUtils registration, so repeated comment popups add only one soft-input
     * listener for the activity.
     */
    private boolean softInputListenerRegistered = false;


    /**
     * Created in initViews, reused for every stream by playUrl, and stopped and released in
     * onDestroy.
     */
    private AliPlayer aliPlayer;

    /**
     * Room id from the "id" extra written by start(). It is used for play info, chat paging, chat
     * posting, sync events and the share link.
     */
    private String liveId;


    //加载动态库
    static {
        // Runs once when the class loads. If the native RtsSDK library cannot be found, loading
        // the class fails with UnsatisfiedLinkError before any instance exists.
        System.loadLibrary("RtsSDK");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 关键方法：监听屏幕旋转
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the already-updated resources configuration rather than newConfig. Landscape
        // always gets the full-screen layout, portrait falls back to the user's fullScreen choice,
        // and any other orientation value changes nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("LANDSCAPE = ", String.valueOf(Configuration.ORIENTATION_LANDSCAPE));
            updateLayoutForScreen(true, true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("LANDSCAPE = ", String.valueOf(Configuration.ORIENTATION_PORTRAIT));
            //竖屏时按用户选择的全屏或普通状态显示
            updateLayoutForScreen(false, fullScreen);
        }
    }

    /**
     * Teardown order: leave the IM group if the play info named one, post a leave-class event
     * carrying the live module name and liveId, stop and release the player, then free
     * VideoRecordViewManager. The leave event is posted even if play info never arrived.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (livePlayInfo != null && !StringUtils.isEmpty(livePlayInfo.getImGroupId())) {
            leaveImGroup(livePlayInfo.getImGroupId());
        }
        postEvent(R.id.msg_agedcollege_live_leaveclass, new LeaveClassEventBusBean(NewModuleTypeEnum.LIVE.getName(), liveId));
        if (aliPlayer != null) {
            aliPlayer.stop();
            aliPlayer.release();
        }
        VideoRecordViewManager.release(getApplicationContext());
    }

    @Override
    public void onMessageEvent(Message event) {
        super.onMessageEvent(event);
        // Only the chat-sync id is handled. It is posted after a live message is appended and
        // after a history page is prepended, and both cases refresh the whole adapter and then
        // scroll.
        switch (event.what) {
            case R.id.msg_agedcollege_sync_chatmsg: {
                chatAdapter.notifyDataSetChanged();
                scrollChatToBottom();
            }
            break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with VideoRecordViewManager.release in onDestroy.
        VideoRecordViewManager.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void prepareState() {
    }


    /**
     * Launches the room; the id travels as the "id" extra, which initViews reads back into liveId.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Called from the group listener on every join and leave notice; its body is empty, so those
     * notices are only logged.
     */
    private synchronized void onGroupMembershipChanged() {
    }

    private void scrollChatToBottom() {
        // 使用postDelayed确保在列表数据变化后执行滚动
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollToTopPending) {
                    mRecyclerView.smoothScrollToPosition(0);
                    scrollToTopPending = false;
                } else if (chatList.size() > 0) {
                    mRecyclerView.smoothScrollToPosition(chatList.size() - 1);
                }
            }
        }, 200);
    }


    private synchronized void playFirstArtcUrl() {
        // Plays only the first entry whose type is "artcUrl"; later entries and other types are
        // ignored. A null or empty list returns without touching the player. Used by the 10005
        // message; showPlayInfo repeats the same scan inline.
        if (livePlayInfo.getLiveUrls() == null || livePlayInfo.getLiveUrls().size() <= 0) {
            return;
        }
        int i = 0;
        for (i = 0; i < livePlayInfo.getLiveUrls().size(); i++) {
            if (livePlayInfo.getLiveUrls().get(i).getType().equals("artcUrl")) {
                playUrl("", livePlayInfo.getLiveUrls().get(i).getUrl(), "");
                break;
            }
        }
    }

    /**
     * 加入im聊天群
     *
     * @param groupId
     */
    private synchronized void joinImGroup(String groupId) {
        // An empty group id does nothing. The join request carries the stored user name as
        // nickname, broadcast type ALL and statistics on, and its result is only logged. The
        // message listener is registered right away, not after the join succeeds.
        try {
            if (!StringUtils.isEmpty(groupId)) {
                ImJoinGroupReq req = new ImJoinGroupReq();
                req.groupId = groupId;
                req.userNick = SPManager.getUserName();
                req.broadCastType = BroadcastType.ALL.getValue();
                req.broadCastStatistics = true;
                MyLog.error("agedcollege", "加入群组 " + req.userNick);
                InteractionEngine.instance().getInteractionService().joinGroup(req, new com.aliyun.aliinteraction.base.Callback<ImJoinGroupRsp>() {
                    @Override
                    public void onSuccess(ImJoinGroupRsp response) {
                        MyLog.error("agedcollege", "加入群组 " + response.toString() + "，成功");
                    }

                    @Override
                    public void onError(com.aliyun.aliinteraction.base.Error error) {
                        MyLog.error("agedcollege", "加入群组  失败 " + error.toString());
                    }
                });
                InteractionEngine.instance().setMessageListener(groupId, new SimpleMessageListener() {
                    @Override
                    public void onCustomMessageReceived(com.aliyun.aliinteraction.model.Message<String> message) {
                        super.onCustomMessageReceived(message);
                        MyLog.error("agedcollege", "收到消息： " + message.toString());
                        // Each custom message is dispatched on its type. Any parse or lookup
                        // failure is caught here and only printed, so one bad message does not
                        // stop later ones.
                        try {
                            if (message.type == 10001) {
                                // The chat payload is JSON with a "content" field, the same shape
                                // sendChatMessage builds; the sender id and nick come from the
                                // message envelope.
                                JSONObject jsonObject = JSON.parseObject(message.data);
                                //收到聊天信息
                                ChatBack.ListBean bean = new ChatBack.ListBean(jsonObject.getString("content"), message.senderInfo.userId, message.senderInfo.userNick);
                                chatList.add(bean);
                                // The posted sync event makes onMessageEvent refresh the adapter
                                // and scroll to the new last item.
                                postEvent(R.id.msg_agedcollege_sync_chatmsg, null);
                            } else if (message.type == 10003) {
                                // 直播未开始
                                new Handler().postDelayed(() -> presenter.requestPlayInfo(liveId), 2000);
                            } else if (message.type == 10004) {
                                // 直播结束
                                SyncLiveStata syncLiveStata = new SyncLiveStata();
                                // The end message posts the ended state, opens LiveEndActivity
                                // with the current play info and finishes this screen, whose
                                // onDestroy then leaves the group.
                                syncLiveStata.setId(liveId);
                                syncLiveStata.setState("直播结束");
                                postEvent(R.id.msg_agedcollege_live_syncstate, syncLiveStata);
                                LiveEndActivity.start(activity, livePlayInfo);
                                finish();
                            } else if (message.type == 10005) {
                                // 直播进行中: the live views replace the notice, as the play info's 直播中 does.
                                new Handler().postDelayed(() -> {
                                    // Runs 3000 ms after the notice, then shows the live controls
                                    // and starts the first artcUrl stream.
                                    llBeforeLive.setVisibility(View.GONE);
                                    ivToFullScreen.setVisibility(View.VISIBLE);
                                    llOnliveCommon.setVisibility(View.VISIBLE);
                                    playFirstArtcUrl();
                                }, 3000);
                            } else if (message.type == 10006) {
                                // 直播统计信息
                                JSONObject jsonObject = JSON.parseObject(message.data);
                                // Content is two numbers joined by '_'. For example, "120_35"
                                // shows "120人次 35人在线" in both count badges. A string without '_'
                                // splits into one element, and the resulting index error is caught
                                // below.
                                String string = jsonObject.getString("content");
                                String[] split = string.split("_");
                                stvOnlineNum.setText(split[0] + "人次 " + split[1] + "人在线");
                                stvOnlineNum3.setText(split[0] + "人次 " + split[1] + "人在线");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onJoinGroup(com.aliyun.aliinteraction.model.Message<JoinGroupModel> message) {
                        super.onJoinGroup(message);
                        MyLog.error("agedcollege", "加入群组 " + message.toString());
                        onGroupMembershipChanged();
                    }

                    @Override
                    public void onLeaveGroup(com.aliyun.aliinteraction.model.Message<LeaveGroupModel> message) {
                        super.onLeaveGroup(message);
                        MyLog.error("agedcollege", "离开群组 " + message.toString());
                        onGroupMembershipChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.error("agedcollege", "加入群组报错 " + e.toString());
        }
    }

    /**
     * 退出im聊天群
     *
     * @param groupId
     */
    private synchronized void leaveImGroup(String groupId) {
        try {
            // An empty group id does nothing. The leave result is only logged, and afterwards a
            // listener is registered for the group that only logs leave notices.
            if (!StringUtils.isEmpty(groupId)) {
                ImLeaveGroupReq req = new ImLeaveGroupReq();
                req.groupId = groupId;
                req.broadCastType = BroadcastType.ALL.getValue();
                InteractionEngine.instance().getInteractionService().leaveGroup(req, new com.aliyun.aliinteraction.base.Callback<ImLeaveGroupRsp>() {
                    @Override
                    public void onSuccess(ImLeaveGroupRsp response) {
                        MyLog.error("agedcollege", "退出群组 " + groupId + "，成功");
                    }

                    @Override
                    public void onError(com.aliyun.aliinteraction.base.Error error) {
                        MyLog.error("agedcollege", "退出群组 " + groupId + " 失败 " + error.toString());
                    }
                });
                InteractionEngine.instance().setMessageListener(groupId, new SimpleMessageListener() {
                    @Override
                    public void onLeaveGroup(com.aliyun.aliinteraction.model.Message<LeaveGroupModel> message) {
                        super.onLeaveGroup(message);
                        MyLog.error("agedcollege", "退出群组 " + message.toString());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.error("agedcollege", "退出群组报错 " + e.toString());
        }
    }

    public synchronized void sendChatMessage(final String message) {
        try {
            // Blank text shows a toast and stops. A room without an IM group id sends nothing and
            // shows nothing.
            if (StringUtils.isEmpty(message)) {
                ToastUtils.showLong("发送消息不能为空");
                return;
            }
            if (!StringUtils.isEmpty(livePlayInfo.getImGroupId())) {
                ImSendMessageToGroupReq req = new ImSendMessageToGroupReq();
                req.groupId = livePlayInfo.getImGroupId();
                // Type 10001 and a {"content": text} body match what the joinImGroup listener
                // parses as chat; for example, "hi" goes out as {"content":"hi"}. Audit and mute
                // checks stay on.
                req.type = 10001;
                req.skipAudit = false;
                req.skipMuteCheck = false;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", message);
                req.data = jsonObject.toJSONString();
                InteractionEngine.instance().getInteractionService().sendMessageToGroup(req, new com.aliyun.aliinteraction.base.Callback<ImSendMessageToGroupRsp>() {
                    @Override
                    public void onSuccess(ImSendMessageToGroupRsp response) {
                        MyLog.error("agedcollege", "发送im消息成功 " + response.toString());
                        // Only after the IM send succeeds is the text also handed to the presenter
                        // with liveId; a failed send is only logged. The local chatList is not
                        // changed here.
                        presenter.sendMessage(liveId, message);
                    }

                    @Override
                    public void onError(com.aliyun.aliinteraction.base.Error error) {
                        MyLog.error("agedcollege", "发送im消息失败 " + error.toString());
                    }
                });
            }
        } catch (Exception e) {
            // A null livePlayInfo or an SDK exception ends up here and is only logged.
            e.printStackTrace();
            MyLog.error("agedcollege", "发送im消息错误 " + e.toString());
        }
    }

    /**
     * Tab pages in the same order as tabTitles; onPageSelected indexes into this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Override
    public void initViews() {
        // chatList and livePlayInfo are static and outlive the activity instance. Resetting them
        // here keeps messages and play info from a previously opened room out of this one.
        chatList.clear();
        livePlayInfo = null;
        prepareState();
        // Lays out for the current orientation before play info exists, so in landscape the live
        // badge and counts start hidden.
        updateLayoutForScreen(false, fullScreen);

        liveId = getIntent().getStringExtra("id");
        presenter = new LivePlayPresenter(this);

        // Clicks from all these views are routed to onViewClick.
        setOnClickListeners(ivBack, ivBack2, ivBack3, ivShare, ivToFullScreen, ivToUnFullScreen, ivEmoji, tvLiveplay, tvComment);

        tabTitles.clear();
        tabTitles.add("简介");
        tabTitles.add("互动");
        fragments.clear();
        fragments.add(new IntroduceFragment());
        fragments.add(new ChatFragment());

        TabAdapter pagerAdapter = new TabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count of 2, so neither fragment is destroyed when switching
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Broadcasts the selected page's class name, for example "ChatFragment" for index
                // 1.
                postEvent(R.id.msg_agedcollege_switch_playfragment, fragments.get(i).getClass().getSimpleName());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // One player for the activity's lifetime: no looping, dark background, aspect-fit scaling,
        // sound on and normal speed. Its error and rendering callbacks only log.
        aliPlayer = AliPlayerFactory.createAliPlayer(this);
        aliPlayer.setLoop(false);
        // 设置背景色
        aliPlayer.setVideoBackgroundColor(Color.parseColor("#282828"));
        // 设置视频呈现模式
        aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        aliPlayer.setMute(false);
        aliPlayer.setSpeed(1.0f);
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                MyLog.error("agedcollege", "播放错误：" + errorInfo.getCode() + "," + errorInfo.getMsg() + "," + errorInfo.getExtra());
            }
        });
        aliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                MyLog.error("agedcollege", "流准备完成，视频时长：" + aliPlayer.getDuration());
            }
        });
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                infoBean.getCode();
                if (InfoCode.BufferedPosition == infoBean.getCode()) {
                    //缓冲位置
                }
            }
        });
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                MyLog.error("agedcollege", "播放器状态：" + newState);
                if (newState == 7) {
                    sv_playview.setVisibility(View.GONE);
                }
            }
        });


        // Load-more is off, so pulling down is the only way to page back through history;
        // showChatMessages turns refresh off after the last page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setHeaderHeight(0.8f);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Calls loadOlderChatMessages, which loads the page older than chatList.get(0).
                loadOlderChatMessages();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        });


        // The adapter shares the static chatList, so changes made to the list elsewhere need only
        // a notify.
        chatAdapter = new ChatBlackAdapter(chatList);
        mRecyclerView.setAdapter(chatAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setStackFromEnd(true);//RecyclerView 内容从底部往上排布
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        // With chatList just emptied in initViews, this history request uses the current time as
        // its cursor.
        presenter.requestPlayInfo(liveId);
        loadOlderChatMessages();
    }


    public synchronized void loadOlderChatMessages() {
        // The cursor is the tId of chatList's first, oldest item. When the list is empty it is the
        // current time in milliseconds as a string. The reply arrives in showChatMessages.
        presenter.loadChatMessages(liveId, chatList == null || chatList.size() == 0 ? System.currentTimeMillis() + "" : chatList.get(0).gettId());
    }

    /**
     * The user's full-screen toggle, changed only by the two full-screen buttons. The portrait
     * layout follows it and landscape ignores it.
     */
    private boolean fullScreen = false;


    /**
     * Replaces whatever stream is playing: it unlocks rotation, hides the surface and stops, then
     * sets the new URL, prepares, starts and shows the surface again.
     */
    private void playUrl(String title, String url, String originUrl) {
        MyLog.error("agedcollege", "直播拉流url地址：" + url);
        if (aliPlayer == null)
            return;
        // SCREEN_ORIENTATION_UNSPECIFIED leaves orientation to the system once a stream begins.
        int newOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; // 自动
        setRequestedOrientation(newOrientation);

        sv_playview.setVisibility(View.INVISIBLE);

        aliPlayer.stop();

        // 赋值urlSource 传递给 aliplayer
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        aliPlayer.setDataSource(urlSource);
        // 准备播放
        aliPlayer.prepare();
        SurfaceHolder holder = sv_playview.getHolder();
        // The player draws only while it holds the surface. surfaceCreated attaches it,
        // surfaceChanged redraws on resize, and surfaceDestroyed detaches it before the surface
        // goes away.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // 设置surface
                aliPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                aliPlayer.setDisplay(null);
            }
        });
        // 开始播放
        aliPlayer.start();
        sv_playview.setVisibility(View.VISIBLE);
    }


    @Override
    public synchronized void showPlayInfo(LivePlayInfo livePlayInfo) {
        // Assigns the static livePlayInfo, so the value stays reachable after this activity is
        // gone. The layout is refreshed first because the landscape badges depend on status.
        // Titles, an intro-fragment sync event and a status sync event follow.
        this.livePlayInfo = livePlayInfo;
        updateLayoutForScreen(false, fullScreen);
        mTvTitle.setText(this.livePlayInfo.getTitle());
        mTvTitle2.setText(this.livePlayInfo.getTitle());

        postEvent(R.id.msg_agedcollege_sync_introducefragment, "");

        SyncLiveStata syncLiveStata = new SyncLiveStata();
        syncLiveStata.setId(liveId);
        syncLiveStata.setState(this.livePlayInfo.getStatus());
        postEvent(R.id.msg_agedcollege_live_syncstate, syncLiveStata);
        // Status strings drive the screen: "未开始" shows the not-started notice, "直播中" shows live
        // controls and plays the first artcUrl, and "直播结束" shows a toast and finishes. Any other
        // value leaves the views unchanged.
        if (this.livePlayInfo.getStatus().equals("未开始")) {
            llBeforeLive.setVisibility(View.VISIBLE);
            ivToFullScreen.setVisibility(View.GONE);
            llOnliveCommon.setVisibility(View.GONE);
        } else if (this.livePlayInfo.getStatus().equals("直播中")) {
            llBeforeLive.setVisibility(View.GONE);
            ivToFullScreen.setVisibility(View.VISIBLE);
            llOnliveCommon.setVisibility(View.VISIBLE);
            if (this.livePlayInfo.getLiveUrls() != null && this.livePlayInfo.getLiveUrls().size() > 0) {
                int i = 0;
                for (i = 0; i < this.livePlayInfo.getLiveUrls().size(); i++) {
                    if (this.livePlayInfo.getLiveUrls().get(i).getType().equals("artcUrl")) {
                        playUrl("", this.livePlayInfo.getLiveUrls().get(i).getUrl(), "");
                        break;
                    }
                }
            }
        } else if (this.livePlayInfo.getStatus().equals("直播结束")) {
            ToastUtils.showLong("直播结束");
            finish();
        }

        // Joining runs on every showPlayInfo call, including the re-fetch triggered by a 10003
        // message.
        if (!StringUtils.isEmpty(this.livePlayInfo.getImGroupId())) {
            joinImGroup(this.livePlayInfo.getImGroupId());
        }
    }

    /**
     * Binds the new popup's root and EditText into fields, registers the soft-input listener once,
     * and makes a tap on the popup's outer area close it.
     */
    private void bindCommentPopup(View popView) {
        commentRootLayout = (LinearLayout) popView.findViewById(R.id.ll_root);
        commentEditText = (EditText) popView.findViewById(R.id.et_comment);

        if (!softInputListenerRegistered) {
            softInputListenerRegistered = true;
            KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public void onSoftInputChanged(int height) {
                    MyLog.error("keyboard", "高度：" + height + ",,,屏幕高度：" + ScreenUtils.getScreenHeight(activity));
                    // A keyboard taller than a third of the screen counts as open; on a 1920 px
                    // screen, for example, that is anything above 640 px. A shorter height counts
                    // as closed and dismisses the popup with both texts cleared.
                    if (height > (ScreenUtils.getScreenHeight(activity) / 3)) {
                        commentEditText.setText("");
                    } else {
                        commentEditText.setText("");
                        tvComment.setText("");
                        commentPopWindow.dissmiss();
                    }
                }
            });
        }
        popView.findViewById(R.id.view_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentEditText.clearFocus();
                tvComment.requestFocus();
                tvComment.requestFocusFromTouch();
                ScreenUtils.hideSoftInput(activity, commentEditText);
                commentPopWindow.dissmiss();
            }
        });
    }

    @Override
    public void showChatMessages(ChatBack chatBacks) {
        // 标记需要滚动到顶部
        scrollToTopPending = true;
        ChatFragment.scrollToTop = true;

        // Refresh and load-more are both finished, so the header stops spinning whichever one
        // started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Refresh is disabled once the current page is the last one, for example pageNo 3 with
        // totalPage 3.
        if (chatBacks.getTotalPage() <= chatBacks.getPageNo()) {
            //没有更多数据了
            smartRefreshLayout.setEnableRefresh(false);
        }
        Collections.reverse(chatBacks.getList());
        chatList.addAll(0, chatBacks.getList());
        postEvent(R.id.msg_agedcollege_sync_chatmsg, null);
        // The whole page is also posted for listeners of the IM-list event.
        postEvent(R.id.msg_agedcollege_get_im_list, chatBacks);
    }

    /**
     * Shows the share dialog with the given text, image and link; the listener is passed both to
     * the constructor and to setPromptListener.
     */
    public void showPromptDialog(String title, String content, String image, String shareUrl, ShareDialogFragment.PromptBtnListener promptBtnListener) {
        ShareDialogFragment mDialogFragment = new ShareDialogFragment(title, content, image, shareUrl, promptBtnListener);
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mDialogFragment.show(getSupportFragmentManager());
        mDialogFragment.setPromptListener(promptBtnListener);
    }

    /**
     * 横竖屏切换后的布局处理，按是否有全屏状态切换各控件的显示
     *
     * @param isLandscape 是否横屏
     * @param isFullScreen 是否全屏
     */
    private void updateLayoutForScreen(boolean isLandscape, boolean isFullScreen) {
        // Layout follows landscape and the fullScreen field. When landscape is true, the
        // full-screen group is shown whatever fullScreen holds, and the top live badge and counts
        // appear only while the status is "直播中".
        boolean landscape = com.blankj.utilcode.util.ScreenUtils.isLandscape();
        // Landscape: the status bar is hidden, the full-screen group and its input are shown, and
        // the portrait title gives way to the landscape title bar.
        if (landscape) {
            BarUtils.setStatusBarVisibility(activity, false);
            setTopBarStyle(false);
            viewTop.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            llFullgroup.setVisibility(View.VISIBLE);
            llFullAdaptInput.setVisibility(View.VISIBLE);
            llUnfullgroup.setVisibility(View.GONE);

            rlTitle2.setVisibility(View.GONE);
            llTitle3.setVisibility(View.VISIBLE);
            stvLive.setVisibility(View.GONE);//顶部直播
            stvOnlineNum.setVisibility(View.GONE);
            // In landscape the badges show only when play info exists and its status is "直播中";
            // before showPlayInfo runs they stay hidden.
            if (livePlayInfo != null && livePlayInfo.getStatus().equals("直播中")) {
                stvLive3.setVisibility(View.VISIBLE);//顶部直播
                stvOnlineNum3.setVisibility(View.VISIBLE);
            } else {
                stvLive3.setVisibility(View.GONE);//顶部直播
                stvOnlineNum3.setVisibility(View.GONE);
            }
            ivToUnFullScreen.setVisibility(View.GONE);

            view_fullcommentleft.setVisibility(View.VISIBLE);
            view_fulllistbottom.setVisibility(View.GONE);

            ll_fullgroup_dynamicweight.setVisibility(View.GONE);
            view_msglist_dynamicweight.setVisibility(View.VISIBLE);

        } else {
            // Portrait: the settings shared by both portrait modes come first. Then fullScreen
            // chooses between the full-screen group and the normal layout with its top and bottom
            // spacers.
            BarUtils.setStatusBarVisibility(activity, true);
            rlTitle2.setVisibility(View.VISIBLE);
            llTitle3.setVisibility(View.GONE);
            stvOnlineNum.setVisibility(View.VISIBLE);
            ivToUnFullScreen.setVisibility(View.VISIBLE);
            stvLive.setVisibility(View.VISIBLE);//顶部直播
            stvLive3.setVisibility(View.GONE);//顶部直播

            view_fullcommentleft.setVisibility(View.GONE);
            view_fulllistbottom.setVisibility(View.VISIBLE);

            ll_fullgroup_dynamicweight.setVisibility(View.VISIBLE);
            view_msglist_dynamicweight.setVisibility(View.GONE);
            if (fullScreen) {
                setTopBarStyle(false);
                viewTop.setVisibility(View.GONE);
                viewBottom.setVisibility(View.GONE);
                llFullgroup.setVisibility(View.VISIBLE);
                llFullAdaptInput.setVisibility(View.VISIBLE);
                llUnfullgroup.setVisibility(View.GONE);
                //滚动聊天列表
                scrollChatToBottom();
            } else {
                //非全屏
                setTopBarStyle(true);
                viewTop.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.VISIBLE);
                llFullgroup.setVisibility(View.GONE);
                llFullAdaptInput.setVisibility(View.GONE);
                llUnfullgroup.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleText(String text) {
    }

    @TargetApi(21)
    private void setupTransition() {
    }

    private void resetViews() {
    }

    @Override
    public void initSavedState(@Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound by the @BindView fields.
        return R.layout.activity_liveplay2;
    }


    @Override
    public void onViewClick(@NonNull @NotNull View action) {
        // Routes the clicks registered in initViews.
        switch (action.getId()) {
            case R.id.iv_back:
            case R.id.iv_back2:
            case R.id.iv_back3:
                finish();
                break;
            case R.id.iv_share:
                if (livePlayInfo != null) {
                    String title = livePlayInfo.getTitle();
                    // The share link is the share-detail base URL plus ?id=liveId. The description
                    // is the title passed through ellipsizeByBytes with a limit of 60. Nothing
                    // happens before play info has loaded.
                    String url = HttpConfig.getShareDetailUrl() + "?id=" + liveId;
                    String image = livePlayInfo.getMediaUrl();
                    showPromptDialog(title, ellipsizeByBytes(title, 60), image, url, new ShareDialogFragment.PromptBtnListener() {
                        @Override
                        public void onSelected(String type) {
                        }
                    });
                }
                break;
            case R.id.iv_tofullscreen:
                // The full-screen buttons only flip the field and re-run the layout; the device
                // orientation is not changed.
                fullScreen = true;
                updateLayoutForScreen(false, fullScreen);
                break;
            case R.id.iv_tounfullscreen:
                fullScreen = false;
                updateLayoutForScreen(false, fullScreen);
                break;
            case R.id.iv_emoji:
                //打開表情弹框
                MyDialogFragment myDialogFragment = new MyDialogFragment();
                // The emoji picker opens as a dialog fragment tagged with this class's simple
                // name.
                myDialogFragment.show(getSupportFragmentManager(), LivePlayActivity.class.getSimpleName());
                break;
            case R.id.tv_comment: {
                //弹出评论输入框
                View popView = LayoutInflater.from(activity).inflate(R.layout.layput_pop_comment, null);
                // A new popup and view are built on each tap. Dismissing the popup by any route
                // clears both the EditText and tvComment.
                commentPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                        .setView(popView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                commentEditText.setText("");
                                tvComment.setText("");
                            }
                        })
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create();
                bindCommentPopup(popView);
                // Anchored at the bottom of the root layout. Focus and the keyboard are requested
                // 600 ms later, after the popup is attached.
                commentPopWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                //设置键盘弹出
                commentEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentEditText.requestFocus();
                        ScreenUtils.showSoftInput(activity, commentEditText);
                    }
                }, 600);
                commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, @org.jetbrains.annotations.Nullable KeyEvent event) {
                        // The send action passes trimmed text, so whitespace-only input hits the
                        // empty-text toast in sendChatMessage. The field is cleared and the popup
                        // closed either way, and returning false leaves further handling of the
                        // action to the system.
                        if (actionId == 4) {  //发送消息
                            ((LivePlayActivity) activity).sendChatMessage(commentEditText.getText().toString().trim());
                            commentEditText.setText("");
                            commentPopWindow.dissmiss();
                        }
                        return false;
                    }
                });
                break;
            }
            default:
                break;
        }
    }

}
