/*
 * Shows the user's submitted leave messages as a paged list with pull-to-refresh and load-more. A
 * refresh or a deletion loads page 1 through GuestBookRecordPresenter, while load-more asks for
 * currentPage + 1 as long as the last response reports more pages. Results come back in
 * onRecordsLoaded, and showRecords either replaces the list or appends to it depending on
 * loadingMore, which loadRecords sets before each request. Deleting runs through a
 * msg_delete_guest_book_record event, after which the list reloads from page 1.
 */
package com.platform.info.ui.guestbookrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.platform.info.R;
import com.platform.info.adapter.GuestBookRecordAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.leaveMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 已提交留言板
 * </pre>
 */
public class GuestBookRecordActivity extends BaseActivity<GuestBookRecordPresenter>
                                          implements GuestBookRecordView {
  @BindView(R.id.tv_no_data)
  TextView mTvNoData;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mRefreshLayout;
  private GuestBookRecordAdapter adapter;
  /**
   * Latest server response; its totalPage gates load-more, and while it is null load-more does
   * nothing.
   */
  private leaveMessage messageInfo;
  /**
   * Number of the last page shown: 1 after a refresh, raised only by a non-empty load-more result.
   */
  private int currentPage = 1;
  /**
   * True while the pending request asks for the page after the one shown.
   */
  private boolean loadingMore;

  public static void start(Context context) {
    Intent intent = new Intent(context, GuestBookRecordActivity.class);
    ActivityUtils.startActivity(intent);
  }


  @Override
  public void onRecordsLoaded(leaveMessage messageInfo) {
    this.messageInfo = messageInfo;
    showRecords(messageInfo.getList());
  }

  @Override
  public void resetAndReload() {
    // Called after a deletion; starting over at page 1 replaces the list, so the deleted item
    // disappears.
    currentPage = 1;
    loadRecords();
  }

  /**
   * On page 1 the server list is shown as is and the view scrolls to the top. Only a load-more
   * page with items advances currentPage, so if it comes back empty, e.g. page 3 with currentPage
   * at 2, the next load-more asks for page 3 again.
   */
  private void showRecords(List<leaveMessage.ListBean> records) {
    List<leaveMessage.ListBean> articleInfoList = adapter.getData();

    if (!loadingMore) {
      mRecyclerView.scrollToPosition(0);
    } else {
      if (!ObjectUtils.isEmpty(records)) {
        currentPage++;
        articleInfoList.addAll(records);
      }
      // In load-more mode the merged adapter list replaces the fresh page, so the empty check
      // below looks at all shown items.
      records = articleInfoList;
    }

    adapter.replaceData(records);

    // An empty list swaps the recycler view for the no-data text.
    if (ObjectUtils.isEmpty(records)) {
      mTvNoData.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
    } else {
      mTvNoData.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void initViews() {
    presenter = new GuestBookRecordPresenter(this);
    setToolbarTitle(R.string.guestbookrecord);
    mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> {
      // The spinner is closed at once; the request itself runs without a visible indicator.
      mRefreshLayout.finishRefresh();
      currentPage = 1;
      loadRecords();
    });
    mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> {
      mRefreshLayout.finishLoadMore();
      if (!ObjectUtils.isEmpty(messageInfo)) {
        // With totalPage 3 and currentPage 3 no request is made; with currentPage 2, page 3 is
        // requested.
        if (messageInfo.getTotalPage() > currentPage) {
          loadRecords(true);
        } else {
          mRefreshLayout.finishLoadMore();
        }
      } else {
        mRefreshLayout.finishLoadMore();
      }
    });
    adapter = new GuestBookRecordAdapter(new ArrayList<>());
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

    // autoRefresh fires the refresh listener above, which makes the first page-1 load.
    mRefreshLayout.autoRefresh();
  }

  @Override
  public void initData() {

  }

  private void loadRecords() {
    loadRecords(false);
  }

  private void loadRecords(boolean more) {
    // loadingMore is set before the request so showRecords knows how to treat the reply; a second
    // request started before the first replies overwrites it.
    loadingMore = more;
    // The page number, or with more the next one, is sent as a string, e.g. "2".
    presenter.loadRecords((more ? currentPage + 1 : currentPage) + "");
  }

  @Override
  public void onViewClick(@NonNull View v) {
  }

  @Override
  public void handleExtras(@Nullable Bundle extras) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_guest_bookre_cord;
  }

  @Override
  public void onMessageEvent(Message msg) {
    super.onMessageEvent(msg);
    if (msg.what == R.id.msg_delete_guest_book_record) {
      String id = (String) msg.obj;
      // The event carries the record id as a String; the reload follows only on a successful
      // deletion.
      presenter.deleteRecord(id);
    }
  }
}
