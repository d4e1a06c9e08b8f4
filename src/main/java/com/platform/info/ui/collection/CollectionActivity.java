/*
 * Lists the user's collected items in a swipeable list. A pull to refresh asks CollectionPresenter
 * for the list, and onListLoaded passes the result to refreshList, which fills dataList and
 * switches between the list and the empty-state text. Swiping a row reveals one right-side button
 * whose click asks the presenter to drop that collection; onItemRemoved then deletes the row and
 * posts an update event. Tapping a row opens a detail screen chosen from its firstType and
 * secondType. Event-bus messages patch counts and states of a matching row in place, and lifecycle
 * hooks pause, resume and release JZVideoPlayer playback.
 */
package com.platform.info.ui.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.adapter.CollectionAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.SyncNumBean;
import com.platform.info.entity.other.VideoPlayInfo;
import com.platform.info.ui.agedcollege.achievement.AchievementDetailActivity;
import com.platform.info.ui.agedcollege.linkdetail.LinkDetailActivity;
import com.platform.info.ui.agedcollege.specialcolumn.SpecialColumnListActivity;
import com.platform.info.ui.agedcollege.videoplay.VideoPlayActivity;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.util.MyLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity<CollectionPresenter> implements CollectionView {

    /**
     * The context argument only builds the intent, which carries no extras, matching the empty
     * handleExtras; ActivityUtils starts it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private CollectionAdapter adapter;

    /**
     * Page index read by refreshList, where 1 means replace the list; only the refresh listener
     * sets it, always to 1.
     */
    private int pageNum = 1;

    /**
     * This list is passed to the CollectionAdapter constructor. refreshList and onMessageEvent
     * change it in place and then notify the adapter, while the menu, tap and removal handlers
     * also read rows through adapter.getData().
     */
    private List<ActivityRegister.ListBean> dataList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every JZVideoPlayer video when the screen is destroyed, so playback does not
        // outlast it.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is told about pause and resume so that its playback follows the activity
        // lifecycle.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    public void initViews() {
        // The presenter is created here, so initViews must run before any list or removal request
        // is made.
        presenter = new CollectionPresenter(this);
        setToolbarTitle(R.string.collection);
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Each row gets a single right-side menu item, 100 dp wide and as tall as the row,
                // labelled to cancel the collect.
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                        .setText("取消收藏")
                        .setBackgroundColorResource(R.color.app_color)
                        .setTextColor(ColorUtils.getColor(R.color.white))
                        .setWidth(SizeUtils.dp2px(100.0f))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                swipeRightMenu.addMenuItem(deleteItem);
            }
        };
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPosition) {
                swipeMenuBridge.closeMenu();
                swipeMenuBridge.getDirection();
                swipeMenuBridge.getPosition();
            }
        };
        mRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The click sends state "0" with the row's id and its position. The row is removed
                // only after the server call succeeds, through onItemRemoved.
                presenter.removeCollect(adapter.getData().get(position).getId(), "0", position);
            }
        });

        // A refresh always starts from the first page. loadCollections issues nothing but the list
        // request.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // finishRefresh stops the spinner at once, before the response arrives.
            mRefreshLayout.finishRefresh();
            pageNum = 1;
            loadCollections();
        });

        // setEnableLoadMore(false) below keeps this listener from firing while load-more stays
        // disabled.
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            mRefreshLayout.finishLoadMore();
        });

        mRefreshLayout.setEnableLoadMore(false);

        adapter = new CollectionAdapter(dataList);

        adapter.setOnItemClickListener((view, position) -> {
        });

        mRecyclerView.setAdapter(adapter);
        // 回调接口
        adapter.setOnItemClickListener((view, position) -> {

            // Dispatch works by firstType, then secondType. For example, REPLAY with PLAYBACK
            // opens VideoPlayActivity, RECORD with LINK opens LinkDetailActivity, "8" with WORKS
            // opens AchievementDetailActivity, firstType 1, 2, 3, 4 or 7 opens InfoDetailActivity
            // with 0, and any other firstType opens it with 1. A REPLAY, RECORD or "8" row whose
            // secondType matches none of its cases opens nothing.
            MyLog.error("agedcollege", "收藏点击：" + dataList.get(position).getFirstType() + "，" + dataList.get(position).getTitle());
            if (StringUtils.equals(NewModuleTypeEnum.REPLAY.getName(), dataList.get(position).getFirstType())) {
                if (StringUtils.equals("PLAYBACK", dataList.get(position).getSecondType())) {
                    VideoPlayActivity.start(CollectionActivity.this, dataList.get(position));
                } else if (StringUtils.equals("GENERAL", dataList.get(position).getSecondType())) {
                    SpecialColumnListActivity.start(CollectionActivity.this, dataList.get(position).getId(), dataList.get(position).getFirstType());
                }
            } else if (StringUtils.equals(NewModuleTypeEnum.RECORD.getName(), dataList.get(position).getFirstType())) {
                if (StringUtils.equals("CLASS", dataList.get(position).getSecondType())) {
                    VideoPlayActivity.start(CollectionActivity.this, dataList.get(position));
                } else if (StringUtils.equals("VIDEO", dataList.get(position).getSecondType())) {
                    SpecialColumnListActivity.start(CollectionActivity.this, dataList.get(position).getId(), dataList.get(position).getFirstType());
                } else if (StringUtils.equals("LINK", dataList.get(position).getSecondType())) {
                    // LinkDetailActivity takes a RecordClassListBean.ListDTO, so the collected
                    // row's fields are copied into one; the link is stored as the summary and is
                    // also passed as the url argument.
                    RecordClassListBean.ListDTO listBean = new RecordClassListBean.ListDTO();
                    listBean.setId(dataList.get(position).getId());
                    listBean.setCanCollect(false);
                    listBean.setType(NewModuleTypeEnum.RECORD.getName());
                    listBean.setTitle(dataList.get(position).getTitle());

                    listBean.setCanComment(dataList.get(position).isCanComment());
                    listBean.setCanCollect(dataList.get(position).isCanCollect());
                    listBean.setZanState(dataList.get(position).getZanState());
                    listBean.setCollectState(dataList.get(position).getCollectState());
                    // The numeric zan amount becomes text by concatenation with an empty string;
                    // for example, 5 becomes "5".
                    listBean.setNumOfZan("" + dataList.get(position).getZanAmount());
                    listBean.setNumOfMessage(dataList.get(position).getCommentAmount());
                    listBean.setSummary(dataList.get(position).getLink());
                    listBean.setCoverUrl(dataList.get(position).getPhotoAppend());
                    LinkDetailActivity.start(CollectionActivity.this, dataList.get(position).getLink(), listBean);
                }
            } else if (StringUtils.equals("8", dataList.get(position).getFirstType())) {
                if (StringUtils.equals("PHOTO", dataList.get(position).getSecondType())) {
                    InfoDetailActivity.start(CollectionActivity.this, dataList.get(position).getId(), 0);
                } else if (StringUtils.equals("WORKS", dataList.get(position).getSecondType())) {
                    AchievementDetailActivity.start(CollectionActivity.this, dataList.get(position).getId());
                } else if (StringUtils.equals("VIDEO", dataList.get(position).getSecondType())) {
                    InfoDetailActivity.start(CollectionActivity.this, dataList.get(position).getId(), 0);
                }
            } else if (StringUtils.equals("1", adapter.getData().get(position).getFirstType())
                    || StringUtils.equals("2", adapter.getData().get(position).getFirstType())
                    || StringUtils.equals("3", adapter.getData().get(position).getFirstType())
                    || StringUtils.equals("4", adapter.getData().get(position).getFirstType())
                    || StringUtils.equals("7", adapter.getData().get(position).getFirstType())) {
                InfoDetailActivity.start(CollectionActivity.this, adapter.getData().get(position).getId(), 0);
            } else {
                InfoDetailActivity.start(CollectionActivity.this, adapter.getData().get(position).getId(), 1);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // autoRefresh triggers the refresh listener above, so the first page loads as soon as the
        // views are set up.
        mRefreshLayout.autoRefresh();
    }

    private void loadCollections() {
        // Always requests type "1" with an empty name; pageNum is not part of the request.
        presenter.loadList("1", "");
    }

    private void refreshList(List<ActivityRegister.ListBean> list) {
        // On page 1 the list is replaced and scrolled to the top. On a later page, an empty result
        // steps pageNum back and a non-empty one is appended; for example, pageNum 3 with no rows
        // goes back to 2.
        if (pageNum == 1) {
            dataList.clear();
            dataList.addAll(list);
            mRecyclerView.scrollToPosition(0);
        } else if (ObjectUtils.isEmpty(list)) {
            pageNum--;
        } else {
            dataList.addAll(list);
        }

        // The whole list is redrawn after any change, then the empty-state text takes the list's
        // place when no rows remain.
        adapter.notifyDataSetChanged();

        if (ObjectUtils.isEmpty(dataList)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        // Each case scans dataList for the first row whose id equals the message's id, updates
        // that row, redraws only it and returns. With no match the list is left untouched.
        VideoPlayInfo videoPlayInfo = null;
        switch (msg.what) {
            case R.id.msg_agedcollege_sync_detailtolist:
                videoPlayInfo = (VideoPlayInfo) msg.obj;
                if (videoPlayInfo != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId().equals(videoPlayInfo.getId())) {
                            // Study progress is copied only when the message allows syncing it.
                            // Comment and praise counts are always copied, and the collected and
                            // praised flags are stored as "1" or "0".
                            if (videoPlayInfo.isCanSyncStydyProgress()) {
                                dataList.get(i).setStudyProgress(videoPlayInfo.getStudyProgress());
                            }
                            dataList.get(i).setCommentAmount("" + videoPlayInfo.getCommentNum());
                            dataList.get(i).setZanAmount(videoPlayInfo.getPraiseNum());
                            dataList.get(i).setCollectState(videoPlayInfo.isCollected() ? "1" : "0");
                            dataList.get(i).setZanState(videoPlayInfo.isPraised() ? "1" : "0");
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
                break;
            case R.id.msg_eventbus_sync_num:
                // This message carries only a comment count, so only that field of the row is
                // updated.
                SyncNumBean syncNumBean = (SyncNumBean) msg.obj;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getId().equals(syncNumBean.getId())) {
                        dataList.get(i).setCommentAmount("" + syncNumBean.getCommentNum());
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onListLoaded(ActivityRegister result) {
        // The result rows go straight to refreshList, where pageNum decides whether they replace
        // or extend the list.
        refreshList(result.getList());
    }

    @Override
    public void handleExtras(@Nullable Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void onViewClick(@NonNull View v) {


    }

    @Override
    public void onItemRemoved(int position) {
        // Posts msg_update_mine with no payload before the row is dropped.
        postEvent(R.id.msg_update_mine, null);
        // position is the index captured when the swipe button was clicked, so it points at the
        // intended row only if the list has not changed during the request.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
        // Only the empty case is handled here; the list stays visible while at least one row is
        // left.
        if (ObjectUtils.isEmpty(adapter.getData())) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        //Jcvd
        if (JZVideoPlayer.backPress()) return;
        super.onBackPressed();
    }
}
