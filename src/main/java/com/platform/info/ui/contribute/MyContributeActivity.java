/*
 * Lists the user's own contributions for one of four categories, which are picked with radio
 * buttons, and opens the contribution screen for the checked category. On start it asks the
 * presenter for the category dictionary. showDictionaries turns that dictionary into options and
 * loads the first category; every later load goes through a pull-to-refresh that calls
 * requestByOption with selectedIndex. The radio buttons stay disabled from each request until
 * showContribute answers, and the presenter calls it on success and on failure alike. Results pass
 * through showList, which replaces or appends to the adapter's data depending on page.
 */
package com.platform.info.ui.contribute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.platform.info.R;
import com.platform.info.adapter.ContributeAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.MyContribute;
import com.platform.info.entity.Option;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyContributeActivity extends BaseActivity<MyContributePresenter> implements MyContributeView {

    @BindView(R.id.rb_feelings_experiences)
    RadioButton mRbFeelingsExperiences;
    @BindView(R.id.rb_calligraphy_production)
    RadioButton mRbCalligraphyProduction;
    @BindView(R.id.rb_photography_production)
    RadioButton mRbPhotographyProduction;
    @BindView(R.id.rb_dynamic_video)
    RadioButton mRbDynamicVideo;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Category options in dictionary order, where index i belongs to the i-th radio button. It is
     * null until showDictionaries runs, which is why the refresh listener and the contribute
     * button check it first.
     */
    private List<Option> options;
    /**
     * One-based page of the list shown. The refresh listener sets it back to 1 before each
     * request.
     */
    private int page = 1;
    private ContributeAdapter adapter;
    /**
     * Last non-null result, kept by showContribute.
     */
    private MyContribute contribute;
    private int selectedIndex = 0;//0 感悟心得    1 书法作品  2摄影作品  3动态视频

    /**
     * Opens this screen with no extras, so handleExtras has nothing to read.
     */
    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, MyContributeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_contribute;
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    @Override
    public void initData() {

    }


    /**
     * On page 1 the new list replaces everything and the view scrolls to the top. On a later page
     * the new items are appended to the adapter's current data; if none came, page is stepped back
     * by one. For example, 10 shown plus 5 new gives 15, while 10 shown plus an empty result keeps
     * 10 and moves page from 2 to 1. A null or empty final list shows the no-data text in place of
     * the list.
     */
    private void showList(List<MyContribute.ListBean> list) {
        List<MyContribute.ListBean> listData = adapter.getData();
        if (page == 1) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(list)) {
                listData.addAll(list);
            } else {
                page--;
            }
            list = listData;
        }
        adapter.replaceData(list);
        if (ObjectUtils.isEmpty(list)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops any playing video and locks all four buttons until showContribute unlocks them, so the
     * category can't be switched while a load is running. It requests with the fixed first
     * argument "2" and the id of the option at index, so options must already hold that index.
     */
    private void requestByOption(int index) {
        JZVideoPlayer.releaseAllVideos();
        mRbFeelingsExperiences.setEnabled(false);
        mRbCalligraphyProduction.setEnabled(false);
        mRbPhotographyProduction.setEnabled(false);
        mRbDynamicVideo.setEnabled(false);
        JZVideoPlayer.releaseAllVideos();
        presenter.loadContributes("2", options.get(index).getId());
    }

    @Override
    public void initViews() {
        presenter = new MyContributePresenter(this);
        setToolbarTitle(R.string.manuscript);
        setOnClickListeners(mRbFeelingsExperiences, mRbCalligraphyProduction, mRbPhotographyProduction, mRbDynamicVideo, findViewById(R.id.tv_contribute));

        // Buttons start locked because options is still null here, and onViewClick indexes into
        // options for each button.
        mRbFeelingsExperiences.setEnabled(false);
        mRbCalligraphyProduction.setEnabled(false);
        mRbPhotographyProduction.setEnabled(false);
        mRbDynamicVideo.setEnabled(false);
        presenter.loadDictionaries();

        // The refresh indicator is closed at once rather than when data arrives. Before the
        // dictionary arrives, options is null and nothing is requested; showDictionaries then
        // makes that first request itself.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            mRefreshLayout.finishRefresh();
            page = 1;
            if (!ObjectUtils.isEmpty(options)) {
                requestByOption(selectedIndex);
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        adapter = new ContributeAdapter(new ArrayList<>());
        adapter.setViewMode(2);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Fires the listener above at once. If the dictionary has not arrived yet, this only
        // resets page.
        mRefreshLayout.autoRefresh();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // requireNonNull turns a missing drawable into an immediate exception instead of a divider
        // with no drawable.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        // A contribution just sent shows in the list.
        if (msg.what == R.id.msg_contribute) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player takes the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onViewClick(@NonNull View view) {
        // Each category case checks its own button, unchecks the other three by hand, labels its
        // button with the option name at the same index, stores the index and starts a refresh.
        // The refresh listener then resets page and loads that category. These cases need at least
        // four options.
        switch (view.getId()) {
            case R.id.rb_feelings_experiences://感悟心得
                mRbFeelingsExperiences.setChecked(true);
                mRbCalligraphyProduction.setChecked(false);
                mRbPhotographyProduction.setChecked(false);
                mRbDynamicVideo.setChecked(false);
                mRbFeelingsExperiences.setText(options.get(0).getOption());
                selectedIndex = 0;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.rb_calligraphy_production://书法作品
                mRbFeelingsExperiences.setChecked(false);
                mRbCalligraphyProduction.setChecked(true);
                mRbPhotographyProduction.setChecked(false);
                mRbDynamicVideo.setChecked(false);
                mRbCalligraphyProduction.setText(options.get(1).getOption());
                selectedIndex = 1;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.rb_photography_production://摄影作品
                mRbFeelingsExperiences.setChecked(false);
                mRbCalligraphyProduction.setChecked(false);
                mRbPhotographyProduction.setChecked(true);
                mRbDynamicVideo.setChecked(false);
                mRbPhotographyProduction.setText(options.get(2).getOption());
                selectedIndex = 2;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.rb_dynamic_video://动态视频
                mRbFeelingsExperiences.setChecked(false);
                mRbCalligraphyProduction.setChecked(false);
                mRbPhotographyProduction.setChecked(false);
                mRbDynamicVideo.setChecked(true);
                mRbDynamicVideo.setText(options.get(3).getOption());
                selectedIndex = 3;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_contribute://投稿: the checked category's type ("0" text, "1"/"2" pictures, "3" video)
                if (!ObjectUtils.isEmpty(options)) {
                    // The type passed on is selectedIndex as text, together with that category's
                    // option; for example, the photography button gives "2".
                    ContributeActivity.start(activity, String.valueOf(selectedIndex), options.get(selectedIndex));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDictionaries(Dictionaries obj) {
        // Builds one Option per dictionary entry, keeping its id and name, all unchecked; the
        // first one is then checked.
        options = new ArrayList<>();
        for (int i = 0; i < obj.getElegantTypeList().size(); i++) {
            Option option = new Option();
            option.setId(obj.getElegantTypeList().get(i).getId());
            option.setOption(obj.getElegantTypeList().get(i).getName());
            option.setChecked(false);
            options.add(i, option);
        }
        options.get(0).setChecked(true);
        // The first list load happens here, because the startup refresh found options null.
        // selectedIndex is still 0 on this first arrival.
        requestByOption(selectedIndex);
    }

    @Override
    public void showContribute(MyContribute contribute) {
        // Unlocks the buttons for both outcomes; the presenter passes null after an error.
        mRbFeelingsExperiences.setEnabled(true);
        mRbCalligraphyProduction.setEnabled(true);
        mRbPhotographyProduction.setEnabled(true);
        mRbDynamicVideo.setEnabled(true);
        // A null result reaches showList as null, which on page 1 shows the no-data text.
        if (!ObjectUtils.isEmpty(contribute)) {
            this.contribute = contribute;
            showList(contribute.getList());
        } else {
            showList(null);
        }
    }


}
