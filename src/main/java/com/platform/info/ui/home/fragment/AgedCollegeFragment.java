/*
 * Hosts four child tabs (live classroom, live playback, recorded courses and achievements) in a
 * pager with a sliding tab strip and a search box. Typed text is trimmed into the static
 * searchKeyword, and pressing search posts msg_agedcollege_tosearch carrying the static
 * currentPageName, the simple class name of the tab to search. Switching tabs clears the box. For
 * tab 2 the name is not set directly: it is requested with
 * msg_agedcollege_asktosendcurrentfragment, and onMessageEvent takes it from the
 * msg_agedcollege_resetcurrentfragment reply. Both statics are shared by every instance and stay
 * set after the fragment goes away.
 */
package com.platform.info.ui.home.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.adapter.TabAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.ui.agedcollege.fragment.AchievementFragment;
import com.platform.info.ui.agedcollege.fragment.LiveFragment;
import com.platform.info.ui.agedcollege.fragment.PlaybackFragment;
import com.platform.info.ui.agedcollege.fragment.RecordClassFragment;
import com.platform.info.util.MyLog;
import com.platform.info.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AgedCollegeFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    /**
     * Titles and fragments are parallel lists: index i of one labels index i of the other, so both
     * must be filled in the same order.
     */
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    public static String searchKeyword = "";
    public static String currentPageName = ""; // 用于记录当前显示的分类

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aged_college;
    }

    @Override
    public void initBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initViews() {
        BarUtils.addMarginTopEqualStatusBarHeight(tv_title);
        tabTitles.clear();
        tabTitles.add("直播教室");
        tabTitles.add("直播回放");
        tabTitles.add("录播课程");
        tabTitles.add("成果展示");
        tabFragments.clear();
        tabFragments.add(new LiveFragment());
        tabFragments.add(new PlaybackFragment());
        tabFragments.add(new RecordClassFragment());
        tabFragments.add(new AchievementFragment());

        TabAdapter mAdapter = new TabAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(mAdapter);
        // 设置预加载的数目
        viewPager.setOffscreenPageLimit(tabFragments.size());
        tabs.setViewPager(viewPager);
        // Starts as "LiveFragment", matching the pager's first page.
        currentPageName = tabFragments.get(0).getClass().getSimpleName(); // 默认第一个
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the text also fires afterTextChanged, which resets searchKeyword.
                mEtSearch.setText("");
                if (position != 2) {
                    currentPageName = tabFragments.get(position).getClass().getSimpleName();
                    MyLog.error("agedcollege", "切换选择页面：" + currentPageName);
                }else{
                    // The payload is 1; some listener must answer with
                    // msg_agedcollege_resetcurrentfragment, or currentPageName keeps the previous
                    // tab's name.
                    postEvent(R.id.msg_agedcollege_asktosendcurrentfragment,1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s.toString().trim();
            }
        });


        /**
         * 输入框键盘搜索事件
         */
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(getActivity());
                postEvent(R.id.msg_agedcollege_tosearch, currentPageName);
            }
            // Returns true for every action, so no editor action reaches default handling, not
            // only search.
            return true;
        });


    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        if(msg.what==R.id.msg_agedcollege_resetcurrentfragment){
            mEtSearch.setText("");
            // msg.obj is used without a null check, and its toString() becomes the page name.
            currentPageName = msg.obj.toString();
            MyLog.error("agedcollege", "切换选择页面：" + currentPageName);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(@NonNull View view) {

    }


    public static AgedCollegeFragment newInstance() {
        Bundle args = new Bundle();
        AgedCollegeFragment fragment = new AgedCollegeFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
