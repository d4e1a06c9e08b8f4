/*
 * Shows a paged member list filtered by a horizontal row of options from arr_party_positions, with
 * a search box that opens SearchActivity and a letter side bar that scrolls the list. Option taps,
 * pull-to-refresh and load-more all set pageIndex and call loadMembers, which clears canLoadMore
 * and asks the presenter. The presenter answers through showMembers into updateMemberList, which
 * replaces or appends the page, rebuilds the side-bar letters and re-enables canLoadMore after a
 * delay. The first load in initData depends on the presenter and adapters created in initViews.
 */
package com.platform.info.ui.partypositions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.adapter.MemberInfoAdapter;
import com.platform.info.adapter.OptionAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.MemberInfo;
import com.platform.info.entity.Option;
import com.platform.info.ui.search.SearchActivity;
import com.platform.info.util.PinyinUtils;
import com.platform.info.widget.EasySideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PartyPositionsActivity extends BaseActivity<PartyPositionsPresenter> implements PartyPositionsView {

    @BindView(R.id.view_bg_top_bar) View mViewBgTopBar;
    @BindView(R.id.tv_toolbar_title) TextView mTvToolbarTitle;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.et_search) EditText mEtSearch;
    @BindView(R.id.iv_clear) ImageView mIvClear;
    @BindView(R.id.recycler_view1) RecyclerView mRecyclerView1;
    @BindView(R.id.rb_all) RadioButton mRbAll;
    @BindView(R.id.rb_branch_secretary) RadioButton mRbBranchSecretary;
    @BindView(R.id.rb_deputy_secretary) RadioButton mRbDeputySecretary;
    @BindView(R.id.rb_branch_member) RadioButton mRbBranchMember;
    @BindView(R.id.rb_party_member) RadioButton mRbPartyMember;
    @BindView(R.id.rb_non_party_member) RadioButton mRbNonPartyMember;
    @BindView(R.id.radio_group) RadioGroup mRadioGroup;
    @BindView(R.id.tv_no_data) TextView mTvNoData;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.side_bar) EasySideBar mSideBar;

    @BindArray(R.array.arr_party_positions) String[] mArrPartyPositions;


    /**
     * One-based page number: reset to 1 on refresh or an option tap, incremented before load-more,
     * and stepped back in updateMemberList when a later page comes back empty.
     */
    private int pageIndex = 1;
    private MemberInfoAdapter memberInfoAdapter;
    private LinearLayoutManager layoutManager;
    private int selectedIndex;
    private boolean pendingScroll;
    private OptionAdapter optionAdapter;
    /**
     * 是否防止重复刷新即用户快速点击问题
     */
    private boolean canLoadMore = true;
    /**
     * Index of the checked option, sent to the presenter as its filter; 0 matches the first
     * option, which starts checked.
     */
    private int selectedPosition = 0;

    /**
     * The context is used only to build the Intent; ActivityUtils.startActivity does the launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PartyPositionsActivity.class);
        ActivityUtils.startActivity(intent);
    }


    /**
     * Page 1 replaces the list and scrolls to the top. A later page is appended to the adapter's
     * current items, and data then points at the whole list, so the empty check and the side-bar
     * index cover every loaded member. Example: pageIndex 3 returning nothing sets pageIndex to 2
     * and keeps the existing rows, so the next load-more asks for page 3 again.
     */
    private void updateMemberList(List<MemberInfo> data) {
        // This is the adapter's own list, so addAll changes it in place before replaceData is
        // called with it.
        List<MemberInfo> items = memberInfoAdapter.getData();
        if (pageIndex == 1) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (ObjectUtils.isEmpty(data)) {
                pageIndex--;
            } else {
                items.addAll(data);
            }
            data = items;
        }
        memberInfoAdapter.replaceData(data);
        if (ObjectUtils.isEmpty(data)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mSideBar.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);

            List<String> mIndexItems = new ArrayList<>();
            boolean hasOther = false;
            // 首先遍历一遍数据源
            for (int i = 0; i < data.size(); i++) {
                // 拿到首字符
                String index = PinyinUtils.getFirstLetter(data.get(i).getName()).toUpperCase();
                // Only a single Latin capital letter becomes a side-bar entry, and contains keeps
                // each letter once. Example: first letters L, W, A and "3" give [L, W, A], which
                // is sorted to [A, L, W], and "#" is appended because of "3".
                if (index.matches("[A-Z]")) {
                    if (!mIndexItems.contains(index)) {
                        mIndexItems.add(index);
                    }
                } else {
                    hasOther = true;
                }
            }
            // 循环结束后，index是无序的，所以需要排序
            Collections.sort(mIndexItems);
            if (hasOther) {
                // 因为排序规则是英文优先，所以列表最后加上#类，代表特殊字符
                mIndexItems.add("#");
            }
            // 通知侧边栏改变状态
            mSideBar.setIndexItems(mIndexItems.toArray(new String[0]));
        }

        // canLoadMore stays false from loadMembers until 666 ms after a result is shown. Option
        // taps made in that window do not start another load.
        new Handler().postDelayed(() -> canLoadMore = true, 666);

    }

    /**
     * The cast assumes mRecyclerView uses the LinearLayoutManager set in initViews.
     */
    private void scrollToIndex(int position) {
        LinearLayoutManager memberLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstPosition = memberLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = memberLayoutManager.findLastVisibleItemPosition();
        // Example: with items 10 to 18 visible, a target of 5 or 10 uses scrollToPosition, a
        // target of 14 scrolls by the top of attached child 4 so the item reaches the top edge,
        // and a target of 25 takes the last branch.
        if (position <= firstPosition) {
            // 如果跳转位置在第一个可见项之前，则scrollToPosition可以直接跳转
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastPosition) {
            // 跳转位置在第一个可见位置之后
            int top = mRecyclerView.getChildAt(position - firstPosition).getTop();
            // scrollBy来滑动到指定位置
            mRecyclerView.scrollBy(0, top);
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用scrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }

    /**
     * canLoadMore is cleared before the request, so option taps are ignored until updateMemberList
     * restores it. Refresh and load-more do not check the flag.
     */
    private void loadMembers() {
        canLoadMore = false;
        presenter.loadMembers(pageIndex, selectedPosition);
    }

    @Override
    public void initViews() {
        // The presenter is created before any listener can call loadMembers.
        presenter = new PartyPositionsPresenter(this);
        // Routes the clear icon's click to onViewClick, the only view registered here.
        setOnClickListeners(mIvClear);
        setToolbarTitle(R.string.party_positions);

        // 输入框点击搜索执行
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // A search starts only on the keyboard's search action with non-blank trimmed text.
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!StringUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    SearchActivity.start(PartyPositionsActivity.this, mEtSearch.getText().toString().trim());
                }
            }
            return false;
        });
        // 监听输入框文本变更
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text.
                if (StringUtils.isEmpty(s)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        List<Option> options = new ArrayList<>();
        for (String option : mArrPartyPositions) {
            Option option1 = new Option();
            option1.setOption(option);
            // Only entries equal to the first array item start checked: normally just the first
            // option, but any duplicate of it would be checked too.
            option1.setChecked(StringUtils.equals(mArrPartyPositions[0], option));
            options.add(option1);
        }
        //2.OptionAdapter 数据赋值
        optionAdapter = new OptionAdapter(options);

        //3.点击选项时切换选中状态并重新加载
        optionAdapter.setOnItemClickListener((view, position) -> {
            List<Option> data = optionAdapter.getData();
            // While a load is pending, the tap changes nothing, although replaceData below still
            // redraws the options. Otherwise the tapped option becomes the only checked one,
            // pageIndex is reset to 1 so the result replaces the list, and exactly one load is
            // started.
            if (canLoadMore) {
                // Option 1 also reveals the radio group. Every option hides the side bar until
                // updateMemberList shows it again for a non-empty result.
                if (position == 1) {
                    mRadioGroup.setVisibility(View.VISIBLE);
                    mSideBar.setVisibility(View.GONE);
                } else {
                    mRadioGroup.setVisibility(View.GONE);
                    mSideBar.setVisibility(View.GONE);
                }
                for (Option dataModel : data) {
                    //获取当前对象的position，判断是否为当前选中position
                    if (data.indexOf(dataModel) == position) {
                        dataModel.setChecked(true);
                        //记录当前选中的位置
                        selectedPosition = position;
                        pageIndex = 1;
                        loadMembers();
                    } else {
                        dataModel.setChecked(false);
                    }
                }
            }
            optionAdapter.replaceData(data);
        });


        //4.更新UI数据
        mRecyclerView1.setAdapter(optionAdapter);
        //5.设置布局管理器
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //6.绑定布局管理器
        mRecyclerView1.setLayoutManager(layoutManager);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator closes at once rather than when the data arrives.
            mRefreshLayout.finishRefresh();
            pageIndex = 1;
            loadMembers();
        });

        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageIndex is advanced before the request; updateMemberList undoes this if the page
            // is empty.
            mRefreshLayout.finishLoadMore();
            pageIndex++;
            loadMembers();
        });

        // The adapter starts empty, and updateMemberList appends later pages to this same list.
        memberInfoAdapter = new MemberInfoAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(memberInfoAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at setup if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));
        mRecyclerView.addItemDecoration(itemDecoration);
        mSideBar.setLazyRespond(true);
        mSideBar.setTextColor(ColorUtils.getColor(R.color.light_black2));
        // Looks up the list position for the touched letter's first character. A result of -1
        // scrolls to the top instead.
        mSideBar.setOnSelectIndexItemListener((index, str) -> {
            // 根据当前触摸的字母，去集合中找应该定位到第几个条目
            int indexPosition = memberInfoAdapter.getSpecialView(str.charAt(0));
            // 拿到position去定位
            selectedIndex = indexPosition;
            if (indexPosition != -1) {
                scrollToIndex(indexPosition);
            } else {
                scrollToIndex(0);
            }

        });
    }

    @Override
    public void initData() {
        // The first load uses page 1 and selectedPosition 0.
        loadMembers();
    }

    /**
     * This screen reads no extras.
     */
    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_party_positions;
    }

    /**
     * Only mIvClear is registered, so every click here clears the search field and refocuses it.
     * The TextWatcher then hides the icon again.
     */
    @Override
    public void onViewClick(@NonNull View view) {
        mEtSearch.setText("");
        mEtSearch.requestFocus();
    }

    /**
     * Called by the presenter; all list, empty-state and side-bar updates happen in
     * updateMemberList.
     */
    @Override
    public void showMembers(List<MemberInfo> members) {
        updateMemberList(members);
    }
}
