/*
 * Shows the member's activity sign-ups in a vertical list. initViews builds the presenter, finds
 * the views and sets up an adapter that starts empty. initData asks the presenter to load, and the
 * presenter calls showActivities back with the result. A tapped row opens InfoDetailActivity with
 * that row's id, and each result sets the empty text and the list to opposite visibilities.
 */
package com.platform.info.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.platform.info.R;
import com.platform.info.adapter.ActivitiesAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.MyArticle;
import com.platform.info.ui.infodetail.InfoDetailActivity;

import java.util.ArrayList;

/**
 * 说明：我的活动，会员报名过的活动文章，点击打开文章详情
 */
public class ActivitiesActivity extends BaseActivity<ActivitiesPresenter> implements ActivitiesView {

    private RecyclerView mRecyclerView;
    private TextView mTvNoData;
    private ActivitiesAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivitiesActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activities;
    }

    @Override
    public void initViews() {
        presenter = new ActivitiesPresenter(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvNoData = findViewById(R.id.tv_no_data);
        adapter = new ActivitiesAdapter(new ArrayList<>());
        // The row is looked up in the adapter's current data at tap time, so the position still
        // matches after replaceData swaps in a new list.
        adapter.setOnItemClickListener((view, position) ->
                InfoDetailActivity.start(activity, adapter.getData().get(position).getId(), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadActivities();
    }

    @Override
    public void showActivities(MyArticle myArticle) {
        // A null reply and an empty list are handled the same way: a fresh empty list replaces any
        // rows from an earlier load, so none of them stay visible under the empty text.
        if (myArticle == null || ObjectUtils.isEmpty(myArticle.getList())) {
            adapter.replaceData(new ArrayList<>());
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            adapter.replaceData(myArticle.getList());
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
