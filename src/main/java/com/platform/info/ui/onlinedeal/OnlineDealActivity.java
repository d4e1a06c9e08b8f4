/*
 * Lists the user's online items under three tabs chosen from a horizontal strip. Type 1 shows
 * going-abroad applications in mRecyclerViewGoAbroad through goAbroadAdapter, and types 2 and 3
 * share mRecyclerView and dealAdapter. loadData picks the presenter request for the tab and
 * records whether it is a load-more. The show methods pass each response to updateDealList or
 * updateGoAbroadList, which merge pages and toggle the shared no-data text. page is the last page
 * shown, and pull-to-refresh, tab switches and the update message reset it to 1. Deleting a
 * going-abroad row stores its position, calls loadApplyInfo, and removes the row in showApplyInfo
 * when the state is "1".
 */
package com.platform.info.ui.onlinedeal;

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
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.adapter.ArticleTypeAdapter;
import com.platform.info.adapter.GoAbroadAdapter;
import com.platform.info.adapter.OnlineDealAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ArticleTyp;
import com.platform.info.entity.GoAbroadListBack;
import com.platform.info.entity.NewApplyAbroadCommonBack;
import com.platform.info.entity.OnlineDeal;
import com.platform.info.ui.apply.ApplyActivity;
import com.platform.info.ui.goabroad.BeforeApplyActivity;
import com.platform.info.ui.goabroad.newapply.NewApplyActivity;
import com.platform.info.ui.goabroad.review.ReviewActivity;
import com.platform.info.ui.preview.PreviewActivity;
import com.platform.info.ui.web.WebActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OnlineDealActivity extends BaseActivity<OnlineDealPresenter> implements OnlineDealView {

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_goabroad)
    RecyclerView mRecyclerViewGoAbroad;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_confirm)
    QMUIRoundButton mBtnConfirm;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;


    /**
     * Adapter for the three-tab strip; the position of the checked tab plus one is the type.
     */
    private ArticleTypeAdapter articleTypeAdapter;
    /**
     * 分页
     */
    private int page = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;
    /**
     * 是否可点击
     */
    private boolean clickable = true;

    /**
     * 1--出国（境）申请
     * 2--兼职报告
     * 3--问卷调查
     */
    private int type = 1;

    /**
     * Adapter for tabs 2 and 3; its mode is set to 1 here and switched to 1, 2 or 3 by the show
     * methods.
     */
    private OnlineDealAdapter dealAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, OnlineDealActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /** 我的出国（境）申请 */
    private GoAbroadListBack goAbroadListBack;
    /**
     * Adapter for tab 1, which also reports row deletes through its Listener.
     */
    private GoAbroadAdapter goAbroadAdapter;

    /**
     * 网上办理
     */
    private OnlineDeal onlineDeal;

    @Override
    public void handleExtras(@Nullable Bundle extras) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_deal;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        presenter = new OnlineDealPresenter(this);
        setOnClickListeners(mBtnConfirm);
        setToolbarTitle(R.string.online_deal);

        // Tabs are built here in this order, so positions 0, 1 and 2 map to types 1, 2 and 3.
        articleTypeAdapter = new ArticleTypeAdapter(new ArrayList<>());
        List<ArticleTyp> articleTyps = new ArrayList<>();
        ArticleTyp articleTyp = new ArticleTyp();
        articleTyp.setName("出国（境）申请");
        articleTyps.add(articleTyp);
        articleTyp = new ArticleTyp();
        articleTyp.setName("兼职报告");
        articleTyps.add(articleTyp);
        articleTyp = new ArticleTyp();
        articleTyp.setName("问卷调查");
        articleTyps.add(articleTyp);
        articleTypeAdapter.replaceData(articleTyps);
        // Marks the first tab checked to match the initial type of 1.
        articleTypeAdapter.getData().get(0).setChecked(true);
        // On a tap while clickable, the tapped tab becomes checked and the rest unchecked, type
        // and page are reset, the matching list is shown and the tab's first page is requested.
        // Tapping the second tab gives type 2 and requests page "1". The strip is redrawn in every
        // case.
        articleTypeAdapter.setOnItemClickListener((view, position) -> {
            List<ArticleTyp> entityList = articleTypeAdapter.getData();
            if (clickable) {
                for (ArticleTyp e : entityList) {
                    if (entityList.indexOf(e) == position) {
                        e.setChecked(true);
                        type = position + 1;
                        page = 1;
                        if (type == 1) {
                            //出国（境）申请
                            mRecyclerViewGoAbroad.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            //其它
                            mRecyclerViewGoAbroad.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        loadData(type + "");
                    } else {
                        e.setChecked(false);
                    }
                }
            }
            articleTypeAdapter.replaceData(entityList);
        });
        mRecyclerView1.setAdapter(articleTypeAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView1.setLayoutManager(mLayoutManager);


        // Refresh ends the spinner at once, rewinds page to 1 and reloads the current tab without
        // the load-more flag.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> {
            refreshlayout.finishRefresh();
            page = 1;
            loadData(type + "");
        });

        // Load-more asks for page + 1 only when a stored response exists (goAbroadListBack for tab
        // 1, onlineDeal otherwise) and its total page count is above page. With totalPage 3 and
        // page 2 it requests "3"; with page 3 nothing is requested.
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> {
            refreshlayout.finishLoadMore();
            if (type == 1) {
                //出国（境）申请
                if (ObjectUtils.isEmpty(goAbroadListBack) || goAbroadListBack.getTotalPage() <= page) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    loadData(type + "", true);
                }
            } else {
                if (ObjectUtils.isEmpty(onlineDeal) || onlineDeal.getTotalPage() <= page) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    loadData(type + "", true);
                }
            }
        });
        // Triggers the refresh listener above, which makes the first request for tab 1.
        mRefreshLayout.autoRefresh();

        dealAdapter = new OnlineDealAdapter(new ArrayList<>());
        dealAdapter.setMode(1);
        // Row taps depend on type. Tab 3 stores the row in WebActivity.sharedDeal and opens its
        // link with "question". Tabs 1 and 2 open ApplyActivity with type - 1 (0 or 1) when the
        // status is "10" or "44", and open PreviewActivity with the tab number and the row id for
        // any other status.
        dealAdapter.setOnItemClickListener((view, position) -> {
            if (type == 3) {
                WebActivity.sharedDeal = dealAdapter.getData().get(position);
                WebActivity.start(activity,dealAdapter.getData().get(position).getLink(),"question");
            } else if(type == 1){
                if((StringUtils.equals("10",dealAdapter.getData().get(position).getStatus()))||(StringUtils.equals("44",dealAdapter.getData().get(position).getStatus())) ){
                    ApplyActivity.start(activity, dealAdapter.getData().get(position), type - 1);
                }else {
                    PreviewActivity.start(activity, 1, dealAdapter.getData().get(position).getId(), null);
                }
            }else if(type == 2){
                if((StringUtils.equals("10",dealAdapter.getData().get(position).getStatus()))||(StringUtils.equals("44",dealAdapter.getData().get(position).getStatus())) ){
                    ApplyActivity.start(activity, dealAdapter.getData().get(position), type - 1);
                }else {
                    PreviewActivity.start(activity, 2, dealAdapter.getData().get(position).getId(), null);
                }
            }
        });
        mRecyclerView.setAdapter(dealAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // requireNonNull fails fast here if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider8)));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // 出国（境）申请
        goAbroadAdapter = new GoAbroadAdapter(new ArrayList<>(), new GoAbroadAdapter.Listener() {
            @Override
            public void onDelete(int position) {
                deletePosition = position;
                OnlineDealActivity.this.presenter.loadApplyInfo(goAbroadAdapter.getData().get(position).getId());
            }
        });
        // Status "10" or "44" opens NewApplyActivity with -1 and the row id; any other status
        // opens ReviewActivity for that id.
        goAbroadAdapter.setOnItemClickListener((view, position) -> {
            if((StringUtils.equals("10",goAbroadAdapter.getData().get(position).getStatus()))||(StringUtils.equals("44",goAbroadAdapter.getData().get(position).getStatus())) ){
                NewApplyActivity.startActivity(activity,-1,goAbroadAdapter.getData().get(position).getId());
            }else {
                ReviewActivity.start(activity,goAbroadAdapter.getData().get(position).getId());
            }
        });
        mRecyclerViewGoAbroad.setAdapter(goAbroadAdapter);
        LinearLayoutManager layoutManagerGoAbroad = new LinearLayoutManager(activity);
        mRecyclerViewGoAbroad.setLayoutManager(layoutManagerGoAbroad);
        DividerItemDecoration dividerItemDecorationGoAbroad = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecorationGoAbroad.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider8)));
        mRecyclerViewGoAbroad.addItemDecoration(dividerItemDecorationGoAbroad);

    }

    @Override
    public void onMessageEvent(Message message) {
        super.onMessageEvent(message);
        // Reloads the current tab from page 1.
        if (message.what == R.id.msg_update_apply){
            // Without this reset, loadData would ask for the last page reached instead of page 1;
            // after two load-mores it would ask for page 3 again.
            page = 1;
            loadData(type + "");
        }
    }

    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            // Tab 1 goes to BeforeApplyActivity; tab 2 opens an empty ApplyActivity with type - 1,
            // which is 1. loadData hides the button on tab 3.
            case R.id.btn_confirm:
                if (type == 1) {
                    BeforeApplyActivity.launch(this);
                } else {
                    ApplyActivity.start(this, null, type - 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the response for the load-more total-page check and sets mode 1 on tab 1 and 2
     * otherwise, before merging the rows.
     */
    @Override
    public void showOnlineDeal(OnlineDeal bean) {
        onlineDeal = bean;
        dealAdapter.setMode(type == 1 ? 1 : 2);
        updateDealList(bean.getList());
    }

    /**
     * Works like showOnlineDeal, but always uses mode 3.
     */
    @Override
    public void showDeal(OnlineDeal deal) {
        onlineDeal = deal;
        dealAdapter.setMode(3);
        updateDealList(deal.getList());
    }

    /**
     * On page 1 the response replaces the adapter data and scrolls to the top. On a load-more it
     * is appended to the current data, and page advances only when something is appended, so the
     * next load-more asks for an empty page again: an empty page 3 leaves page at 2.
     */
    private void updateDealList(List<OnlineDeal.ListBean> list) {
        List<OnlineDeal.ListBean> old = dealAdapter.getData();
        if (!loadingMore) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(list)) {
                page++;
                old.addAll(list);
            }
            // On a load-more, the merged old list is what goes to replaceData, so the no-data
            // check below looks at all rows and not just the new page.
            list = old;
        }
        dealAdapter.replaceData(list);
        if (ObjectUtils.isEmpty(list)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void loadData(String datatype) {
        loadData(datatype, false);
    }

    /**
     * datatype "1" and "2" show the confirm button, "3" hides it, and any other value does
     * nothing. The questionnaire request takes only the page. more asks for the page after page.
     */
    private void loadData(String datatype, boolean more) {
        // Set before the request so that, when the response arrives, the update methods know
        // whether to replace or append; with page 2 and more set, the request asks for "3".
        loadingMore = more;
        if (StringUtils.equals("1", datatype)) {
            //出国（境）申请
            presenter.loadAbroadList((more ? page + 1 : page) + "", datatype);
            mBtnConfirm.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("2", datatype)) {
            //兼职报告
            presenter.loadOnlineDeal((more ? page + 1 : page) + "", datatype);
            mBtnConfirm.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("3", datatype)) {
            //问卷
            presenter.loadDealById((more ? page + 1 : page) + "");
            mBtnConfirm.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the response for the tab 1 load-more check, then merges its rows.
     */
    @Override
    public void showAbroadList(GoAbroadListBack bean) {
        goAbroadListBack = bean;
        updateGoAbroadList(bean.getList());
    }

    /**
     * Row awaiting a delete answer, or -1 for none; a later delete tap replaces it.
     */
    private int deletePosition = -1;
    @Override
    public void showApplyInfo(NewApplyAbroadCommonBack bean) {
        // State "1" removes the stored row and notifies just that position; any other state toasts
        // the failure and leaves the list as it is.
        if(bean.getState().equals("1")){
            if (deletePosition != -1){
                goAbroadAdapter.getData().remove(deletePosition);
                goAbroadAdapter.notifyItemRemoved(deletePosition);
                deletePosition = -1;
                // Removing the last row shows the shared no-data text in place of the list.
                if (ObjectUtils.isEmpty(goAbroadAdapter.getData())) {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mRecyclerViewGoAbroad.setVisibility(View.GONE);
                }
            }
        }else {
            ToastUtils.showShort("删除失败");
        }
    }

    /**
     * Same merge and page rules as updateDealList, applied to the tab 1 list and its adapter.
     */
    private void updateGoAbroadList(List<GoAbroadListBack.ListBean> list) {
        List<GoAbroadListBack.ListBean> old = goAbroadAdapter.getData();
        if (!loadingMore) {
            mRecyclerViewGoAbroad.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(list)) {
                page++;
                old.addAll(list);
            }
            list = old;
        }
        goAbroadAdapter.replaceData(list);
        if (ObjectUtils.isEmpty(list)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerViewGoAbroad.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerViewGoAbroad.setVisibility(View.VISIBLE);
        }
    }
}
