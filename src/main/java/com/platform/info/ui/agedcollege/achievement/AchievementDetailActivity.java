/*
 * Shows one achievement collection: a header with creator, title, summary and background image, a
 * list of its items, and its comments. Users can like it, collect it, comment through fixed quick
 * replies and share it. initViews reads the ID extra, sets up both lists and calls loadDetail.
 * loadDetail asks the presenter for the detail, which reaches showDetail and bindDetail, and for
 * the first page of comments, which reaches showComments. likeState and collectState hold "1" or
 * "0" strings. They are filled from the detail, flipped locally on each tap before the request
 * goes out, and written back to the checkboxes by showLikeState and showCollectState. Broadcast
 * messages handled in onMessageEvent like or delete comments and keep per-item comment counts in
 * step.
 */
package com.platform.info.ui.agedcollege.achievement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.platform.info.R;
import com.platform.info.adapter.AchievementDetailAdapter;
import com.platform.info.adapter.CommentAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.config.HttpConfig;
import com.platform.info.dialog.ShareDialogFragment;
import com.platform.info.entity.AchievementDetailBean;
import com.platform.info.entity.Comment;
import com.platform.info.entity.DeleteCommentBack;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.Praise;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.SyncNumBean;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.ToastUtils;
import com.platform.info.widget.MeasuredWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class AchievementDetailActivity extends BaseActivity<AchievementDetailPresenter> implements AchievementDetailView {


    @BindView(R.id.web_content)
     MeasuredWebView web_content;
    @BindView(R.id.recycler_comment)
     RecyclerView recycler_comment;

    @BindView(R.id.aiv_achievement_detail_head)
     AppCompatImageView aivAchievementDetailHead;
    @BindView(R.id.atv_achievement_detail_create)
     AppCompatTextView atvAchievementDetailCreate;
    @BindView(R.id.atv_achievement_detail_title)
     AppCompatTextView atv_achievement_detail_title;
    @BindView(R.id.atv_achievement_detail_desc)
     AppCompatTextView atv_achievement_detail_desc;


    @BindView(R.id.iv_comment)
     ImageView iv_comment;
    @BindView(R.id.tv_comment)
     TextView tv_comment;

    @BindView(R.id.cb_like)
     CheckBox cb_like;
    @BindView(R.id.tv_like)
     TextView tv_like;

    @BindView(R.id.cb_collection)
     CheckBox cb_collection;
    @BindView(R.id.iv_share)
     ImageView iv_share;

    @BindView(R.id.recycler_detail)
     RecyclerView mRecyclerView;
    @BindView(R.id.aiv_achievement_detail_bg)
     AppCompatImageView aiv_achievement_detail_bg;
    @BindView(R.id.tv_num)
     TextView tv_num;
    @BindView(R.id.tv_comment_empty_alert)
     TextView tv_comment_empty_alert;

    private CommentAdapter commentAdapter;
    private AchievementDetailAdapter detailAdapter;
    /**
     * detailAdapter is built on this same list, so showDetail clears and refills it in place
     * rather than replacing it.
     */
    private List<AchievementDetailBean.ItemsDTO> items = new ArrayList<>();
    /**
     * The list commentAdapter was built on; showComments refills it in place.
     */
    private List<Comment.CommentListBean> comments = new ArrayList<>();
    /**
     * "1" means liked and any other value means not liked; it stays null until a detail with a
     * non-null zan state arrives.
     */
    private String likeState;
    /**
     * Holds "0" for not collected; bindDetail checks the box for any other non-empty value.
     */
    private String collectState;
    /**
     * Stays null until the first showDetail; the comment, collect and share taps refuse to act
     * without it.
     */
    private AchievementDetailBean detail;
    /**
     * Stays empty when the activity is opened without an ID extra, and is then sent as is in every
     * request.
     */
    private String itemId = "";

    @Override
    public void handleExtras(@Nullable @org.jetbrains.annotations.Nullable Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_achievement_detail_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        presenter = new AchievementDetailPresenter(this);

        setToolbarTitleText("成果展示");

        // start stores the collection id under the "ID" key.
        String extra = getIntent().getStringExtra("ID");
        if (extra != null) {
            this.itemId = extra;
        }
        setOnClickListeners(this.tv_comment, this.iv_comment,
                this.cb_like,this.cb_collection, this.iv_share);

        /*初始化数据*/
        initLists();


        /*获取点赞和收藏状态*/
        this.loadDetail();
    }

    /**
     * Every posted comment reloads the whole detail, including its like and collect states.
     */
    @Override
    public void onCommentPosted(Object bean) {
        loadDetail();
    }

    private void initLists() {

        //内容区域
        detailAdapter = new AchievementDetailAdapter(this, items, new AchievementDetailAdapter.Listener() {
            @Override
            public void onItemToggled(int pos) {
                detailAdapter.notifyItemChanged(pos);
            }
        });
        commentAdapter = new CommentAdapter(comments, 2);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recycler_comment.setLayoutManager(new LinearLayoutManager(activity));

        mRecyclerView.setAdapter(detailAdapter);
        recycler_comment.setAdapter(commentAdapter);

        // One divider decoration instance is added to both lists.
        DividerItemDecoration mDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        mDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));
       mRecyclerView.addItemDecoration(mDecoration);
       recycler_comment.addItemDecoration(mDecoration);


        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AchievementDetailBean.ItemsDTO itemsDTO = items.get(position);
                String id = itemsDTO.getId();
                // Only VIDEO and PHOTO rows open InfoDetailActivity with the row's id; taps on any
                // other type do nothing.
                if (itemsDTO.getType().equals("VIDEO") || itemsDTO.getType().equals("PHOTO")) {
                    //详情页面
                    InfoDetailActivity.start(AchievementDetailActivity.this, id, 0);
                }
            }
        });

    }

    //无评论的时候，显示提示的布局
    private void addCommentFooter() {
        View footerView = View.inflate(this, R.layout.view_achievement_detail_comment_layout, null);
        tv_comment_empty_alert = footerView.findViewById(R.id.tv_comment_empty_alert);
        recycler_comment = footerView.findViewById(R.id.recycler_comment);
        if (detailAdapter != null) {
            detailAdapter.setFooterView(footerView);

        }

    }


    /**
     * 加载作品集详情
     */
    private void loadDetail() {
        // Sends two independent requests, the detail and comment page "1", whose replies may
        // arrive in either order.
        loadPraiseStatus();
        presenter.loadComments(itemId, "1");
    }

    /**
     * 加载点赞状态
     */
    private void loadPraiseStatus() {
        // The like and collect states come inside the full detail, so this reloads the detail.
        presenter.loadDetail(itemId);
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, for example to leave full screen,
        // the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    //返回视频的时候 暂停
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }

    /*
     * 评论返回后，刷新列表
     * */
    @Override
    public void onMessageEvent(Message event) {
        // The base class handles the message first, then the cases below handle the ids this
        // screen cares about.
        super.onMessageEvent(event);
        switch (event.what) {
            case R.id.msg_praise:
                /*点赞*/
                if (event.arg2 == 2) {
                    String itemId = (String) event.obj;
                    int arg1 = event.arg1;
                    // Flips the comment's like state: arg1 of 1 sends "0" (unlike), and any other
                    // arg1 sends "1".
                    String praiseStatus = 1 == arg1 ? "0" : "1";
                    presenter.likeComment(itemId, praiseStatus);

                }
                break;
            case R.id.msg_save_comment:
                /*保存评论*/
                String txtComment = (String) event.obj;
                break;
            case R.id.msg_delete_comment:
                /*删除评论*/
                if (event.arg2 == 2) {
                    String commentId = (String) event.obj;

                    // The presenter reply reaches onCommentDeleted, which reloads the comments and
                    // sets the new count.
                    presenter.deleteComment(commentId);
                }
                break;
            case R.id.msg_eventbus_sync_num:
                /*同步评论的数目，和详情同步*/
                SyncNumBean obj = (SyncNumBean) event.obj;
                for (int i = 0; i < items.size(); i++) {
                    AchievementDetailBean.ItemsDTO itemsDTO = items.get(i);
                    String itemsDTOId = itemsDTO.getId();
                    String obId = obj.getId();
                    if (itemsDTOId.equals(obId)) {
                        itemsDTO.setNumOfMessage(obj.getCommentNum());
                        detailAdapter.notifyItemChanged(i);
                        break;
                    }

                }
                break;
            default:
                break;
        }
    }

    /*
     *
     * 页面点击事件
     * */


    @Override
    public void onViewClick(@NonNull @NotNull View v) {

        switch (v.getId()) {

            case R.id.tv_comment:
            /*点击评论*/
                try {
                    // detail is still null when the tap comes before the first detail reply.
                    if (detail == null){
                        ToastUtils.showShort("获取作品集详情错误");
                        return;
                    }
                    boolean canComment = detail.isCanComment();
                    if (canComment){
                        // The fixed quick replies come back in showFixedComments, which posts the
                        // chosen one.
                        presenter.loadFixedComments();
                    }else{
                        ToastUtils.showShort("当前作品集不可评论");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cb_like:
            /*点赞*/
                if ("1".equals(likeState)) {
                    likeState = "0";
                } else {
                    likeState = "1";
                }
                presenter.likeAchievement(itemId, likeState);
                break;
            case R.id.cb_collection:

                /*收藏*/
                if (this.detail == null){
                    ToastUtils.showShort("获取作品集详情错误");
                    return;
                }
                boolean canCollect = this.detail.isCanCollect();
                // The CheckBox has already toggled itself on tap, so when collecting is not
                // allowed it is set back from collectState.
                if (canCollect){
                    if ("1".equals(collectState)) {
                        collectState = "0";
                    } else {
                        collectState = "1";
                    }
                    presenter.collectAchievement(itemId, collectState);
                }else{
                    ToastUtils.showShort("当前作品集不可收藏");
                    cb_collection.setChecked(StringUtils.equals("1", collectState));
                }

                break;
            case R.id.iv_share:
                /*分享*/

                if (this.detail != null){
                    //分享
                    String title = this.detail.getTitle();
                    // The share link is the base share URL with the id appended, for example
                    // "?id=42" when itemId is "42".
                    String shareUrl = HttpConfig.getShareDetailUrl() + "?id=" + itemId;
                    String imageUrl = this.detail.getMediaUrl();
                    String desc = this.detail.getSummary();
                    // The summary is shortened by ellipsizeByBytes with a limit of 60 before it is
                    // shown in the share dialog.
                    showPromptDialog(title, ellipsizeByBytes(desc, 60), imageUrl, shareUrl, new ShareDialogFragment.PromptBtnListener() {
                        @Override
                        public void onSelected(String targetId) {

                        }
                    });
                }else{
                    ToastUtils.showShort("获取作品集详情错误");
                }

                break;

        }
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, AchievementDetailActivity.class);
        intent.putExtra("ID", id);
        ActivityUtils.startActivity(intent);
    }


    private void bindDetail(AchievementDetailBean detailBean) {
        //基本信息
        String title = detailBean.getTitle();
        String mediaUrl = detailBean.getMediaUrl();
        String summary = detailBean.getSummary();
        boolean isComment = detailBean.isCanComment();
        boolean isCollect = detailBean.isCanCollect();

        Integer zanAmount = detailBean.getNumOfZan();
        // Null states become "" so the checks below skip them and the earlier local state and
        // checkbox are kept.
        String zanState = detailBean.getZanState() == null ? "" : detailBean.getZanState();
        String collectState = detailBean.getCollectState() == null ? "" : detailBean.getCollectState();
        atvAchievementDetailCreate.setText(detailBean.getCreator());
        ImageLoaderHelper.loadUrl(this, detailBean.getAvatar(), aivAchievementDetailHead);
        atv_achievement_detail_title.setText(title);
        atv_achievement_detail_desc.setText(summary);
        tv_like.setText("" + zanAmount);
        tv_num.setText("" + detailBean.getCommentAmount());

        // Only a non-empty server state replaces likeState, and the box is checked only for "1".
        if (!"".equals(zanState)) {
            this.likeState = zanState;
            if ("1".equals(zanState)) {
                cb_like.setChecked(true);
            } else {
                cb_like.setChecked(false);
            }

        }

        // Here only "0" unchecks the box; "1" or any other non-empty value checks it.
        if (!"".equals(collectState)) {
            this.collectState = collectState;

            if ("0".equals(collectState)) {
                cb_collection.setChecked(false);
            } else {
                cb_collection.setChecked(true);
            }

        }

        // The collection title replaces the fixed toolbar title set in initViews.
        setToolbarTitleText(title);
        ImageLoaderHelper.preloadAndLoadUrl(this, mediaUrl, aiv_achievement_detail_bg);

    }

    /**
     * The listener is passed both to the constructor and to setPromptListener after show.
     */
    public void showPromptDialog(String title, String message, String imgUrl, String shareUrl, ShareDialogFragment.PromptBtnListener listener) {
        FragmentManager manager = getSupportFragmentManager();
        ShareDialogFragment dialogFragment = new ShareDialogFragment(title, message, imgUrl, shareUrl, listener);
        manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialogFragment.show(getSupportFragmentManager());
        dialogFragment.setPromptListener(listener);
    }

    @Override
    public void showDetail(AchievementDetailBean detailBean) {
        if (detailBean != null) {
            this.detail = detailBean;

            List<AchievementDetailBean.ItemsDTO> items = detailBean.getItems();
            // A null or empty item list leaves the current rows on screen; the header is bound
            // either way.
            if (items != null && items.size() > 0) {
                this.items.clear();
                //明细
                this.items.addAll(items);
                detailAdapter.notifyDataSetChanged();
            }

            //详情
            bindDetail(detailBean);
        }
    }

    @Override
    public void showFixedComments(FixedComment fcBean) {
        /*显示快捷回复列表*/
        DialogHelper.showFixedCommentDialog(fcBean.getFixedCommentList(), (DialogHelper.OnFixedCommentListener)
                item -> presenter.postComment(itemId, item.getName(), NewModuleTypeEnum.WORKS.getName()));
    }


    @Override
    public void showComments(Comment commentBean) {
        //评论列表显示
        List<Comment.CommentListBean> commentList = commentBean.getCommentList();
        //更新评论数量
        tv_num.setText("" + commentBean.getCount());
        //发送同步事件
        SyncNumBean syncNumBean = new SyncNumBean();
        syncNumBean.setId(itemId);
        syncNumBean.setCommentNum(commentBean.getCount());

        // The new count is broadcast with this collection's id so other screens can update their
        // numbers.
        this.postEvent(R.id.msg_eventbus_sync_num, syncNumBean);
        // A null comment list keeps the comments already shown, but the count above is still
        // updated.
        if (commentList != null) {
            comments.clear();
            comments.addAll(commentList);
            commentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showCollectState(Praise state) {
        // The checkbox follows collectState as flipped in onViewClick; the reply itself is not
        // read here.
        if (StringUtils.equals("1", collectState)) {
            cb_collection.setChecked(true);
        } else {
            cb_collection.setChecked(false);
        }
    }

    @Override
    public void showLikeState(Praise state) {
        // The like count is taken from the reply when there is one, and the checkbox always
        // follows the locally flipped likeState.
        if (state != null) {
            tv_like.setText(state.getZanAmount() + "");
        }
        if (StringUtils.equals("1", likeState)) {
            cb_like.setChecked(true);
        } else {
            cb_like.setChecked(false);
        }
    }


    @Override
    public void onCommentLiked() {
        // A liked comment reloads the detail, with its like and collect states, and the comments.
        loadDetail();
    }

    @Override
    public void onCommentDeleted(DeleteCommentBack back) {
        // The count from the delete reply is shown at once; showComments sets it again when the
        // reloaded page arrives.
        presenter.loadComments(itemId, "1");
        //评论数量
        tv_num.setText("" + back.getCommentAmount());
    }
}
