package com.platform.info.ui.search.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.adapter.SearchAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.DoctorGuide;
import com.platform.info.entity.SearchItem;
import com.platform.info.entity.SearchResult;
import com.platform.info.ui.doctorguide.DoctorGuideActivity;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.ui.pensionservice.PensionServiceActivity;
import com.platform.info.util.TypeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：搜索结果的一页，对应 SearchActivity 的一个分类标签（参数 "type" 是标签名）。
 * SearchActivity sends the requests; this page shows the results of its own category.
 */
public class FgSearch extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvNoData;
    private final List<SearchItem> items = new ArrayList<>();
    private SearchAdapter adapter;
    /**
     * Category code of this page, e.g. "0" for 综合.
     */
    private String category;
    /**
     * Page last shown; page 1 replaces the list, load-more pages are appended.
     */
    private int page = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initBundle(@Nullable Bundle bundle) {
        category = TypeUtils.categoryToCode(bundle == null ? null : bundle.getString("type"));
    }

    @Override
    public void initViews() {
        View root = getView();
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mTvNoData = root.findViewById(R.id.tv_no_data);

        adapter = new SearchAdapter(items);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> open(items.get(position)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        // SearchActivity turns msg_search_get into a search of the selected tab's category.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mRefreshLayout.finishRefresh();
            postEvent(R.id.msg_search_get, 1);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mRefreshLayout.finishLoadMore();
            postEvent(R.id.msg_search_get, page + 1);
        });
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        switch (msg.what) {
            case R.id.msg_search_key:
                // A new keyword: the old results go, and the next result is page 1.
                page = 1;
                loadingMore = false;
                items.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.msg_search_get:
                loadingMore = (int) msg.obj != 1;
                break;
            case R.id.msg_search_result:
                SearchResult result = (SearchResult) msg.obj;
                if (StringUtils.equals(category, result.getFirstType())) {
                    showResult(result.getList());
                }
                break;
            default:
                break;
        }
    }

    private void showResult(List<SearchItem> list) {
        if (!loadingMore) {
            page = 1;
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            mRecyclerView.scrollToPosition(0);
        } else if (!ObjectUtils.isEmpty(list)) {
            // An empty load-more page leaves page as it is, so the next load-more asks again.
            page++;
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        mTvNoData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Doctors (10) and pension services (11) open their own screens; articles open the detail.
     */
    private void open(SearchItem item) {
        String type = item.getFirstType();
        if ("10".equals(type) || "11".equals(type)) {
            DoctorGuide.ListBean bean = new DoctorGuide.ListBean();
            bean.setId(item.getId());
            bean.setName(item.getName());
            bean.setCounty(item.getCounty());
            bean.setIntroduce(item.getIntroduce());
            bean.setAddress(item.getAddress());
            bean.setPhotoAppend(item.getPhotoAppend());
            if ("10".equals(type)) {
                DoctorGuideActivity.start(context, bean);
            } else {
                PensionServiceActivity.start(context, bean);
            }
        } else {
            InfoDetailActivity.start(context, item.getId(), 0);
        }
    }
}
