/*
 * Shows one column: a list of its items, either replay entries or recorded-class entries depending
 * on the TYPE extra, followed by its comments, a like count and like, collect and share controls.
 * initViews reads the ID and TYPE extras, sets up the lists, and asks SpecialColumnListPresenter
 * for the column detail and the first comment page. The presenter answers through
 * SpecialColumnListView callbacks such as showPlayBackList, showRecordList and showComment. Like
 * and collect taps flip local "1"/"0" state strings before the request is sent, and the result
 * callbacks redraw the checkboxes from that local state. Counts and study progress sent back from
 * the player arrive as messages in onMessageEvent and update the matching row in place.
 */
package com.platform.info.ui.agedcollege.specialcolumn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.platform.info.R;
import com.platform.info.adapter.CommentAdapter;
import com.platform.info.adapter.ManMadeClassAdapter;
import com.platform.info.adapter.PlayBackAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.config.HttpConfig;
import com.platform.info.dialog.ShareDialogFragment;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.PlayBackListBean;
import com.platform.info.entity.other.VideoPlayInfo;
import com.platform.info.ui.agedcollege.videoplay.VideoPlayActivity;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 专栏
 */
public class SpecialColumnListActivity extends BaseActivity<SpecialColumnListPresenter> implements SpecialColumnListView {

    //通用下拉刷新
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    //专栏列表
    @BindView(R.id.recycler_column)
    RecyclerView mRecyclerView;
    //评论
    @BindView(R.id.recycler_comment)
    RecyclerView recycler_comment;
    //评论-空显示控件
    @BindView(R.id.tv_comment_empty_alert)
    TextView tv_comment_empty_alert;
    //发表评论
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    //评论数
    @BindView(R.id.tv_num)
    TextView tv_num;
    //点赞数
    @BindView(R.id.tv_like)
    TextView tv_like;

    /**
     * Its checked state is reset from likeState by showLikeResult and by the detail callbacks,
     * rather than left as the tap set it.
     */
    @BindView(R.id.cb_like)
    CheckBox cb_like;

    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;

    /**
     * Shows the collect state only; taps are taken by ll_collection, and the box is set from
     * collectState by showCollectResult and the detail callbacks.
     */
    @BindView(R.id.cb_collection)
    CheckBox cb_collection;

    @BindView(R.id.iv_comment)
    ImageView iv_comment;

    @BindView(R.id.iv_share)
    ImageView iv_share;


    /**
     * Both adapters are always created, but only the one matching columnType is attached to
     * mRecyclerView, so only that one receives item clicks and row updates on screen.
     */
    private PlayBackAdapter playBackAdapter;
    private ManMadeClassAdapter manMadeClassAdapter;
    /**
     * "1" means liked and any other value means not liked; it stays null until a detail response
     * brings a non-empty zanState, and a like tap flips it before the request is sent.
     */
    private String likeState;
    /**
     * Same encoding for collection, with "1" meaning collected; it is set from the detail response
     * and flipped locally on each permitted ll_collection tap.
     */
    private String collectState;

    /**
     * Last detail responses; only the one matching columnType is ever filled. Each stays null
     * until its load succeeds, and while it is null comment and collect taps are refused and the
     * share text stays empty.
     */
    private PlayBackListBean playBackDetail;
    private RecordClassListBean recordDetail;
    /**
     * Handed to the adapters in initLists and afterwards only cleared and refilled in place, with
     * the matching adapter notified after each change.
     */
    private List<PlayBackListBean.ListDTO> playBackList = new ArrayList<>();
    private List<RecordClassListBean.ListDTO> recordList = new ArrayList<>();
    private List<Comment.CommentListBean> commentList = new ArrayList<>();
    private String columnId = "";
    private String columnType = "";
    /**
     * Starts at 0 and is set to 1 only by pull-to-refresh. The detail callbacks clear the item
     * list only when it is 1, so the first load appends to the empty list and every load after a
     * refresh replaces it.
     */
    private int page = 0;
    private CommentAdapter commentAdapter;

    /**
     * The ID and TYPE extras written here are the keys initViews reads; TYPE must match a
     * NewModuleTypeEnum name for the column to load.
     */
    public static void start(Context context, String ID, String type) {
        Intent intent = new Intent(context, SpecialColumnListActivity.class);
        intent.putExtra("ID", ID);
        intent.putExtra("TYPE", type);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_column_list_layout;
    }

