/*
 * Lists activity articles under three status tabs, with pull-to-refresh and load-more paging.
 * Requests go through the hosting HomeActivity's presenter via searchInformation, so context must
 * be a HomeActivity. The results come back as a message with what msg_get_activity_register_list,
 * which onMessageEvent passes to updateList. loadActivities and updateList share three fields:
 * currentType picks the status, pageNumber is the last page merged into the list, and loadingMore,
 * set when a request starts and read when its result arrives, decides whether that result replaces
 * or extends the list. Nothing is requested while logged out.
 */
package com.platform.info.ui.home.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.platform.info.R;
import com.platform.info.adapter.ArticleTypeAdapter;
import com.platform.info.adapter.InformationActivityAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.ArticleTyp;
import com.platform.info.entity.Information;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityFragment extends BaseFragment {

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;

    /**
     * Owns the displayed rows; on load-more, updateList appends to this adapter's data list in
     * place.
     */
    InformationActivityAdapter activityAdapter;
    private boolean typeFilterEnabled = true; // 用于控制分类按钮是否可以点击
    private ArticleTypeAdapter typeAdapter;
    private int currentType = 0; // 当前分类，0是未开始，1是进行中，2是已结束
    private int pageNumber = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;


    public static ActivityFragment newInstance() {
        Bundle args = new Bundle();
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home1;
    }

    @Override
    public void initBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initViews() {
        BarUtils.addMarginTopEqualStatusBarHeight(mTvTitle);


        // 文章分类按钮
        typeAdapter = new ArticleTypeAdapter(new ArrayList<>());
        List<ArticleTyp> types = new ArrayList<>();
        ArticleTyp type1 = new ArticleTyp();
        type1.setName("未开始");
        types.add(type1);
        ArticleTyp type2 = new ArticleTyp();
        type2.setName("进行中");
        types.add(type2);
        ArticleTyp type3 = new ArticleTyp();
        type3.setName("已结束");
        types.add(type3);
        typeAdapter.replaceData(types);
        // Checks the first tab, matching currentType's starting value of 0.
        typeAdapter.getData().get(0).setChecked(true); // 第一个按钮默认选中
        // On a click, marks only the clicked tab checked, makes it currentType and reloads from
        // page 1; while typeFilterEnabled is false nothing changes, yet the data is still handed
        // back to the adapter, redrawing the tabs.
        typeAdapter.setOnItemClickListener((view1, position) -> {
            List<ArticleTyp> checkTypes = typeAdapter.getData();
            if (typeFilterEnabled) {
                for (ArticleTyp type : checkTypes) {
                    if (checkTypes.indexOf(type) == position) {
                        type.setChecked(true);
                        currentType = position;
                        pageNumber = 1;
                        loadActivities(position);
                    } else {
                        type.setChecked(false);
                    }
                }
            }
            typeAdapter.replaceData(checkTypes);
        });
        mRecyclerView1.setAdapter(typeAdapter);
        LinearLayoutManager typeManager = new LinearLayoutManager(context);
        typeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView1.setLayoutManager(typeManager);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The spinner is stopped at once rather than when data arrives; the request runs in
            // the background and its result is applied later by updateList.
            refreshLayout.finishRefresh();
            pageNumber = 1;
            loadActivities(currentType);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
            // Asks for the next page. updateList advances the page only when that page comes
            // back with something to add.
            loadActivities(currentType, true);
        });
        // Triggers the refresh listener, which makes the first load for tab 0; initData does
        // nothing, so no other load starts here. The result is delivered after initViews returns,
        // so activityAdapter below exists by then.
        mRefreshLayout.autoRefresh();

        activityAdapter = new InformationActivityAdapter(new ArrayList<>());
        activityAdapter.setOnItemClickListener((view1, position) -> {
            // Opens the detail screen for the tapped row's id, with 0 as the second argument.
            InfoDetailActivity.start(context, activityAdapter.getData().get(position).getId(), 0);
        });
        mRecyclerView.setAdapter(activityAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider8)));
        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(@NonNull View view) {
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        if (msg.what == R.id.msg_get_activity_register_list) {
            // msg.obj must be an Information, or the cast throws ClassCastException; its list,
            // which may be empty or null, goes to updateList.
            Information information = (Information) msg.obj;
            updateList(information.getList());
        }
    }


    /**
     * Plain loads ask for pageNumber itself; tab clicks and refresh reset it to 1 before calling
     * this.
     */
    private void loadActivities(int type) {
        loadActivities(type, false);
    }

    /**
     * Tab 0 sends status "1", tab 1 sends "2" and tab 2 sends "0". The other arguments are fixed.
     * Nothing is requested when logged out or for any other tab value. more asks for the page
     * after pageNumber.
     */
    private void loadActivities(int type, boolean more) {
        // Set before the request so that updateList, run when the reply message arrives, knows
        // whether to replace or append; with more true and pageNumber 2, page "3" is requested.
        loadingMore = more;
        if (LoginUtils.isLoggedIn()) {
            if (type == 0) {
                ((HomeActivity) context).presenter.searchInformation((more ? pageNumber + 1 : pageNumber) + "", null, null, "2", "1", "1");
            } else if (type == 1) {
                ((HomeActivity) context).presenter.searchInformation((more ? pageNumber + 1 : pageNumber) + "", null, null, "2", "2", "1");
            } else if (type == 2) {
                ((HomeActivity) context).presenter.searchInformation((more ? pageNumber + 1 : pageNumber) + "", null, null, "2", "0", "1");
            }
        }
    }


    /**
     * On a plain load the reply replaces the list and the view scrolls to the top; on load-more
     * the reply is appended to the adapter's current rows and the combined list is shown.
     */
    private void updateList(List<Information.ListBean> information) {
        List<Information.ListBean> lists = activityAdapter.getData();
        if (!loadingMore) {
            mRecyclerView.scrollToPosition(0);
        } else {
            // Only a load-more page with items advances pageNumber, so after an empty one the next
            // load-more asks for that page again. For example, an empty page 3 leaves it at 2, then
            // 3 is requested again.
            if (!ObjectUtils.isEmpty(information)) {
                pageNumber++;
                lists.addAll(information);
            }
            // Hands the adapter its own grown list, so an empty load-more page leaves the shown
            // rows unchanged.
            information = lists;
        }

        activityAdapter.replaceData(information);

        // Empty or null results show the no-data text and hide the list; after a load-more this
        // depends on the combined list, so a non-empty list stays visible.
        if (ObjectUtils.isEmpty(information)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
