/*
 * Shows a paged three-column grid of linked classes for the shared search keyword and opens a
 * class's detail page on tap. initView wires refresh and load-more, builds the adapter over
 * classList and makes the first request through the HomeActivity presenter. Replies return as
 * msg_get_record_class_list messages. The paging fields below decide whether a reply replaces or
 * extends classList. onMessageEvent also applies comment, like and collect updates and reruns
 * searches aimed at this page.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.platform.info.R;
import com.platform.info.adapter.LinkedClassAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.other.SyncNumBean;
import com.platform.info.ui.agedcollege.linkdetail.LinkDetailActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.platform.info.util.MyLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

//关联课列表页面
public class LinkedClassFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ly_no_data)
    RelativeLayout mTvNoData;
    /**
     * Last page shown, starting at 1; totalPage is the page count from the latest LINK reply.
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
    private LinkedClassAdapter adapter;
    private List<RecordClassListBean.ListDTO> classList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_linkedclass;
    }

    @Override
    public void initView() {
        mRefreshLayout.setOnRefreshListener(layout -> {
            // The refresh indicator closes at once, before the reply arrives; the list changes
            // only when the reply is handled.
            mRefreshLayout.finishRefresh();
            awaitingFirstPage = true;
            pageNum = 1;
            requestClassList();
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            mRefreshLayout.finishLoadMore();
            if (awaitingFirstPage) {
                return;
            }
            // Asks for the page after pageNum while it is within totalPage. pageNum itself
            // advances only when that page comes back with items.
            if (pageNum < totalPage) {
                // For example, with pageNum 1 and totalPage 3 this asks for page 2. A reply with
                // items moves pageNum to 2, and the next pull asks for page 3; after that pageNum
                // equals totalPage, so nothing is requested. If page 2 comes back empty, pageNum
                // stays 1 and the next pull asks for page 2 again.
                loadingMore = true;
                ((HomeActivity) context).presenter.loadRecordClasses(AgedCollegeFragment.searchKeyword, "LINK", pageNum + 1, 10);
            }
        });
        adapter = new LinkedClassAdapter(getActivity(), classList);
        // Three columns per row with the gray divider; requireNonNull makes a missing drawable
        // fail here with a NullPointerException.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) divider).setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider_white_gray)));
        mRecyclerView.addItemDecoration(divider);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LinkDetailActivity.start(getActivity(), classList.get(position).getSummary(), classList.get(position));
            }
        });
        requestClassList();

    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        switch (msg.what) {
            case R.id.msg_eventbus_sync_num:
                // Only the first item whose id matches gets the new counts, stored as strings, and
                // its collected and praised states as "1" or "0"; an id not in the list changes
                // nothing.
                SyncNumBean numBean = (SyncNumBean) msg.obj;
                for (int i = 0; i < classList.size(); i++) {
                    if (classList.get(i).getId().equals(numBean.getId())) {
                        classList.get(i).setNumOfMessage("" + numBean.getCommentNum());
                        classList.get(i).setNumOfZan("" + numBean.getPraiseNum());
                        classList.get(i).setCollectState(numBean.isCollected() ? "1" : "0");
                        classList.get(i).setZanState(numBean.isPraised() ? "1" : "0");
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case R.id.msg_get_record_class_list:
                RecordClassListBean recordClassListBean = (RecordClassListBean) msg.obj;
                // A null reply is dropped without clearing awaitingFirstPage, so load-more stays
                // blocked until a LINK reply arrives.
                if (recordClassListBean == null) {
                    return;
                }
                // Replies of other types are ignored here; pageNum and totalPage follow only LINK
                // replies.
                if (recordClassListBean.getType().equals("LINK")) {
                    awaitingFirstPage = false;
                    List<RecordClassListBean.ListDTO> list = recordClassListBean.getList();
                    totalPage = recordClassListBean.getTotalPage();
                    if (list != null) {
                        // A refresh or search reply replaces the current items; load-more pages
                        // append to them, and advance pageNum if they hold any.
                        if (!loadingMore) {
                            classList.clear();
                        } else if (!list.isEmpty()) {
                            pageNum++;
                        }

                        // Only items whose type equals "资源" are kept, while pageNum moved on the
                        // unfiltered size, so a page holding only other types still advances
                        // paging but adds nothing.
                        for (int i = 0; i < list.size(); i++) {
                            RecordClassListBean.ListDTO listDTO = list.get(i);
                            if ("资源".equals(listDTO.getType())) {
                                classList.add(listDTO);
                            }
                        }

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            // The no-data layout shows whenever the filtered list is empty,
                            // including after a refresh whose items were all filtered out.
                            mTvNoData.setVisibility(classList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                }
                break;
            case R.id.msg_agedcollege_tosearch:
                // A search reloads this page only when AgedCollegeFragment.currentPageName is this
                // class's simple name.
                if (AgedCollegeFragment.currentPageName.equals(LinkedClassFragment.class.getSimpleName())) {
                    MyLog.error("agedcollege", "执行搜索，页面：" + LinkedClassFragment.class.getSimpleName() + "，关键字：" + AgedCollegeFragment.searchKeyword);
                    awaitingFirstPage = true;
                    pageNum = 1;
                    requestClassList();
                }
                break;

        }
    }


    /**
     * Requests 10 items per page with the shared search keyword. context must be a HomeActivity.
     */
    private void requestClassList() {
        // Callers set pageNum first: it keeps its initial 1 on the first call, and refresh and
        // search reset it to 1.
        loadingMore = false;
        ((HomeActivity) context).presenter.loadRecordClasses(AgedCollegeFragment.searchKeyword, "LINK", pageNum, 10);
    }

    /**
     * Nothing loads here; the first request is made at the end of initView.
     */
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
