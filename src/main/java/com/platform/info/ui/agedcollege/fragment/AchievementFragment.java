/*
 * Shows a paged, refreshable list of achievements and keeps it in step with messages delivered to
 * onMessageEvent. The fragment has no presenter of its own: the refresh, load-more and search
 * paths call the host HomeActivity's presenter with the shared search keyword and a page size of
 * 10. The reply arrives later as a msg_get_achievement_list message. The fields page, loadingMore,
 * totalPage and awaitingFirstPage are shared between the request paths and the reply handler,
 * which uses them to decide whether to replace or append. The host must be a HomeActivity, since
 * context is cast to it.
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
import com.platform.info.adapter.AchievementAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.AchievementListBean;
import com.platform.info.entity.other.SyncNumBean;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.platform.info.util.MyLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class AchievementFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ly_no_data)
    RelativeLayout mTvNoData;

    private AchievementAdapter adapter;
    /**
     * Pages are 1-based, and page is the last one shown. The result of a request for page 1
     * replaces the list instead of appending to it.
     */
    private int page = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;
    /**
     * Set from each reply; it starts at 1 so load-more sends nothing before the first reply
     * arrives.
     */
    private int totalPage = 1;
    /**
     * True from a refresh or search until the next reply, so load-more cannot ask for a further
     * page before the first page has replaced the list.
     */
    private boolean awaitingFirstPage = false;

    /**
     * The adapter reads this list directly, so changes here appear once a notify call is made.
     */
    private List<AchievementListBean.ListDTO> achievementList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement;
    }

    @Override
    public void initBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(layout -> {
            // The spinner is closed at once; closing it is not tied to the reply.
            mRefreshLayout.finishRefresh();
            awaitingFirstPage = true;
            page = 1;
            loadAchievements();
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            // The footer is likewise closed before any request is made.
            mRefreshLayout.finishLoadMore();
            if (awaitingFirstPage) {
                return;
            }
            // Asks for the page after page while it is within totalPage; page itself advances
            // only when that page comes back with items. With totalPage 3 and page 3, no request
            // is sent.
            if (page < totalPage) {
                loadingMore = true;
                ((HomeActivity) context).presenter.loadAchievements(AgedCollegeFragment.searchKeyword, page + 1, 10);
            }
        });

        adapter = new AchievementAdapter(getActivity(), achievementList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider_white_gray)));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Loads the current page, 1 on first setup, as soon as the views are ready.
        loadAchievements();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(@NonNull @NotNull View view) {

    }

    @Override
    public void onMessageEvent(Message message) {
        super.onMessageEvent(message);
        switch (message.what) {
            case R.id.msg_agedcollege_tosearch:// 触发搜索
                // Only the tab currently shown in AgedCollegeFragment reacts to a search, so
                // hidden tabs keep their lists.
                if (AgedCollegeFragment.currentPageName.equals(AchievementFragment.class.getSimpleName())) {
                    MyLog.error("agedcollege", "执行搜索，页面：" + AchievementFragment.class.getSimpleName() + "，关键字：" + AgedCollegeFragment.searchKeyword);
                    awaitingFirstPage = true;
                    page = 1;
                    loadAchievements();
                }
                break;
            case R.id.msg_eventbus_sync_num:
                SyncNumBean syncNumBean = ((SyncNumBean) message.obj);
                // Finds the first item whose id matches and rewrites only its comment count,
                // refreshing just that row; if nothing matches, the list is untouched.
                for (int i = 0; i < achievementList.size(); i++) {
                    if (achievementList.get(i).getId().equals(syncNumBean.getId())) {
                        achievementList.get(i).setCommentAmount(syncNumBean.getCommentNum() + "");
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case R.id.msg_get_achievement_list:// 成果列表
                // Cleared on any reply, even a null bean, so load-more is not left blocked.
                awaitingFirstPage = false;
                AchievementListBean bean = (AchievementListBean) message.obj;
                if (bean != null) {
                    List<AchievementListBean.ListDTO> list = bean.getList();
                    // Read before the list check, so a reply with a null list still updates the
                    // page limit.
                    totalPage = bean.getTotalPage();
                    if (list != null) {
                        // After a refresh, loadingMore is false, so the list is cleared and page 1
                        // replaces it. After load-more from page 2 returns items, page becomes 3
                        // and the items are appended. An empty load-more reply leaves page at 2.
                        if (!loadingMore) achievementList.clear();
                        else if (!list.isEmpty()) page++;
                        achievementList.addAll(list);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            // The empty-state layout shows only when the combined list has no
                            // items.
                            mTvNoData.setVisibility(achievementList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 加载成果数据
     */
    private void loadAchievements() {
        // Marks the pending request as a first-page load so its reply clears the list; the page
        // requested is whatever page holds when this is called.
        loadingMore = false;
        ((HomeActivity) context).presenter.loadAchievements(AgedCollegeFragment.searchKeyword, page, 10);
    }

}
