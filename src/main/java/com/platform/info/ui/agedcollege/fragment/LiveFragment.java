/*
 * Shows a paged list of live classes for the shared search keyword; tapping an item opens the live
 * player unless it has ended. initView wires refresh and load-more, builds the adapter over
 * liveList and makes the first request through the HomeActivity presenter. Each reply arrives as a
 * msg_get_live_class_list message in onMessageEvent. pageNum, totalPage, loadingMore and
 * awaitingFirstPage are shared by the listeners, requestLiveList and that handler. The handler
 * also applies live status updates by id and reloads from page 1 when a search is aimed at this
 * page.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.platform.info.R;
import com.platform.info.adapter.LiveClassAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.LiveClassListBean;
import com.platform.info.entity.other.SyncLiveStata;
import com.platform.info.ui.agedcollege.liveplay.LivePlayActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.platform.info.util.MyLog;
import com.platform.info.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

//"老年大学"-"直播"页面
public class LiveFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ly_no_data)
    RelativeLayout mTvNoData;


    /**
     * Last page shown, starting at 1; totalPage comes from the latest reply and bounds load-more.
     */
    private int pageNum = 1;
    private int totalPage = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;
    /**
     * True from a refresh or search until the next reply, so load-more cannot ask for a further
     * page before the first page has replaced the list.
     */
    private boolean awaitingFirstPage = false;
    private LiveClassAdapter adapter;
    private List<LiveClassListBean.ListDTO> liveList = new ArrayList<>();
    private Message pendingMessage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initView() {
        mRefreshLayout.setOnRefreshListener(layout -> {
            // The indicator closes at once; the list changes only when the reply is handled.
            mRefreshLayout.finishRefresh();
            awaitingFirstPage = true;
            pageNum = 1;
            requestLiveList();

        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            mRefreshLayout.finishLoadMore();
            if (awaitingFirstPage) {
                return;
            }
            // Asks for the page after pageNum while it is within totalPage. pageNum itself
            // advances only when that page comes back with items.
            if (pageNum < totalPage) {
                // With pageNum 2 and totalPage 2 nothing is requested; with totalPage 4 this asks
                // for page 3, and pageNum becomes 3 only if that page returns items.
                loadingMore = true;
                ((HomeActivity) context).presenter.loadLiveClasses(AgedCollegeFragment.searchKeyword, pageNum + 1, 10);
            }
        });
        adapter = new LiveClassAdapter(getActivity(), liveList);
        // One item per row with the gray divider; requireNonNull fails here with a
        // NullPointerException if the drawable is missing.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) divider).setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider_white_gray)));
        mRecyclerView.addItemDecoration(divider);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item whose status equals "直播结束" only shows that text as a long toast; any
                // other status opens LivePlayActivity with the item's id.
                if (liveList.get(position).getStatus().equals("直播结束")) {
                    ToastUtils.showLong("直播结束");

                } else {
                    LivePlayActivity.start(getActivity(), liveList.get(position).getId());
                }
            }
        });
        requestLiveList();

    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        switch (msg.what) {
            case R.id.msg_agedcollege_live_syncstate:
                SyncLiveStata syncLiveStata = (SyncLiveStata) msg.obj;
                // Only the first item with a matching id takes the new status and is redrawn; an
                // unknown id changes nothing.
                for (int i = 0; i < liveList.size(); i++) {
                    if (liveList.get(i).getId().equals(syncLiveStata.getId())) {
                        liveList.get(i).setStatus(syncLiveStata.getState());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case R.id.msg_get_live_class_list:
                // The flag is cleared before the null check, so even a null reply lets load-more
                // run again.
                awaitingFirstPage = false;
                LiveClassListBean liveClassListBean = (LiveClassListBean) msg.obj;
                if (liveClassListBean == null) {
                    return;
                }
                List<LiveClassListBean.ListDTO> list = liveClassListBean.getList();
                // totalPage is updated even when the list is null, while the items and pageNum
                // stay as they were.
                totalPage = liveClassListBean.getTotalPage();
                if (list != null) {
                    // A refresh or search reply replaces the current items. Load-more pages append
                    // every returned item without filtering, and advance pageNum if they hold any.
                    if (!loadingMore) {
                        liveList.clear();
                    } else if (!list.isEmpty()) {
                        pageNum++;
                    }
                    liveList.addAll(list);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        // The no-data layout shows when the list is empty, as after a refresh or
                        // search reply with no items.
                        mTvNoData.setVisibility(liveList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
                break;

            case R.id.msg_agedcollege_tosearch:
                // A search reloads this page from page 1 only when
                // AgedCollegeFragment.currentPageName matches this class's simple name.
                if (AgedCollegeFragment.currentPageName.equals(LiveFragment.class.getSimpleName())) {
                    MyLog.error("agedcollege", "执行搜索，页面：" + LiveFragment.class.getSimpleName() + "，关键字：" + AgedCollegeFragment.searchKeyword);
                    awaitingFirstPage = true;
                    pageNum = 1;
                    requestLiveList();
                }
                break;
        }

    }


    /**
     * Requests 10 items per page with the shared search keyword. context must be a HomeActivity.
     */
    private void requestLiveList() {
        // Callers set pageNum first: it keeps its initial 1 on the first call, and refresh and
        // search reset it to 1.
        loadingMore = false;

        ((HomeActivity) context).presenter.loadLiveClasses(AgedCollegeFragment.searchKeyword, pageNum, 10);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onViewClick(@NonNull @NotNull View v) {

    }
}
