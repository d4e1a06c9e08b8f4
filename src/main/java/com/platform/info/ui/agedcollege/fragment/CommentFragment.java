/*
 * Shows the comment tab of the video play page and mirrors like, collect and comment-count state
 * that the hosting VideoPlayActivity keeps in its fields. Taps on like, collect and comment are
 * sent to the activity's presenter; share is posted as an event. Results come back through
 * onMessageEvent, which refreshes the checkboxes and counters from the activity again. Comment
 * pages are requested by pull-to-refresh through requestComments, and each loaded page ends with a
 * sync event and a scroll to the top. The host must be a VideoPlayActivity, because almost every
 * method casts getActivity() to that type.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.platform.info.R;
import com.platform.info.adapter.VideoCommentWhiteAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.Comment;
import com.platform.info.ui.agedcollege.videoplay.VideoPlayActivity;
import com.platform.info.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CommentFragment extends BaseFragment {
    /**
     * Renders VideoPlayActivity.comments, a list held by the activity, so this fragment only
     * redraws it and never changes its contents.
     */
    private VideoCommentWhiteAdapter commentAdapter;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.cb_like)
    CheckBox mCbLike;
    @BindView(R.id.cb_collection)
    CheckBox mCbCollection;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_like)
    TextView mTvLike;

    /**
     * Number of the last comment page asked for. It starts at 1, so the first pull-to-refresh
     * requests page "2".
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView() {
        //设置点击
        this.setOnClickListeners(mCbLike,mCbCollection,mTvComment,mIvShare);

        //评论列表
        commentAdapter = new VideoCommentWhiteAdapter(VideoPlayActivity.comments);
        // The adapter wraps the activity's static comment list directly, so any change the
        // presenter makes to that list shows after notifyDataSetChanged.
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Load-more stays off; the refresh gesture is what fetches the next page, and onLoadMore
        // is left empty.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Advances before requesting: with page at 1, the first pull sends "2", the next
                // sends "3", and so on.
                page++;
                requestComments();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) { }
        });

        //显示默认状态
        mTvLike.setText(""+ ((VideoPlayActivity)getActivity()).videoInfo.getPraiseNum());
        // The checkboxes start from the activity's praised and collected flags, not from any saved
        // state of their own.
        mCbLike.setChecked(((VideoPlayActivity)getActivity()).praised);
        mCbCollection.setChecked(((VideoPlayActivity)getActivity()).collected);
        commentAdapter.notifyDataSetChanged();
        mTvNum.setText(""+((VideoPlayActivity)getActivity()).videoInfo.getCommentNum());
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        // Each case rereads the activity's fields rather than the message payload, except the
        // comment-list case, which uses msg.obj as a Comment.
        switch (msg.what){
            case R.id.msg_agedcollege_praise:
                synchronized (this){
                    mTvLike.setText(""+ ((VideoPlayActivity)getActivity()).videoInfo.getPraiseNum());
                    mCbLike.setChecked(((VideoPlayActivity)getActivity()).praised);
                }
                break;
            case R.id.msg_agedcollege_collect:
                synchronized (this){
                    mCbCollection.setChecked(((VideoPlayActivity)getActivity()).collected);
                }
                break;
            case R.id.msg_agedcollege_comment_list:
                Comment result = (Comment)msg.obj;
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // A page with fewer than 10 entries is treated as the last one and turns refresh
                // off. For example, 7 comments disable it, while exactly 10 keep it on.
                if(result.getCommentList().size() < 10){
                    smartRefreshLayout.setEnableRefresh(false);
                }
                // Both finishLoadMore and finishRefresh are called, so whichever indicator is
                // running stops. The result is then forwarded as a sync event, whose case below
                // redraws and scrolls to the top when it arrives.
                commentAdapter.notifyDataSetChanged();
                //每一次加载后，要同步评论到播放页
                postEvent(R.id.msg_agedcollege_sync_videocomment,result);
                break;
            case R.id.msg_agedcollege_sync_videocomment:
                commentAdapter.notifyDataSetChanged();
                //加载完评论滚动到顶部
                scrollToEdge("top");
                break;
            case R.id.msg_agedcollege_sync_publish_videocomment:
                commentAdapter.notifyDataSetChanged();
                // After a comment is published, the count is reread from videoInfo and the view
                // scrolls to the bottom, where the new entry is expected.
                mTvNum.setText(""+((VideoPlayActivity)getActivity()).videoInfo.getCommentNum());
                //评论发表成功后滚动到底部
                scrollToEdge("bottom");
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onViewClick(@NonNull View view) {
        try{
            // Stops every button when the activity has no video info yet, because each branch
            // below reads videoInfo.
            if(((VideoPlayActivity)getActivity()).videoInfo == null){
                ToastUtils.show("获取视频信息错误");
                return;
            }
            switch (view.getId()){
                // Sends the opposite of the current praised flag: "0" when already praised, "1"
                // otherwise. The checkbox has already toggled on tap and is set again from praised
                // when the praise message comes in.
                case R.id.cb_like:
                    ((VideoPlayActivity)getActivity()).presenter.likeClass(((VideoPlayActivity)getActivity()).videoId,
                            ((VideoPlayActivity)getActivity()).praised?"0":"1",
                            ((VideoPlayActivity)getActivity()).videoInfo.getType());
                    break;
                case R.id.cb_collection:
                    if(!((VideoPlayActivity)getActivity()).videoInfo.isCanCollect()){
                        ToastUtils.show("当前不可收藏");
                        // The tap has already flipped the checkbox, so it is put back to the
                        // stored collected flag when collecting is not allowed.
                        mCbCollection.setChecked(((VideoPlayActivity)getActivity()).collected);
                        return;
                    }
                    ((VideoPlayActivity)getActivity()).presenter.collectClass(((VideoPlayActivity)getActivity()).videoId,
                            ((VideoPlayActivity)getActivity()).collected?"0":"1",
                            ((VideoPlayActivity)getActivity()).videoInfo.getType());
                    break;
                // Opens comment entry through the presenter only when videoInfo allows comments;
                // otherwise a toast is shown and nothing else happens.
                case R.id.tv_comment:
                    if(!((VideoPlayActivity)getActivity()).videoInfo.isCanComment()){
                        ToastUtils.show("当前不可评论");
                        return;
                    }
                    ((VideoPlayActivity)getActivity()).presenter.loadFixedComment();
                    break;
                case R.id.iv_share:
                    // Share carries an empty string as payload; handling is left to whoever
                    // receives the videoshare event.
                    postEvent(R.id.msg_agedcollege_videoshare,"");
                    break;
            }
        }catch (Exception e){
            // Any exception in the handlers, including a failed cast when the host is not a
            // VideoPlayActivity, is printed and the click is dropped.
            e.printStackTrace();
        }

    }

    /**
     * Uses the base class's activity field and sends the current page as a string together with
     * the video id.
     */
    private void requestComments(){
        ((VideoPlayActivity)activity).presenter.loadComments(((VideoPlayActivity)activity).videoId,""+page);
    }

    /**
     * Accepts only "top" or "bottom"; any other name does nothing. fullScroll runs 200 ms later
     * through the scroll view's queue, not during the current call.
     */
    private void scrollToEdge(String name){
        if(name.equals("top")){
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            },200);
        }else if(name.equals("bottom")){
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            },200);
        }
    }

}
