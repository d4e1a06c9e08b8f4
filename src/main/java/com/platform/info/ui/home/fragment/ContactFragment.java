/*
 * Shows a two-pane contact directory: a list of member levels on top and the members of the
 * checked level below. Levels come from an asset JSON file at start and can be replaced by a
 * msg_get_activity_type message. Members are requested through the hosting HomeActivity's
 * presenter, and the reply comes back as a msg_get_memberinfo_list message handled in
 * onMessageEvent. checkEnabled blocks level switching between a member request and its reply, and
 * selectedIndex tells the search action which level to filter.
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.platform.info.R;
import com.platform.info.adapter.AddressBookAdapter;
import com.platform.info.adapter.MemberInfoListAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.MemberInfoList;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.util.GetJsonDataUtil;
import com.platform.info.util.LoginUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 主页2
 */

public class ContactFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * mRecyclerView shows the levels through addressBookAdapter, and mRecyclerView1 shows that
     * level's members through memberInfoListAdapter.
     */
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;

    private AddressBookAdapter addressBookAdapter;
    private MemberInfoListAdapter memberInfoListAdapter;

    /**
     * loadMemberInfo sets this to false, and only the member-list message sets it back to true;
     * while it is false, level clicks change nothing.
     */
    private boolean checkEnabled = true;
    private int selectedType;
    /**
     * Position of the checked level in addressBookAdapter; the search action reads the level id at
     * this position.
     */
    private int selectedIndex;

    public static ContactFragment newInstance() {

        Bundle bundle = new Bundle();

        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    public void onFragmentCreated(@Nullable Bundle savedInstanceState) {
        // Pan mode shifts the window so the focused search box stays visible above the keyboard,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initViews() {
        // Adds a top margin equal to the status bar height, so the title is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mTvTitle);

        //添加监听事件
        setOnClickListeners(mTvTitle, mIvClear);

        //列表项点击事件
        addressBookAdapter = new AddressBookAdapter(new ArrayList<>());
        // Exactly one level ends up checked. For example, tapping position 2 of 4 checks entry 2,
        // unchecks 0, 1 and 3, stores 2 in selectedIndex and sends one request for entry 2's id.
        addressBookAdapter.setOnItemClickListener((view, position) -> {

            List<Dictionaries.MemberLevelListBean> data = addressBookAdapter.getData();
            //上一次加载完成前不响应切换
            if (checkEnabled) {
                // The adapter is refreshed with replaceData even when the click was ignored, so
                // the previous check marks are simply redrawn.
                for (Dictionaries.MemberLevelListBean item : data) {
                    if (data.indexOf(item) == position) {//选中状态
                        item.setChecked(true);
                        selectedIndex = position;
                        selectedType = 1;
                        loadMemberInfo(addressBookAdapter.getData().get(position).getId());
                    } else {
                        item.setChecked(false);
                    }
                }
            }
            //刷新列表
            addressBookAdapter.replaceData(data);
        });
        mRecyclerView.setAdapter(addressBookAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //详细列表
        memberInfoListAdapter = new MemberInfoListAdapter(new ArrayList<>());
        //列表项点击事件，使用该项的电话号码
        memberInfoListAdapter.setOnItemClickListener((view, position) ->
                PhoneUtils.dial(memberInfoListAdapter.getData().get(position).getTel()));
        // Tapping a member dials the tel value of that row.
        mRecyclerView1.setAdapter(memberInfoListAdapter);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider_white_gray)));
        mRecyclerView1.addItemDecoration(itemDecoration);

        //输入法搜索按钮点击事件
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search only runs when there are levels and the user is logged in. It asks for
            // the members of the level at selectedIndex, filtered by the typed text.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!ObjectUtils.isEmpty(addressBookAdapter.getData())) {
                    if (LoginUtils.isLoggedIn()) {
                        ((HomeActivity) context).presenter.loadMemberInfo(addressBookAdapter.getData().get(selectedIndex).getId(), mEtSearch.getText().toString());
                    }
                }
            }
            // Returning false lets the editor's default action handling go on.
            return false;
        });

        //加载通讯录
        loadAddressBook();
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        switch (msg.what) {
            // Same steps as loadAddressBook, but with the dictionary carried by the message. The
            // list must not be empty, because get(0) would throw.
            case R.id.msg_get_activity_type:
                Dictionaries dictionaries = (Dictionaries) msg.obj;
                addressBookAdapter.replaceData(dictionaries.getMemberLevelList());
                addressBookAdapter.getData().get(0).setChecked(true);
                selectedIndex = 0;

                //加载第一项的成员列表
                loadMemberInfo(addressBookAdapter.getData().get(0).getId());
                break;
            case R.id.msg_get_memberinfo_list:
                // The reply ends the pending request, so level clicks work again.
                checkEnabled = true;
                MemberInfoList infoList = (MemberInfoList) msg.obj;
                memberInfoListAdapter.replaceData(infoList.getInfo());
                break;
            // Rows are rebound so both lists redraw at the new text size.
            case R.id.msg_text_size_change:
                addressBookAdapter.notifyDataSetChanged();
                memberInfoListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            // Only empties the search box; the member list keeps its current contents.
            case R.id.iv_clear: {
                mEtSearch.setText("");
                break;
            }
            default:
        }
    }

    /**
     * Runs once from initViews. It parses the asset with Gson, checks the first level and loads
     * its members, so selectedIndex keeps its default value of 0.
     */
    private void loadAddressBook() {
        String json = GetJsonDataUtil.readAssetJson(context, "address_book.json");
        Gson gson = new Gson();
        Dictionaries dictionaries = gson.fromJson(json, Dictionaries.class);
        addressBookAdapter.replaceData(dictionaries.getMemberLevelList());
        addressBookAdapter.getData().get(0).setChecked(true);

        //加载第一项的成员列表
        loadMemberInfo(addressBookAdapter.getData().get(0).getId());
    }

    private void loadMemberInfo(String memberLevel) {
        // This is cleared before the login check. A null keyword requests the level's members
        // without a text filter.
        checkEnabled = false;
        if (LoginUtils.isLoggedIn()) {
            ((HomeActivity) context).presenter.loadMemberInfo(memberLevel, null);
        }
    }
}