    @Override
    public void initData() {

    }

    private void initLists() {
        // The spinner is closed at once, before the reload answers; the reload then replaces the
        // item list because page becomes 1. Comments are not reloaded by a refresh.
        mRefreshLayout.setOnRefreshListener(layout -> {
            mRefreshLayout.finishRefresh();
            page = 1;
            loadColumnDetail();
        });
        // Load-more only closes its spinner; no further page is requested.
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            mRefreshLayout.finishLoadMore();
        });
        playBackAdapter = new PlayBackAdapter(this, playBackList);
        manMadeClassAdapter = new ManMadeClassAdapter(this, recordList);
        // The 3 passed here is the same value onMessageEvent compares with message.arg2 to pick
        // the praise and delete messages it acts on.
        commentAdapter = new CommentAdapter(commentList, 3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recycler_comment.setLayoutManager(new LinearLayoutManager(activity));
        //判断类型，设置不同的adapter
        if (NewModuleTypeEnum.REPLAY.getName().equals(columnType)) {
            mRecyclerView.setAdapter(playBackAdapter);
        } else if (NewModuleTypeEnum.RECORD.getName().equals(columnType)) {
            mRecyclerView.setAdapter(manMadeClassAdapter);
        }
        // recycler_comment always gets commentAdapter. When columnType matches neither REPLAY nor
        // RECORD, as when TYPE was missing and the "" default stays, mRecyclerView gets no adapter
        // at all.
        recycler_comment.setAdapter(commentAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // requireNonNull throws a NullPointerException here if the drawable resource cannot be
        // loaded.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));
        mRecyclerView.addItemDecoration(divider);
        recycler_comment.addItemDecoration(divider);

        //item点击
        playBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items whose type is the string 视频 open the player; tapping any other
                // playback type does nothing.
                PlayBackListBean.ListDTO listDTO = playBackList.get(position);
                String recordId = listDTO.getId();
                String recordType = listDTO.getType();
                if ("视频".equals(recordType)) {
                    VideoPlayActivity.start(SpecialColumnListActivity.this, listDTO);
                }
            }
        });

        manMadeClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordClassListBean.ListDTO listDTO = recordList.get(position);
                String recordId = listDTO.getId();
                String recordType = listDTO.getType();
                if ("视频".equals(recordType)) {
                    VideoPlayActivity.start(SpecialColumnListActivity.this, listDTO);
                } else if ("专栏".equals(recordType)) {
                    // A nested column opens another instance of this activity with the item's id
                    // and the current columnType, so child columns are always loaded as the same
                    // module type.
                    SpecialColumnListActivity.start(SpecialColumnListActivity.this.activity, recordId, columnType);
                }
            }
        });

    }

    private void inflateCommentFooter() {
        View view = View.inflate(this, R.layout.view_achievement_detail_comment_layout, null);
        //像是否有评论 显示
        tv_comment_empty_alert = view.findViewById(R.id.tv_comment_empty_alert);
        recycler_comment = view.findViewById(R.id.recycler_comment);
    }


    private void loadComments() {
        // Always requests page "1", which showComment then treats as the whole comment list.
        presenter.loadCommentList(columnId, "1");
    }

    private void loadColumnDetail() {
        presenter.loadColumn(columnId, columnType);
    }

    @Override
    public void onCommentPosted(Object object) {
        // The Object from the presenter is ignored; a successful post only triggers a fresh page-1
        // comment load.
        loadComments();
    }

    @Override
    public void initViews() {
        // The presenter must exist before initLists and the first loads below use it.
        presenter = new SpecialColumnListPresenter(this);
        setToolbarTitleText("专栏");
        // Missing extras leave the "" defaults in place; with an empty type, loadColumn sends no
        // request.
        String id = getIntent().getStringExtra("ID");
        String type = getIntent().getStringExtra("TYPE");
        if (id != null) {
            columnId = id;
        }
        if (type != null) {
            columnType = type;
        }
        // onViewClick receives taps on these views and dispatches them by view id.
        setOnClickListeners(tv_comment, iv_comment, cb_like, ll_collection, iv_share);
        initLists();
        // initLists runs first so the adapters exist before any response arrives. The detail and
        // comment requests are independent and may answer in either order.
        loadColumnDetail();
        loadComments();

    }

    @Override
    public void showCollectResult(Praise praise) {
        //已收藏
        if (StringUtils.equals("1", collectState)) {
            // Example: a collectState of "0" before the tap becomes "1", so a successful response
            // checks the box.
            cb_collection.setChecked(true);
        } else {
            cb_collection.setChecked(false);
        }
    }

    @Override
    public void showLikeResult(Praise praise) {
        if (praise != null) {
            //更新口头顶点赞数
            tv_like.setText(praise.getZanAmount() + "");
        }
        // The count comes from the response when there is one, but the checked state comes from
        // likeState, which the tap already flipped. A null praise leaves the count unchanged.
        if (StringUtils.equals("1", likeState)) {
            cb_like.setChecked(true);
        } else {
            cb_like.setChecked(false);
        }
    }

    //同步状态
    @Override
    public void onMessageEvent(Message message) {
        super.onMessageEvent(message);
        switch (message.what) {
            //同步当前状态
            case R.id.msg_agedcollege_sync_detailtolist:
                // This case expects message.obj to hold a VideoPlayInfo or null; any other type
                // fails the cast.
                VideoPlayInfo videoPlayInfo = (VideoPlayInfo) message.obj;
                if (videoPlayInfo != null) {
                    if (NewModuleTypeEnum.REPLAY.getName().equals(columnType)) {
                        for (int i = 0; i < playBackList.size(); i++) {
                            // Rows are matched by id, and only the first match is updated and
                            // redrawn.
                            if (playBackList.get(i).getId().equals(videoPlayInfo.getId())) {
                                //有学习进度
                                if (videoPlayInfo.isCanSyncStydyProgress()) {
                                    playBackList.get(i).setStudyProgress(videoPlayInfo.getStudyProgress());
                                }
                                // Counts are stored as strings and the two booleans as "1"/"0",
                                // the same encoding the rows use for their like and collect state.
                                // Study progress is copied only when the player allows it.
                                playBackList.get(i).setNumOfMessage(videoPlayInfo.getCommentNum() + "");
                                playBackList.get(i).setNumOfZan(videoPlayInfo.getPraiseNum() + "");
                                playBackList.get(i).setCollectState(videoPlayInfo.isCollected() ? "1" : "0");
                                playBackList.get(i).setZanState(videoPlayInfo.isPraised() ? "1" : "0");
                                playBackAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    } else if (NewModuleTypeEnum.RECORD.getName().equals(columnType)) {
                        // Same update for record columns, applied to recordList and its adapter.
                        for (int i = 0; i < recordList.size(); i++) {
                            if (recordList.get(i).getId().equals(videoPlayInfo.getId())) {
                                //有学习进度
                                if (videoPlayInfo.isCanSyncStydyProgress()) {
                                    recordList.get(i).setStudyProgress(videoPlayInfo.getStudyProgress());
                                }
                                recordList.get(i).setNumOfMessage(videoPlayInfo.getCommentNum() + "");
                                recordList.get(i).setNumOfZan(videoPlayInfo.getPraiseNum() + "");
                                recordList.get(i).setCollectState(videoPlayInfo.isCollected() ? "1" : "0");
                                recordList.get(i).setZanState(videoPlayInfo.isPraised() ? "1" : "0");
                                manMadeClassAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
                break;
            // 点赞
            case R.id.msg_praise:
                //当前页面进行回调
                if (message.arg2 == 3) {
                    // An arg1 of 1 means the comment is currently liked, so "0" is sent to unlike
                    // it; any other arg1 sends "1". Example: arg1 0 with id "c1" calls
                    // likeComment("c1", "1").
                    String id = (String) message.obj;
                    if (1 == message.arg1) {
                        //更新状态
                        presenter.likeComment(id, "0");
                    } else {
                        presenter.likeComment(id, "1");
                    }
                }
                break;
            case R.id.msg_save_comment:
                //当前页面进行回调
                String saveContent = (String) message.obj;
                break;
            // 删除评论
            case R.id.msg_delete_comment:
                // Only deletions tagged with arg2 3 are sent; the presenter answers in
                // showDeleteComment.
                if (message.arg2 == 3) {
                    String deleteID = (String) message.obj;
                    presenter.deleteComment(deleteID);
                }
                break;

        }
    }

    @Override
    public void onViewClick(@NonNull @NotNull View view) {
        // One flag serves both the comment and the collect branch. It stays false when the detail
        // has not loaded or columnType matches neither type, so the refusal toast follows, after
        // the error toast if one was shown.
        boolean isToCanComment = false;
        switch (view.getId()) {
            case R.id.tv_comment:
                try {
                    if (NewModuleTypeEnum.REPLAY.getName().equals(columnType)) {
                        if (playBackDetail != null) {
                            isToCanComment = playBackDetail.isCanComment();
                        } else {
                            ToastUtils.showLong("获取专栏详情错误");
                        }
                    } else if (NewModuleTypeEnum.RECORD.getName().equals(columnType)) {
                        if (recordDetail != null) {
                            isToCanComment = recordDetail.isCanComment();
                        } else {
                            ToastUtils.showLong("获取专栏详情错误");
                        }
                    }
                    if (isToCanComment) {
                            //点击显示弹框
                            presenter.loadFixedComments();
                    } else {
                        ToastUtils.showLong("当前专栏不可评论");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_collection:
                if (NewModuleTypeEnum.REPLAY.getName().equals(columnType)) {
                    if (playBackDetail != null) {
                        isToCanComment = playBackDetail.isCanCollect();
                    } else {
                        ToastUtils.showLong("获取专栏详情错误");
                    }
                } else if (NewModuleTypeEnum.RECORD.getName().equals(columnType)) {
                    if (recordDetail != null) {
                        isToCanComment = recordDetail.isCanCollect();
                    } else {
                        ToastUtils.showLong("获取专栏详情错误");
                    }
                }
                // collectState is flipped locally before the request; showCollectResult later shows this
                // local value.
                if (isToCanComment) {
                    // Example: a collectState of "1" becomes "0", and that new value is what
                    // collectColumn sends; a null state becomes "1".
                    if ("1".equals(collectState)) {
                        //已收藏
                        collectState = "0";
                    } else {
                        collectState = "1";
                    }
                    presenter.collectColumn(columnId, collectState, columnType);
                } else {
                    ToastUtils.showLong("当前专栏不可收藏");
                }
                break;
            case R.id.iv_share:
                // The share link is the configured detail URL with the column id as its id query
                // parameter.
                String url = HttpConfig.getShareDetailUrl() + "?id=" + columnId;
                String cover = "";
                String description = "";

                if (playBackDetail != null) {
                    List<PlayBackListBean.ListDTO> listDTOS = playBackDetail.getList();
                    description = playBackDetail.getTitle();
                    if (listDTOS != null && listDTOS.size() > 0) {
                        cover = listDTOS.get(0).getCoverUrl();
                    }
                }
                // Only the detail matching columnType is ever loaded, so just one of these two
                // blocks supplies the description and the first item's cover.
                if (recordDetail != null) {
                    List<RecordClassListBean.ListDTO> listDTOS = recordDetail.getList();
                    description = recordDetail.getTitle();
                    if (listDTOS != null && listDTOS.size() > 0) {
                        cover = listDTOS.get(0).getCoverUrl();
                    }
                }
                // The full description is the content, and a copy shortened by
                // BaseActivity.ellipsizeByBytes with a limit of 60 is the title. With no detail
                // loaded, the description and cover stay "".
                showPromptDialog(description, BaseActivity.ellipsizeByBytes(description, 60), cover, url, new ShareDialogFragment.PromptBtnListener() {
                    @Override
                    public void onSelected(String itemId) {

                    }
                });
                break;
            case R.id.cb_like:
                // Flips likeState before sending, so the request carries the newly wanted state; a
                // null state becomes "1".
                if ("1".equals(likeState)) {
                    likeState = "0";
                } else {
                    likeState = "1";
                }
                presenter.likeColumn(columnId, likeState, columnType);
                break;
        }
    }

    public void showPromptDialog(String content, String title, String thumbImage, String targetUrl, ShareDialogFragment.PromptBtnListener listener) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment(content, title, thumbImage, targetUrl,listener);
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        shareDialogFragment.show(getSupportFragmentManager());
        shareDialogFragment.setPromptListener(listener);
    }

    @Override
    public void showPlayBackList(PlayBackListBean playBackList) {
        if (playBackList != null) {
            this.playBackDetail = playBackList;
            List<PlayBackListBean.ListDTO> listDTOS = playBackList.getList();
            // These locals shadow the collectState and playBackList fields, so the field writes
            // below go through this.
            String collectState = playBackList.getCollectState();
            String zanState = playBackList.getZanState();
            Integer zanNum = playBackList.getZanAmount();
            // A null title falls back to the default toolbar text 专栏.
            String title = playBackList.getTitle() == null ? "专栏" : playBackList.getTitle();
            if (listDTOS != null) {
                if (page == 1) {
                    this.playBackList.clear();
                }
                this.playBackList.addAll(listDTOS);
                if (playBackAdapter != null) {
                    playBackAdapter.notifyDataSetChanged();
                }
            }
            setToolbarTitleText(title);
            tv_like.setText(zanNum + "");
            // An empty zanState keeps the current likeState and box. A null zanState is not
            // skipped: it is stored, and the box is left unchecked.
            if (!"".equals(zanState)) {
                likeState = zanState;
                if ("1".equals(zanState)) {
                    //已点赞
                    cb_like.setChecked(true);
                } else {
                    //未点赞
                    cb_like.setChecked(false);
                }
            }
            if (!"".equals(collectState)) {
                this.collectState = collectState;
                // Only "0" unchecks the collection box; any other non-empty value, null included,
                // checks it, while the like box above is checked only by "1".
                if ("0".equals(collectState)) {
                    //未收藏
                    cb_collection.setChecked(false);
                } else {
                    //已收藏
                    cb_collection.setChecked(true);
                }
            }
        }
    }

    @Override
    public void showFixedComment(FixedComment fixedComment) {
        //自定义评论
        DialogHelper.showFixedCommentDialog(fixedComment.getFixedCommentList(), new DialogHelper.OnFixedCommentListener() {
            @Override
            public void onSelect(FixedComment.FixedCommentListBean fixedCommentListBean) {
                // The chosen preset's name is posted as the comment text; onCommentPosted then
                // reloads the list.
                presenter.postComment(columnId, fixedCommentListBean.getName(), columnType);
            }
        });
    }

    @Override
    public void showComment(Comment comment) {
        // Always page 1: a response (an empty one too) replaces the whole local list.
        List<Comment.CommentListBean> commentListBeans = comment.getCommentList();
        if (commentListBeans != null) {
            this.commentList.clear();
            this.commentList.addAll(commentListBeans);
            commentAdapter.notifyDataSetChanged();
        }
        // The count shown is the size of the local list, which holds only page 1. A null list
        // keeps the old entries and the old count.
        tv_num.setText(this.commentList.size() + "");
    }

    @Override
    public void onCommentLiked() {
        //更新评论状态 刷新评论
        loadComments();
    }

    @Override
    public void showDeleteComment(DeleteCommentBack deleteCommentBack) {
        //刷新评论
        presenter.loadCommentList(columnId, "1");
        // The request above is asynchronous, so the server's count is shown first and is later
        // replaced by the list size when showComment runs.
        tv_num.setText(deleteCommentBack.getCommentAmount() + "");
    }

    @Override
    public void showRecordList(RecordClassListBean recordList) {
        if (recordList != null) {
            this.recordDetail = recordList;
            List<RecordClassListBean.ListDTO> listDTOS = recordList.getList();
            String collectState = recordList.getCollectState();
            String zanState = recordList.getZanState();
            Integer zanNum = recordList.getZanAmount();
            String title = recordList.getTitle() == null ? "专栏" : recordList.getTitle();
            if (listDTOS != null) {
                // Same paging rule as showPlayBackList: with page 0 the items are appended, and
                // with page 1 they replace the list.
                if (page == 1) {
                    this.recordList.clear();
                }
                this.recordList.addAll(listDTOS);
                if (manMadeClassAdapter != null) {
                    manMadeClassAdapter.notifyDataSetChanged();
                }
            }
            setToolbarTitleText(title);
            tv_like.setText(zanNum + "");
            if (!"".equals(zanState)) {
                likeState = zanState;
                if ("1".equals(zanState)) {
                    //已点赞
                    cb_like.setChecked(true);
                } else {
                    //未点赞
                    cb_like.setChecked(false);
                }
            }
            if (!"".equals(collectState)) {
                this.collectState = collectState;
                if ("0".equals(collectState)) {
                    //未收藏
                    cb_collection.setChecked(false);
                } else {
                    //已收藏
                    cb_collection.setChecked(true);
                }
            }
        }
    }
}
