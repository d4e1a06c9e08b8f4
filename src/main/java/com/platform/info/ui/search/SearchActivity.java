/*
 * Runs a keyword search across ten content categories, shown as tabs over a ViewPager of FgSearch
 * pages. Before any search, a panel of saved history tags and a hot-search list is shown. Typing
 * and pressing search, tapping a hot item or tapping a history tag each save the term, post it
 * under msg_search_key, ask SearchPresenter for page 1 of the 综合 category ("0") and switch to the
 * results panel. showResult then either shows a no-data message or posts the result under
 * msg_search_result. msg_search_get messages, which are also posted on tab change, carry a page
 * number that onMessageEvent searches for in the current tab's category.
 */
package com.platform.info.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.adapter.SearchHotAdapter;
import com.platform.info.adapter.TabAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.base.rv.listener.OnItemClickListener;
import com.platform.info.entity.SearchResult;
import com.platform.info.ui.search.fragment.FgSearch;
import com.platform.info.util.SPUtils;
import com.platform.info.util.StringUtils;
import com.platform.info.util.ToastUtils;
import com.platform.info.util.TypeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {


    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.img_clean)
    ImageView imgClean;
    @BindView(R.id.rl_hot)
    RecyclerView rlHot;

    /**
     * Holds the hot-search maps; each item's "name" value is the term searched when that item is
     * tapped.
     */
    private SearchHotAdapter hotAdapter;
    @BindView(R.id.flow_history)
    TagFlowLayout flowHistory;
    @BindView(R.id.lay_history)
    ConstraintLayout layHistory;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;

    /**
     * Current search text: set from the start extra, then kept equal to the EditText's text by the
     * TextWatcher.
     */
    private String keyword;
    /**
     * Titles in tab order; index i is the title of ViewPager page i, which onMessageEvent relies
     * on to map the current page to a category code.
     */
    private List<String> tabTitles = new ArrayList<>();
    @BindView(R.id.lay_search)
    ConstraintLayout laySearch;
    @BindView(R.id.tv_cancal)
    TextView tvCancal;
    /**
     * Last list read by loadHistory; tag clicks index into it by position.
     */
    private List<String> historyList = new ArrayList<>();
    // The page of the last search asked for.
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {

        // Only the hot list is requested on start; results wait for a search action.
        presenter.loadHotSearch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Resets page to 1 so showResult treats the next result as a first page, and always searches
     * category "0", whichever tab is selected.
     */
    private void searchFirstPage() {
        page = 1;
        presenter.search(1, keyword, "0");
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        switch (msg.what) {
            case R.id.msg_search_get:
                // The message carries the page number. It is stored before the call so showResult
                // can tell a first page from later ones. onPageSelected posts this id with page 1.
                page = (int) msg.obj;
                presenter.search(page, keyword, TypeUtils.categoryToCode(tabTitles.get(vpSearch.getCurrentItem())));
                break;
        }
    }


    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_cancal:
                finish();
                break;
            case R.id.iv_clear:
                // setText fires the TextWatcher, which empties keyword and hides this clear icon.
                mEtSearch.setText("");
                mEtSearch.requestFocus();
                layHistory.setVisibility(View.VISIBLE);
                laySearch.setVisibility(View.GONE);
                loadHistory();
                break;
            case R.id.img_clean:
                // Reloading after the clear rebuilds the tag adapter from the emptied store.
                SPUtils.clearSearchHistory(activity);
                loadHistory();
                break;
        }
    }

    @Override
    public void showHotSearch(List<Map<String, String>> list) {

        // Relies on hotAdapter having been created in initViews before this result arrives.
        hotAdapter.replaceData(list);

    }

    @Override
    public void initViews() {
        presenter = new SearchPresenter(this);

        setOnClickListeners(mIvClear, imgClean, tvCancal);


        BarUtils.addMarginTopEqualStatusBarHeight(mEtSearch);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including programmatic setText calls, rewrites keyword, so code that
                // calls setText and then reads keyword sees the new text.
                SearchActivity.this.keyword = s.toString();
                if (StringUtils.isEmpty(keyword)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled; other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!keyword.isEmpty()) {
                    layHistory.setVisibility(View.GONE);
                    laySearch.setVisibility(View.VISIBLE);
                    SPUtils.addSearchHistory(activity, keyword);
                    postEvent(R.id.msg_search_key, keyword);
                    searchFirstPage();
                    // Moves the pager back to the first tab, 综合, which matches the category of the
                    // request just sent.
                    vpSearch.setCurrentItem(0);
                } else {
                    ToastUtils.showLong("请输入搜索内容！");
                    layHistory.setVisibility(View.VISIBLE);
                    laySearch.setVisibility(View.GONE);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        // Runs after the watcher is attached, so keyword is reassigned from the EditText. A null
        // extra becomes an empty string here, because a TextView stores null text as empty.
        mEtSearch.setText(keyword);

        buildTabs();
        loadHistory();
        hotAdapter = new SearchHotAdapter(new ArrayList<>());
        rlHot.setAdapter(hotAdapter);
        rlHot.setLayoutManager(new LinearLayoutManager(activity));
        //搜索条目监听
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<Map<String, String>> hotItems = hotAdapter.getData();
                // setText updates keyword through the TextWatcher, so the lines below save and
                // search the tapped name rather than the previous text.
                mEtSearch.setText(hotItems.get(position).get("name"));
                layHistory.setVisibility(View.GONE);
                laySearch.setVisibility(View.VISIBLE);
                SPUtils.addSearchHistory(activity, keyword);
                postEvent(R.id.msg_search_key, keyword);
                searchFirstPage();
                vpSearch.setCurrentItem(0);
            }
        });


        // A start keyword goes straight to the results panel and is posted; an empty one shows
        // history and hot items instead.
        if (keyword.isEmpty()) {
            layHistory.setVisibility(View.VISIBLE);
            laySearch.setVisibility(View.GONE);
        } else {
            postEvent(R.id.msg_search_key, keyword);
            layHistory.setVisibility(View.GONE);
            laySearch.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The extra key "key" must match the one read in handleExtras.
     */
    public static void start(Context context, String keyword) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("key", keyword);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public void handleExtras(@Nullable Bundle bundle) {
        keyword = bundle.getString("key");
    }

    @Override
    public void showResult(SearchResult result) {
        // When the first page of the 综合 search (category "0") finds nothing, the first branch
        // replaces the tabs and pages with a styled no-data message. The other shows them and
        // forwards the result; an empty tab or page is left to that tab's own no-data view.
        if (page == 1 && "0".equals(result.getFirstType()) && ObjectUtils.isEmpty(result.getList())) {

            // Built from four spans: the first and third strings in light_black2 at 14dp, the
            // keyword formatted into search_empty_2 and padded with spaces in app_color at 14dp,
            // and search_empty_4 in light_black3 at 12dp.
            SpannableStringBuilder emptyMessage = new SpanUtils()
                    .append(getString(R.string.search_empty_1))
                    .setFontSize(14, true).setForegroundColor(ColorUtils.getColor(R.color.light_black2))

                    .append(" " + String.format(getString(R.string.search_empty_2), keyword) + " ")
                    .setFontSize(14, true).setForegroundColor(ColorUtils.getColor(R.color.app_color))

                    .append(getString(R.string.search_empty_3))
                    .setFontSize(14, true).setForegroundColor(ColorUtils.getColor(R.color.light_black2))

                    .append(getString(R.string.search_empty_4))
                    .setFontSize(12, true).setForegroundColor(ColorUtils.getColor(R.color.light_black3))

                    .create();
            mTvNoData.setText(emptyMessage);
            mTvNoData.setVisibility(View.VISIBLE);
            vpSearch.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
        } else {

            mTvNoData.setVisibility(View.GONE);
            vpSearch.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.VISIBLE);
            // Also taken when a later page comes back empty, e.g. page 2 of category "0" with no
            // items.
            postEvent(R.id.msg_search_result, result);

        }


    }

    /**
     * 初始化分类标签和对应的搜索页面
     */
    private void buildTabs() {
        // Cleared first so that a repeated call does not duplicate the titles.
        tabTitles.clear();
        tabTitles.add("综合");
        tabTitles.add("旗帜在线");
        tabTitles.add("通知公告");
        tabTitles.add("经验交流");
        tabTitles.add("金税党建");
        tabTitles.add("金税风华");
        tabTitles.add("金税动态");
        tabTitles.add("就医指南");
        tabTitles.add("养老服务");
        tabTitles.add("健康养生");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Creates one FgSearch per title, in the same order, and passes each its title under
        // "type".
        for (int i = 0; i < tabTitles.size(); i++) {
            Fragment fragment = new FgSearch();
            Bundle bundle = new Bundle();
            bundle.putString("type", tabTitles.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpSearch.setAdapter(adapter);
        // A limit equal to the page count keeps all ten pages created while the user switches
        // tabs, so none is torn down and rebuilt.
        vpSearch.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(vpSearch);

        vpSearch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any tab change posts msg_search_get with page 1, the id onMessageEvent handles
                // by searching the now-current tab's category.
                postEvent(R.id.msg_search_get, 1);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void loadHistory() {
        // Reads the saved list afresh on each call; the adapter and click listener below are
        // rebuilt around it.
        historyList = SPUtils.getSearchHistory(activity);

        TagAdapter<String> adapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with flowHistory as the parent but not attached, so the flow layout can
                // add the view itself.
                TextView tv = (TextView) getLayoutInflater()
                        .inflate(R.layout.tv, flowHistory, false);
                tv.setText(s);
                return tv;
            }


        };
        flowHistory.setAdapter(adapter);
        flowHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads from historyList rather than the view. searchFirstPage below runs after
                // setText has updated keyword through the watcher.
                mEtSearch.setText(historyList.get(position));
                laySearch.setVisibility(View.VISIBLE);
                layHistory.setVisibility(View.GONE);
                SPUtils.addSearchHistory(activity, historyList.get(position));
                postEvent(R.id.msg_search_key, historyList.get(position));
                searchFirstPage();
                vpSearch.setCurrentItem(0);
                // Returning true marks the tap as handled.
                return true;
            }

        });

    }
}
