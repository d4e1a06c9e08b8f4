/*
 * Lists the user's applications in two lists that share one pull-to-refresh layout. Type 1 fills
 * mRecyclerViewGoAbroad through GoAbroadAdapter; other types fill mRecyclerView through
 * OnlineDealAdapter. Refresh, tab switches and msg_update_apply reset page to 1 and call loadList,
 * which picks a presenter request by type. Load-more asks for page + 1 while the last response
 * reports more pages. The presenter answers through showGoAbroadList, showOnlineDeal or
 * showDealHistory, whose update methods replace the list on page 1 or append on load-more and
 * toggle the no-data text.
 */
package com.platform.info.ui.myapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.adapter.GoAbroadAdapter;
import com.platform.info.adapter.OnlineDealAdapter;
import com.platform.info.base.BaseActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyApplyActivity extends BaseActivity<MyApplyPresenter>
        implements MyApplyView {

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
    @BindView(R.id.rb_go_abroad_apply)
    RadioButton mRbGoAbroadApply;
    @BindView(R.id.rb_part_time_apply)
    RadioButton mRbPartTimeApply;

    /**
     * Adapter of mRecyclerView for the non-go-abroad types. Its mode is set from the type on each
     * response before the new rows are shown.
     */
    private OnlineDealAdapter dealAdapter;
    private GoAbroadAdapter goAbroadAdapter;
    /**
     * The last response of each list, kept so load-more can compare its getTotalPage with page.
     */
    private OnlineDeal onlineDeal;
    private GoAbroadListBack goAbroadList;
    /**
     * One-based page of the shown list. It is reset to 1 on pull-to-refresh, on every tab
     * switch and on msg_update_apply.
     */
    private int page = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean loadingMore;
    private boolean loading = true;
    // 1 go abroad 2 part time 3 history
    private int type = 1;

    /**
     * Row of goAbroadAdapter whose delete request is pending, or -1 when none is. Only one
     * position is held at a time, so a second delete sent before the first reply replaces it.
     */
    private int removePosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_apply;
    }

    @Override
    public void initViews() {
        presenter = new MyApplyPresenter(this);
        setOnClickListeners(mBtnConfirm, mRbGoAbroadApply, mRbPartTimeApply);

        setToolbarTitle(R.string.application);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator is closed at once, and page 1 of the current type then loads
            // in the background.
            refreshLayout.finishRefresh();
            page = 1;
            loadList(type + "");
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The footer is closed before deciding, so it never waits for the request.
            refreshLayout.finishLoadMore();
            boolean moreData;

            // Load-more asks for the next page only while the shown list's last response reports
            // more pages than page. For example, getTotalPage 3 with page 1 requests "2", and at
            // page 3 nothing is requested. Type 1 checks goAbroadList; any other type checks
            // onlineDeal.
            if (type == 1) {
                moreData = !ObjectUtils.isEmpty(goAbroadList)
                        && goAbroadList.getTotalPage() > page;
                if (moreData) {
                    loadList(type + "", true);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            } else {
                moreData = !ObjectUtils.isEmpty(onlineDeal)
                        && onlineDeal.getTotalPage() > page;

                if (moreData) {
                    loadList(type + "", true);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

        });

        // Triggers the refresh listener above for the first load.
        mRefreshLayout.autoRefresh();

        // init deal list
        dealAdapter = new OnlineDealAdapter(new ArrayList<>());
        dealAdapter.setMode(1);
        // For type 3 a row opens its link in WebActivity. For types 1 and 2, a status of "10" or
        // "44" opens ApplyActivity with the row and type - 1 (0 or 1), and any other status opens
        // PreviewActivity with the type and the row id.
        dealAdapter.setOnItemClickListener((view, pos) -> {
            if (type == 3) {
                WebActivity.start(activity, dealAdapter.getData().get(pos).getLink());
            } else {
                if (type == 1) {
                    if (StringUtils.equals("10", dealAdapter.getData().get(pos).getStatus())
                            || StringUtils.equals("44", dealAdapter.getData().get(pos).getStatus())) {
                        ApplyActivity.start(activity, dealAdapter.getData().get(pos), type - 1);
                    } else {
                        PreviewActivity.start(activity, type, dealAdapter.getData().get(pos).getId(), null);
                    }
                } else if (type == 2) {
                    if (StringUtils.equals("10", dealAdapter.getData().get(pos).getStatus())
                            || StringUtils.equals("44", dealAdapter.getData().get(pos).getStatus())) {
                        ApplyActivity.start(activity, dealAdapter.getData().get(pos), type - 1);
                    } else {
                        PreviewActivity.start(activity, type, dealAdapter.getData().get(pos).getId(), null);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(dealAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Add divider
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // requireNonNull turns a missing divider drawable into an immediate NullPointerException.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider8)));
        mRecyclerView.addItemDecoration(divider);


        // init go abroad list
        goAbroadAdapter = new GoAbroadAdapter(new ArrayList<>(), new GoAbroadAdapter.Listener() {
            @Override
            public void onDelete(int pos) {
                removePosition = pos;
                presenter.deleteApply(goAbroadAdapter.getData().get(pos).getId());
            }
        });
        // Status "10" or "44" opens NewApplyActivity with -1 and the application id; any other
        // status opens ReviewActivity for that id.
        goAbroadAdapter.setOnItemClickListener((view, pos) -> {
            if (StringUtils.equals("10", goAbroadAdapter.getData().get(pos).getStatus())
                    || StringUtils.equals("44", goAbroadAdapter.getData().get(pos).getStatus())) {
                NewApplyActivity.startActivity(activity, -1, goAbroadAdapter.getData().get(pos).getId());
            } else {
                ReviewActivity.start(activity, goAbroadAdapter.getData().get(pos).getId());
            }
        });
        mRecyclerViewGoAbroad.setAdapter(goAbroadAdapter);
        mRecyclerViewGoAbroad.setLayoutManager(new LinearLayoutManager(activity));

        // Add divider
        DividerItemDecoration divider1 = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider1.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.divider8)));
        mRecyclerViewGoAbroad.addItemDecoration(divider1);
    }


    @Override
    public void initData() {

    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        // Another screen posts msg_update_apply to make this list reload the current type from
        // page 1.
        if (msg.what == R.id.msg_update_apply) {
            page = 1;
            loadList(type + "");
        }
    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            // Type 1 goes to BeforeApplyActivity; other types open ApplyActivity with no row and
            // type - 1.
            case R.id.btn_confirm:
                if (type == 1) {
                    BeforeApplyActivity.launch(this);
                } else {
                    ApplyActivity.start(this, null, type - 1);
                }
                break;
            case R.id.rb_go_abroad_apply:
                // Switching tabs shows only the matching list and reloads it from page 1.
                type = 1;
                page = 1;
                mRecyclerViewGoAbroad.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                loadList(type + "");
                break;
            case R.id.rb_part_time_apply:
                type = 2;
                page = 1;
                mRecyclerViewGoAbroad.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                loadList(type + "");
            default:
                break;
        }
    }

    /**
     * Opens the screen with no extras, so handleExtras has nothing to read.
     */
    public static void launch(Context context) {
        ActivityUtils.startActivity(new Intent(context, MyApplyActivity.class));
    }

    @Override
    public void showOnlineDeal(OnlineDeal onlineDeal) {
        loading = true;
        // Stored for the load-more check. The adapter mode follows the current type: 1 for type 1
        // and 2 otherwise.
        this.onlineDeal = onlineDeal;
        dealAdapter.setMode(type == 1 ? 1 : 2);
        updateDealList(onlineDeal.getList());
    }

    @Override
    public void showDealHistory(OnlineDeal onlineDeal) {
        // History rows use adapter mode 3 and go through the same replace-or-append path.
        dealAdapter.setMode(3);
        updateDealList(onlineDeal.getList());
    }

    /**
     * Shows a deal page in mRecyclerView, or the no-data text when the resulting list is empty.
     * For example, with page 2 shown, a non-empty load-more reply appends its items and sets page
     * to 3.
     */
    private void updateDealList(List<OnlineDeal.ListBean> list) {
        List<OnlineDeal.ListBean> oldList = dealAdapter.getData();
        // Page 1 replaces the list and scrolls to the top. Load-more pages are appended to the
        // adapter's data. Only a load-more page with items advances page, so after an empty one
        // the next load-more asks for that page again.
        if (!loadingMore) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(list)) {
                ++page;
                oldList.addAll(list);
            }
            // list now refers to the adapter's data, so the emptiness check below sees every shown
            // row, not just the new page.
            list = oldList;
        }
        dealAdapter.replaceData(list);
        if (ObjectUtils.isEmpty(list)) {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(() -> loading = true, 666);
    }

    private void loadList(String type) {
        loadList(type, false);
    }

    /**
     * The string parameter shadows the int field; callers pass it as text, such as "1". The
     * confirm button is hidden only for history. more asks for the page after page.
     */
    private void loadList(String type, boolean more) {
        loading = false;
        loadingMore = more;
        // Each type goes to its own presenter request. For example, page 2 with more true sends
        // "3" and with more false sends "2"; type 3 sends no type argument.
        if (StringUtils.equals("1", type)) {
            presenter.getGoAbroadList((more ? page + 1 : page) + "", type);
            mBtnConfirm.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("2", type)) {
            presenter.getOnlineDealList((more ? page + 1 : page) + "", type);
            mBtnConfirm.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("3", type)) {
            presenter.getDealHistory((more ? page + 1 : page) + "");
            mBtnConfirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteResult(NewApplyAbroadCommonBack back) {
        // State "1" means the row was deleted: the row at removePosition is removed with a
        // RecyclerView removal animation and the marker is reset to -1, and an emptied list shows
        // the no-data text. Any other state only shows a toast.
        if (back.getState().equals("1")) {
            if (removePosition != -1) {
                goAbroadAdapter.getData().remove(removePosition);
                goAbroadAdapter.notifyItemRemoved(removePosition);
                removePosition = -1;
                if (ObjectUtils.isEmpty(goAbroadAdapter.getData())) {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mRecyclerViewGoAbroad.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtils.showShort("删除失败");
        }
    }

    @Override
    public void showGoAbroadList(GoAbroadListBack goAbroadListBack) {
        loading = true;
        goAbroadList = goAbroadListBack;
        updateGoAbroadList(goAbroadListBack.getList());
    }

    /**
     * Same replace-or-append rule as updateDealList, applied to the go-abroad list. Page 1
     * replaces the rows and scrolls to the top, a non-empty load-more page is appended and
     * advances page, and an empty result shows the no-data text.
     */
    private void updateGoAbroadList(List<GoAbroadListBack.ListBean> list) {
        List<GoAbroadListBack.ListBean> oldList = goAbroadAdapter.getData();
        if (!loadingMore) {
            mRecyclerViewGoAbroad.scrollToPosition(0);
        } else {
            if (!ObjectUtils.isEmpty(list)) {
                ++page;
                oldList.addAll(list);
            }
            list = oldList;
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

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }
}
