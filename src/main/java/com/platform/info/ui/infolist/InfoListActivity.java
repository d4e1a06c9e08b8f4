/*
 * Shows a paged, searchable article list for one of five categories, chosen by the "type" extra.
 * initViews sets up the views and asks the presenter for the type dictionaries. showDictionaries
 * turns the matching list into a horizontal row of tabs, checks the first tab and requests its
 * first page. Tab taps, search, pull-to-refresh, load-more and the clear icon all go through
 * loadArticles, which sends page, search text, tab id and category code to the presenter. Replies
 * arrive in showActivities or showBranches and fill one of three adapters that take turns on the
 * same RecyclerView. These paths share pageIndex, loadingMore, loadReady, selectedTypeIndex and
 * the last response in activityRegister.
 */
package com.platform.info.ui.infolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindArray;
import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.adapter.ActivityListAdapter;
import com.platform.info.adapter.ArticleTypeAdapter;
import com.platform.info.adapter.BranchInformationAdapter;
import com.platform.info.adapter.JournalAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.ArticleTyp;
import com.platform.info.entity.Dictionaries;
import com.platform.info.ui.addressbook.AddressBookActivity;
import com.platform.info.ui.branch.BranchDetailActivity;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.ui.web.WebActivity;
import com.platform.info.util.TTSUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InfoListActivity extends BaseActivity<InfoListPresenter> implements InfoListView {
    /**
     * Each *_UI_NAME value is what start() receives and infoType is compared with, and the
     * matching *_CODE is the category string sent to the server. For example, start(context, 2)
     * shows the work-trend title and every request carries "6".
     */
    private static final int TYPE_FLAG_UI_NAME = 0;
    private static final int TYPE_FLAG_CODE = 1;
    private static final int TYPE_WORK_UI_NAME = 2;
    private static final int TYPE_WORK_CODE = 6;
    private static final int TYPE_NOTICE_UI_NAME = 1;
    private static final int TYPE_NOTICE_CODE = 2;
    private static final int TYPE_EXPERIENCE_UI_NAME = 3;
    private static final int TYPE_EXPERIENCE_CODE = 3;
    private static final int TYPE_PARTY_UI_NAME = 4;
    private static final int TYPE_PARTY_CODE = 4;
    @BindView(R.id.et_search) EditText mEtSearch;
    @BindView(R.id.iv_clear) ImageView mIvClear;
    @BindView(R.id.recycler_view1) RecyclerView mRecyclerView1;
    @BindView(R.id.ly_no_data) RelativeLayout mlyNoData;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindArray(R.array.arr_banner_online) String[] mArrBannerOnline;
    /**
     * Holds the tab row; the checked tab and selectedTypeIndex decide which type id refresh,
     * search, load-more and the clear icon reload.
     */
    private ArticleTypeAdapter articleTypeAdapter;
    /**
     * activityAdapter is the default content adapter and also takes comment-count updates; the
     * journal and branch adapters replace it only for particular tabs.
     */
    private ActivityListAdapter activityAdapter;
    private JournalAdapter journalAdapter;
    private BranchInformationAdapter branchAdapter;
    /**
     * Last response from either load path; the load-more listener reads its total page count.
     */
    private ActivityRegister activityRegister;
    /**
     * Screen category taken from the type extra, matched against the *_UI_NAME constants.
     */
    private int infoType;
    /**
     * Page numbers start at 1. Refresh, tab switches, search, the clear icon and the first load
     * use page 1, and the show methods then replace the list instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;
    /**
     * Gates tab taps. loadArticles clears it and the response handlers set it again, so a tap
     * while a request is pending changes nothing but a redraw of the tabs.
     */
    private boolean loadReady = true;
    /**
     * Position of the checked tab in articleTypeAdapter; it starts at 0, which is the tab
     * showDictionaries checks first.
     */
    private int selectedTypeIndex = 0;
    /**
     * On the party screen, the tab with this name is loaded through loadBranches and shown with
     * branchAdapter.
     */
    private String branchTypeName = "支部信息";

    /**
     * The only entry point shown; it puts the "type" extra that handleExtras reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, InfoListActivity.class);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // Expects a non-null bundle. getInt returns 0, the flag screen, if the key is absent.
        infoType = extras.getInt("type");
    }

    @Override
    public void initViews() {
        // The presenter must exist before the listeners below and the loadDictionaries call at the
        // end use it.
        presenter = new InfoListPresenter(this);
        setOnClickListeners(mIvClear);
        switch (infoType) {
            case TYPE_FLAG_UI_NAME:
                setToolbarTitle(R.string.banner_online);
                break;
            case TYPE_NOTICE_UI_NAME:
                setToolbarTitle(R.string.notification);
                break;
            case TYPE_WORK_UI_NAME:
                setToolbarTitle(R.string.work_trend);
                break;
            case TYPE_EXPERIENCE_UI_NAME:
                setToolbarTitle(R.string.experience_exchange);
                break;
            case TYPE_PARTY_UI_NAME:
                setToolbarTitle(R.string.party_positions);
                break;
            default:
                break;
        }
        // The search key reloads the selected tab from the first page.
        // Returning false leaves the action unconsumed.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 1;
                // Tabs exist only after the dictionaries arrive, so a search before then sends no
                // request.
                if (articleTypeAdapter.getData() != null && articleTypeAdapter.getData().size() > 0) {
                    loadArticles(articleTypeAdapter.getData().get(selectedTypeIndex).getId());
                }
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the search box holds text.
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

        articleTypeAdapter = new ArticleTypeAdapter(new ArrayList<>());
        articleTypeAdapter.setOnItemClickListener((view, position) -> {
            List<ArticleTyp> articleTyps = articleTypeAdapter.getData();
            // While a request is pending, the tap is ignored apart from the redraw at the end.
            if (loadReady) {
                // On the party screen, the tab with this fixed name opens the address book instead
                // of reloading, so the checked tab and selectedTypeIndex stay as they were.
                if (TYPE_PARTY_CODE == infoType && articleTyps.get(position).getName().equals("支部成员信息")) {
                    loadReady = true;
                    AddressBookActivity.start(activity);
                } else {
                    // Checks only the tapped tab, records its index and reloads page 1 for it;
                    // every other tab is unchecked.
                    for (ArticleTyp articleTyp : articleTyps) {
                        if (articleTyps.indexOf(articleTyp) == position) {
                            articleTyp.setChecked(true);
                            selectedTypeIndex = position;
                            pageIndex = 1;
                            loadArticles(articleTyp.getId());
                        } else {
                            articleTyp.setChecked(false);
                        }
                    }
                }
                // TYPE_PARTY_CODE is 4, the same value as TYPE_PARTY_UI_NAME, so this block runs
                // on the party screen.
                if (infoType == TYPE_PARTY_CODE) {
                    DividerItemDecoration plainDivider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                    plainDivider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider0)));

                    DividerItemDecoration insetDivider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                    insetDivider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));

                    while (mRecyclerView.getItemDecorationCount() > 0) mRecyclerView.removeItemDecorationAt(0);
                    // All decorations were removed just above, so each switch leaves one divider.
                    // The branch tab gets a one-column grid with divider0; any other tab gets the
                    // linear activity list with divider_white_gray.
                    if (articleTypeAdapter.getData().get(selectedTypeIndex).getName().equals(branchTypeName)) {
                        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                        mRecyclerView.setAdapter(branchAdapter);
                        mRecyclerView.addItemDecoration(plainDivider);
                        mRecyclerView.removeItemDecoration(insetDivider);
                    } else {
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        mRecyclerView.setAdapter(activityAdapter);
                        mRecyclerView.addItemDecoration(insetDivider);
                        mRecyclerView.removeItemDecoration(plainDivider);
                    }
                }
                // On the flag screen, the tab at index 2 shows journals in a three-column grid;
                // any other tab shows the activity list. This reads get(2), so it assumes at least
                // three tabs.
                if (infoType == TYPE_FLAG_UI_NAME) {
                    DividerItemDecoration plainDivider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                    plainDivider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider0)));

                    DividerItemDecoration insetDivider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                    insetDivider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));

                    while (mRecyclerView.getItemDecorationCount() > 0) mRecyclerView.removeItemDecorationAt(0);
                    if (articleTypeAdapter.getData().get(2).isChecked()) {
                        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                        mRecyclerView.setAdapter(journalAdapter);
                        mRecyclerView.addItemDecoration(plainDivider);
                        mRecyclerView.removeItemDecoration(insetDivider);
                    } else {
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        mRecyclerView.setAdapter(activityAdapter);
                        mRecyclerView.addItemDecoration(insetDivider);
                        mRecyclerView.removeItemDecoration(plainDivider);
                    }
                }
            }
            // Runs even when the tap was ignored, redrawing the tabs with their current checked
            // states.
            articleTypeAdapter.replaceData(articleTyps);
        });
        mRecyclerView1.setAdapter(articleTypeAdapter);
        // The tab row scrolls horizontally above the content list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView1.setLayoutManager(linearLayoutManager);

        /**
         * lambda表达式
         */
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator closes at once, not when the reply arrives, and the selected
            // tab reloads from page 1.
            mRefreshLayout.finishRefresh();
            pageIndex = 1;
            if (articleTypeAdapter.getData() != null && articleTypeAdapter.getData().size() > 0) {
                loadArticles(articleTypeAdapter.getData().get(selectedTypeIndex).getId());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The indicator closes at once here as well.
            mRefreshLayout.finishLoadMore();
            // Asks for a page only while pages remain. With pageIndex 1 and totalPage 3 it sends
            // "2" and "3" on the next two pulls, and after that it sends nothing.
            if (!ObjectUtils.isEmpty(activityRegister)
                    && activityRegister.getTotalPage() > pageIndex) {
                if (articleTypeAdapter.getData() != null && articleTypeAdapter.getData().size() > 0) {
                    // more=true makes loadArticles request pageIndex + 1 and makes the show method
                    // append instead of replace.
                    loadArticles(articleTypeAdapter.getData().get(selectedTypeIndex).getId(), true);
                }
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });
        activityAdapter = new ActivityListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener((view, position) -> {
            // Marks the item read ("1") in the local list before opening the detail screen with
            // its id and 0.
            activityAdapter.getData().get(position).setArticleReadState("1");
            activityAdapter.notifyDataSetChanged();
            InfoDetailActivity.start(activity, activityAdapter.getData().get(position).getId(),0);
        });
        journalAdapter = new JournalAdapter(new ArrayList<>());
        // A journal item opens its link in WebActivity.
        journalAdapter.setOnItemClickListener((view, position) ->
                WebActivity.start(activity, journalAdapter.getData().get(position).getLink()));
        branchAdapter = new BranchInformationAdapter(new ArrayList<>());
        branchAdapter.setOnItemClickListener((view, position) -> {
            // BranchDetailActivity takes the chosen item from this static field, so it must be set
            // before the activity starts. The extra brings it back when the system starts the
            // screen again after the process was killed.
            BranchDetailActivity.listBean = (branchAdapter.getData().get(position));
            Intent intent = new Intent(this, BranchDetailActivity.class);
            intent.putExtra("listBean", branchAdapter.getData().get(position));
            activity.startActivity(intent);
        });
        // The starting layout is a linear list with the white-gray divider, matching
        // activityAdapter set above.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));
        mRecyclerView.addItemDecoration(itemDecoration);
        // Starts the chain: the reply reaches showDictionaries, which builds the tabs and loads
        // the first page.
        presenter.loadDictionaries();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_list;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the text-to-speech helper with the screen; onPause only stops playback.
        TTSUtils.getInstance().release();
    }

    @Override
    public void onMessageEvent(Message message) {
        super.onMessageEvent(message);
        switch (message.what) {
            // message.obj carries the id of the article that got a new comment.
            case R.id.msg_save_comment:
                String articleId = (String) message.obj;
                for (ActivityRegister.ListBean listBean : activityAdapter.getData()) {
                    if (StringUtils.equals(listBean.getId(), articleId)) {
                        // Increments the count of each item with that id, for example "5" becomes
                        // "6". The count must parse as an integer.
                        int commentNum = Integer.parseInt(listBean.getCommentAmount());
                        listBean.setCommentAmount(String.valueOf(commentNum + 1));
                        activityAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TTSUtils.getInstance().stop();
    }

    @Override
    public void onViewClick(@NonNull View v) {
        // Only the clear icon is registered for clicks. Emptying the text fires the TextWatcher,
        // which hides the icon, and the reload then sends a null search key for page 1.
        mEtSearch.setText("");
        mEtSearch.requestFocus();
        pageIndex = 1;
        if (articleTypeAdapter.getData() != null && articleTypeAdapter.getData().size() > 0) {
            loadArticles(articleTypeAdapter.getData().get(selectedTypeIndex).getId());
        }
    }
    /**
     * A first-page reply replaces the list and scrolls to the top. A load-more reply is appended
     * and advances pageIndex only when it is non-empty, so an empty page leaves both the list and
     * the page number as they were.
     */
    private void showActivityList(List<ActivityRegister.ListBean> activityList) {
        List<ActivityRegister.ListBean> list = activityAdapter.getData();
        if (!loadingMore) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(activityList)) {
                pageIndex++;
                list.addAll(activityList);
            }
            activityList = list;
        }
        activityAdapter.replaceData(activityList);
        // The no-data layout replaces the list whenever the resulting list is empty.
        if (ObjectUtils.isEmpty(activityList)) {
            mlyNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mlyNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Sets loadReady again 666 ms after the list is shown.
        new Handler().postDelayed(() -> loadReady = true, 666);
    }

    /**
     * Same paging and empty-state rules as showActivityList, applied to the journal grid.
     */
    private void showJournalList(List<ActivityRegister.ListBean> journalList) {
        List<ActivityRegister.ListBean> list = journalAdapter.getData();
        if (!loadingMore) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(journalList)) {
                pageIndex++;
                list.addAll(journalList);
            }
            journalList = list;
        }
        journalAdapter.replaceData(journalList);
        if (ObjectUtils.isEmpty(journalList)) {
            mlyNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mlyNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(() -> loadReady = true, 666);
    }

    @Override
    public void showDictionaries(Dictionaries dictionaries) {
        loadReady = true;
        switch (infoType) {
            case TYPE_FLAG_UI_NAME:
                List<ArticleTyp> articleTyps = new ArrayList<>();
                for (int i = 0; i < dictionaries.getFlagTypeList().size(); i++) {
                    ArticleTyp articleTyp = new ArticleTyp();
                    articleTyp.setId(dictionaries.getFlagTypeList().get(i).getId());
                    articleTyp.setName(dictionaries.getFlagTypeList().get(i).getName());
                    articleTyp.setChecked(false);
                    articleTyps.add(i, articleTyp);
                }
                // get(0) needs the dictionary list to have at least one entry.
                articleTyps.get(0).setChecked(true);
                articleTypeAdapter.replaceData(articleTyps);
                // flag UI 样式匹配
                DividerItemDecoration plainDivider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                plainDivider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider0)));
                DividerItemDecoration insetDivider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                insetDivider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));
                // Only tab 0 is checked at this point, so the flag screen always starts on the
                // linear activity list.
                if (articleTypeAdapter.getData().get(2).isChecked()) {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    mRecyclerView.setAdapter(journalAdapter);
                    mRecyclerView.addItemDecoration(plainDivider);
                    mRecyclerView.removeItemDecoration(insetDivider);
                } else {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    mRecyclerView.setAdapter(activityAdapter);
                    mRecyclerView.addItemDecoration(insetDivider);
                    mRecyclerView.removeItemDecoration(plainDivider);
                }
                loadArticles(articleTyps.get(0).getId());
                break;

            case TYPE_NOTICE_UI_NAME:
                List<ArticleTyp> noticeTabs = new ArrayList<>();
                for (int i = 0; i < dictionaries.getNoticeTypeList().size(); i++) {
                    ArticleTyp articleTyp = new ArticleTyp();
                    articleTyp.setId(dictionaries.getNoticeTypeList().get(i).getId());
                    articleTyp.setName(dictionaries.getNoticeTypeList().get(i).getName());
                    articleTyp.setChecked(false);
                    noticeTabs.add(i, articleTyp);
                }
                noticeTabs.get(0).setChecked(true);
                articleTypeAdapter.replaceData(noticeTabs);
                loadArticles(noticeTabs.get(0).getId());
                break;
            case TYPE_WORK_UI_NAME:
                // Work, notice and experience screens always use the default activity list set in
                // initViews.
                setToolbarTitle(R.string.work_trend);
                List<ArticleTyp> dynamicsTabs = new ArrayList<>();
                for (int i = 0; i < dictionaries.getDynamicsTypeList().size(); i++) {
                    ArticleTyp articleTyp = new ArticleTyp();
                    articleTyp.setId(dictionaries.getDynamicsTypeList().get(i).getId());
                    articleTyp.setName(dictionaries.getDynamicsTypeList().get(i).getName());
                    articleTyp.setChecked(false);
                    dynamicsTabs.add(i, articleTyp);
                }
                dynamicsTabs.get(0).setChecked(true);
                articleTypeAdapter.replaceData(dynamicsTabs);
                loadArticles(dynamicsTabs.get(0).getId());
                break;
            case TYPE_EXPERIENCE_UI_NAME:
                setToolbarTitle(R.string.experience_exchange);
                setToolbarTitle(R.string.work_trend);
                List<ArticleTyp> experienceTabs = new ArrayList<>();
                for (int i = 0; i < dictionaries.getExperienceTypeList().size(); i++) {
                    ArticleTyp articleTyp = new ArticleTyp();
                    articleTyp.setId(dictionaries.getExperienceTypeList().get(i).getId());
                    articleTyp.setName(dictionaries.getExperienceTypeList().get(i).getName());
                    articleTyp.setChecked(false);
                    experienceTabs.add(i, articleTyp);
                }
                experienceTabs.get(0).setChecked(true);
                articleTypeAdapter.replaceData(experienceTabs);
                loadArticles(experienceTabs.get(0).getId());
                break;
            case TYPE_PARTY_UI_NAME:
                setToolbarTitle(R.string.experience_exchange);
                setToolbarTitle(R.string.work_trend);
                List<ArticleTyp> policyTabs = new ArrayList<>();
                for (int i = 0; i < dictionaries.getPolicyTypeList().size(); i++) {
                    ArticleTyp articleTyp = new ArticleTyp();
                    articleTyp.setId(dictionaries.getPolicyTypeList().get(i).getId());
                    articleTyp.setName(dictionaries.getPolicyTypeList().get(i).getName());
                    articleTyp.setChecked(false);
                    policyTabs.add(i, articleTyp);
                }
                policyTabs.get(0).setChecked(true);

                articleTypeAdapter.replaceData(policyTabs);
                // 支部信息 UI 样式匹配
                DividerItemDecoration partyPlainDivider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                partyPlainDivider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider0)));

                DividerItemDecoration partyInsetDivider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                partyInsetDivider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider_white_gray)));

                // selectedTypeIndex is still 0 on first load, so this tests whether the first tab
                // is the branch tab.
                if (articleTypeAdapter.getData().get(selectedTypeIndex).getName().equals(branchTypeName)) {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                    mRecyclerView.setAdapter(branchAdapter);
                    mRecyclerView.addItemDecoration(partyPlainDivider);
                    mRecyclerView.removeItemDecoration(partyInsetDivider);
                } else {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    mRecyclerView.setAdapter(activityAdapter);
                    mRecyclerView.addItemDecoration(partyInsetDivider);
                    mRecyclerView.removeItemDecoration(partyPlainDivider);
                }
                loadArticles(policyTabs.get(0).getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void showActivities(ActivityRegister activityRegister) {
        this.activityRegister = activityRegister;
        loadReady = true;
        if (infoType == TYPE_FLAG_UI_NAME &&
                articleTypeAdapter.getData().get(2).isChecked()) {
            showJournalList(activityRegister.getList());
        } else {
            showActivityList(activityRegister.getList());
        }
    }

    private void loadArticles(String id) {
        loadArticles(id, false);
    }

    /**
     * Clears loadReady, records whether this is a load-more, and sends page, search key, tab id
     * and category code. It also resets the toolbar title for every category except the flag
     * screen.
     */
    private void loadArticles(String id, boolean more) {
        loadReady = false;
        loadingMore = more;
        // For example, with pageIndex 2 a load-more requests "3" and a normal load requests "2";
        // pageIndex itself changes only when an appended page arrives.
        String page = (more ? pageIndex + 1 : pageIndex) + "";
        switch (infoType) {
            case TYPE_FLAG_UI_NAME:
                // An empty search box sends null, not an empty string.
                presenter.loadActivities(page, mEtSearch.getText().toString().isEmpty()
                        ? null : mEtSearch.getText().toString(), id, TYPE_FLAG_CODE + "");
                break;
            case TYPE_NOTICE_UI_NAME:
                setToolbarTitle(R.string.notification);
                presenter.loadActivities(page, mEtSearch.getText().toString().isEmpty()
                        ? null : mEtSearch.getText().toString(), id, TYPE_NOTICE_CODE + "");
                break;
            case TYPE_WORK_UI_NAME:
                setToolbarTitle(R.string.work_trend);
                presenter.loadActivities(page, mEtSearch.getText().toString().isEmpty()
                        ? null : mEtSearch.getText().toString(), id, TYPE_WORK_CODE + "");
                break;
            case TYPE_EXPERIENCE_UI_NAME:
                setToolbarTitle(R.string.experience_exchange);
                presenter.loadActivities(page, mEtSearch.getText().toString().isEmpty()
                        ? null : mEtSearch.getText().toString(), id, TYPE_EXPERIENCE_CODE + "");
                break;
            case TYPE_PARTY_UI_NAME:
                setToolbarTitle(R.string.party_positions);
                // The branch tab uses a different presenter call, whose reply goes to
                // showBranches.
                if (articleTypeAdapter.getData().get(selectedTypeIndex).getName().equals(branchTypeName)) {
                    presenter.loadBranches(page, mEtSearch.getText().toString().isEmpty()
                            ? null : mEtSearch.getText().toString(), id, TYPE_PARTY_CODE + "");
                    // loadReady is set again right away, so tab taps are not blocked while a
                    // branch request runs.
                    loadReady = true;
                } else {
                    presenter.loadActivities(page, mEtSearch.getText().toString().isEmpty()
                            ? null : mEtSearch.getText().toString(), id, TYPE_PARTY_CODE + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showBranches(ActivityRegister activityRegister) {
        this.activityRegister = activityRegister;
        loadReady = true;
        List<ActivityRegister.ListBean> branchList = activityRegister.getList();
        List<ActivityRegister.ListBean> list = branchAdapter.getData();
        if (!loadingMore) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(branchList)) {
                pageIndex++;
                list.addAll(branchList);
            }
            branchList = list;
        }
        branchAdapter.replaceData(branchList);
        if (ObjectUtils.isEmpty(branchList)) {
            mlyNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mlyNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(() -> loadReady = true, 666);
    }
}
