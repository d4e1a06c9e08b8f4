/*
 * Shows an address book with two lists: member levels on one side and the members of the selected
 * level on the other. initViews creates the presenter and requests the level dictionaries.
 * showDictionaries fills the level list, checks the first level and requests its members.
 * showMemberInfo then replaces the member list. Picking a level reloads the members, and pressing
 * the keyboard search action reloads them filtered by the typed name. The clickEnabled flag stops
 * level switching between a member request and its reply, and tapping a member dials their phone
 * number.
 */
package com.platform.info.ui.addressbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.adapter.AddressBookAdapter;
import com.platform.info.adapter.MemberInfoListAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.MemberInfoList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 类注释: 通讯录
 */
public class AddressBookActivity extends BaseActivity<AddressBookPresenter> implements AddressBookView {
    public static void start(Context context) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;

    /**
     * Holds the level rows; each row carries a checked flag and the id sent with member requests.
     */
    private AddressBookAdapter levelAdapter;
    private MemberInfoListAdapter memberAdapter;

    /**
     * Set to false by loadMembers and back to true by showMemberInfo, so a level tap is ignored
     * while a member list is still loading.
     */
    private boolean clickEnabled = true;
    /**
     * Position of the checked level, used by the search action; it stays 0 until a level is
     * tapped, which matches the first level that showDictionaries checks.
     */
    private int selectedIndex;
    private int selectedState;

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // ADJUST_PAN makes the keyboard pan the window over the lists instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        presenter = new AddressBookPresenter(AddressBookActivity.this);
        setToolbarTitle(R.string.party_positions);
        setOnClickListeners(mIvClear);
        presenter.loadDictionaries();
        // 党员级别列表
        levelAdapter = new AddressBookAdapter(new ArrayList<>());
        // Only the tapped position is checked and every other row is unchecked, and its members
        // are loaded. When clicks are blocked the data is put back unchanged.
        levelAdapter.setOnItemClickListener((v, position) -> {
            List<Dictionaries.MemberLevelListBean> data = levelAdapter.getData();
            if (clickEnabled) {
                for (Dictionaries.MemberLevelListBean memberLevelListBean : data) {
                    if (data.indexOf(memberLevelListBean) == position) {
                        memberLevelListBean.setChecked(true);
                        selectedIndex = position;
                        selectedState = 1;
                        loadMembers(levelAdapter.getData().get(position).getId());
                    } else {
                        memberLevelListBean.setChecked(false);
                    }
                }
            }
            levelAdapter.replaceData(data);
        });
        mRecyclerView.setAdapter(levelAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // 详细党员数据列表
        memberAdapter = new MemberInfoListAdapter(new ArrayList<>());
        // Tapping a member opens the dialer with that member's tel value.
        memberAdapter.setOnItemClickListener((view, position) -> PhoneUtils.dial(memberAdapter.getData().get(position).getTel()));
        mRecyclerView1.setAdapter(memberAdapter);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration mDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        mDecoration.setDrawable(Objects.requireNonNull(
                ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));
        mRecyclerView1.addItemDecoration(mDecoration);

        // 设置搜索监听
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !ObjectUtils.isEmpty(levelAdapter.getData())) {
                presenter.loadMemberInfo(levelAdapter.getData().get(selectedIndex).getId(), mEtSearch.getText().toString());
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The clear icon is shown only while there is text; clearing through iv_clear
                // comes back here and hides it.
                if (StringUtils.isEmpty(text)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onViewClick(@NonNull View v) {
        if (v.getId() == R.id.iv_clear) {
            mEtSearch.setText("");
        }
    }

    /**
     * Locks level clicks and asks for the level's full member list; the null name means no name
     * filter.
     */
    private void loadMembers(String id) {

        clickEnabled = false;

        presenter.loadMemberInfo(id, null);
    }

    @Override
    public void showDictionaries(Dictionaries dictionaries) {
        levelAdapter.replaceData(dictionaries.getMemberLevelList());
        // Expects at least one level, because the first one is checked and its members are loaded
        // right away.
        levelAdapter.getData().get(0).setChecked(true);
        loadMembers(levelAdapter.getData().get(0).getId());
    }

    @Override
    public void showMemberInfo(MemberInfoList memberInfoList) {
        clickEnabled = true;
        memberAdapter.replaceData(memberInfoList.getInfo());
    }

}
