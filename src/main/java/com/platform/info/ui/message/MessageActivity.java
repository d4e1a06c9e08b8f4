package com.platform.info.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.platform.info.R;
import com.platform.info.adapter.MessageAdapter;
import com.platform.info.adapter.SystemMessageAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.InfoDetail;
import com.platform.info.entity.Message;
import com.platform.info.entity.SystemMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two lists, system notices and comments, in one refresh layout. The checked radio button
 * decides which list is visible and which presenter call loads it.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {

    @BindView(R.id.rb_inform)
    RadioButton mRbInform;
    @BindView(R.id.rb_comment)
    RadioButton mRbComment;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.recycler_view_system)
    RecyclerView mRecyclerViewSystem;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private SystemMessageAdapter systemMessageAdapter;
    private MessageAdapter messageAdapter;
    /**
     * One-based page number shared by both lists. It is reset to 1 on refresh and on switching
     * tabs, and raised by one when a load-more page comes back with items.
     */
    private int page = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    @Override
    public void initViews() {
        presenter = new MessagePresenter(this);
        setToolbarTitle(R.string.message);
        setOnClickListeners(new View[]{mRbInform, mRbComment});

        //刷新时刷新
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            mRefreshLayout.finishRefresh();
            // A refresh always starts again from the first page.
            page = 1;
            loadMessages();
        });
        //滑动底部时加刷新
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            mRefreshLayout.finishLoadMore();
            // Asks for the next page. The show methods advance page only when that page comes back
            // with items, so a failed load-more asks for the same page again.
            loadMessages(true);
        });
        systemMessageAdapter = new SystemMessageAdapter(new ArrayList<>(), new SystemMessageAdapter.Listener() {

            @Override
            public void onMessageRead(int position) {
                // Looks up the notice id by adapter position and asks the presenter for its
                // detail.
                presenter.loadInformDetail(systemMessageAdapter.getData().get(position).getId());
            }
        });
        mRecyclerViewSystem.setAdapter(systemMessageAdapter);
        mRecyclerViewSystem.setLayoutManager(new LinearLayoutManager(activity));

        messageAdapter = new MessageAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(messageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRefreshLayout.autoRefresh();

    }

    private void loadMessages() {
        loadMessages(false);
    }

    /**
     * Loads the current page, or with more the page after it, for whichever tab is checked. The
     * page number is sent as a decimal string, e.g. page 3 is sent as "3".
     */
    private void loadMessages(boolean more) {
        loadingMore = more;
        if (mRbInform.isChecked()) {
            presenter.loadSystemMessages("" + (more ? page + 1 : page));
        } else {
            presenter.loadMessages("" + (more ? page + 1 : page));
        }
    }


    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.rb_inform:
                mRbInform.setChecked(true);
                mRbComment.setChecked(false);
                page = 1;
                // The old items are cleared and the page reset, so the next result replaces the
                // list rather than being appended to it.
                systemMessageAdapter.replaceData(null);
                mRefreshLayout.autoRefresh();
                mRecyclerViewSystem.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.rb_comment:
                mRbInform.setChecked(false);
                mRbComment.setChecked(true);
                page = 1;
                messageAdapter.replaceData(null);
                mRefreshLayout.autoRefresh();
                mRecyclerViewSystem.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showDetail(InfoDetail infoDetail) {

    }

    @Override
    public void showSystemMessages(SystemMessage systemMessage) {
        // A refresh replaces the list and scrolls to the top, and load-more pages are appended.
        // page is advanced only by a load-more page with items, e.g. an empty page 3 leaves it at
        // 2, so the next load-more asks for 3 again.
        List<SystemMessage.SystemMessageItem> datas = systemMessageAdapter.getData();
        if (!loadingMore) {
            datas = systemMessage.getPage().getDatas();
            mRecyclerViewSystem.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(systemMessage.getPage().getDatas())) {
                page++;
                datas.addAll(systemMessage.getPage().getDatas());
            }
        }
        systemMessageAdapter.replaceData(datas);
        // The no-data text and the list swap visibility according to the combined list, not only
        // the last page.
        if (!ObjectUtils.isEmpty(datas)) {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerViewSystem.setVisibility(View.VISIBLE);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerViewSystem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessages(Message message) {
        showMessageList(message.getList());
    }

    /**
     * Same paging rule as showSystemMessages, applied to the comment list.
     */
    private void showMessageList(List<Message.ListBean> lists) {
        List<Message.ListBean> datas = messageAdapter.getData();
        if (!loadingMore) {
            datas = lists;
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(lists)) {
                page++;
                datas.addAll(lists);
            }
        }
        messageAdapter.replaceData(datas);
        if (!ObjectUtils.isEmpty(datas)) {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {

    }

}
