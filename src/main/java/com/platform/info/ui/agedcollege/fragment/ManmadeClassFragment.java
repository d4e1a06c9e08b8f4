/*
 * Shows a paged list of "CLASS" record classes inside a HomeActivity, searched by the shared
 * AgedCollegeFragment.searchKeyword. initView wires refresh, load-more and item clicks, then asks
 * the activity's presenter for page 1. Replies arrive later as messages in onMessageEvent. A reply
 * either replaces the list, after a refresh or search, or appends a page, after a load-more.
 * pageIndex, totalPage, loadingMore and awaitingFirstPage keep requests and replies in step, and
 * the same handler copies progress and counts sent back from the player.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.platform.info.R;
import com.platform.info.adapter.ManMadeClassAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.entity.other.VideoPlayInfo;
import com.platform.info.ui.agedcollege.specialcolumn.SpecialColumnListActivity;
import com.platform.info.ui.agedcollege.videoplay.VideoPlayActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.platform.info.util.MyLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ManmadeClassFragment extends BaseFragment {
    /**
     * Filled in by ManmadeClassFragment_ViewBinding from these ids and set back to null by its
     * unbind.
     */
    @BindView( R.id.refresh_layout )
    SmartRefreshLayout    mRefreshLayout;
    @BindView( R.id.recycler_view )
    RecyclerView          mRecyclerView;
    /**
     * Empty-state layout, made visible when dataList is empty after a reply and hidden otherwise.
     */
    @BindView( R.id.ly_no_data )
    RelativeLayout mTvNoData;

    /**
     * 1-based page last shown. Refresh and search reset it to 1, so the next reply replaces the
     * list instead of appending to it.
     */
    private int             pageIndex  = 1;
    /**
     * True while the pending request asks for the page after the one shown.
     */
    private boolean         loadingMore;
    /**
     * Set from every reply. Load-more only sends a request while the next page stays within it:
     * with totalPage 3 and pageIndex 3, nothing is sent.
     */
    private int             totalPage  = 1;
    /**
     * True from a refresh or search until the next reply, so load-more cannot ask for a further
     * page before the first page has replaced the list.
     */
    private boolean         awaitingFirstPage = false;
    private ManMadeClassAdapter    adapter;
    /**
     * Handed to the adapter and only ever changed in place, never reassigned, so each change needs
     * an adapter notify call to reach the screen.
     */
    private List<RecordClassListBean.ListDTO> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manmadeclass;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The refresh indicator stops at once, not when the reply arrives. The page reset and
        // awaitingFirstPage are set before loadData so that the reply is treated as a replacement.
        mRefreshLayout.setOnRefreshListener( layout -> {
            mRefreshLayout.finishRefresh();
            awaitingFirstPage = true;
            pageIndex = 1;
            loadData();
        } );
        mRefreshLayout.setOnLoadMoreListener( layout -> {
            mRefreshLayout.finishLoadMore();
            // Ignored while a refresh or search is pending, so no page after the old pageIndex is
            // appended to a list about to be replaced.
            if ( awaitingFirstPage ) {
                return;
            }
            // pageIndex advances only when a non-empty load-more reply arrives, so swipes made
            // before that reply ask for the same next page again.
            if ( pageIndex < totalPage ) {
                loadingMore = true;
                ( ( HomeActivity ) context ).presenter.loadRecordClasses( AgedCollegeFragment.searchKeyword, "CLASS", pageIndex + 1, 10 );
            }
        } );
        adapter = new ManMadeClassAdapter( getActivity(), dataList );
        mRecyclerView.setLayoutManager( new LinearLayoutManager( context ) );
        mRecyclerView.setAdapter( adapter );
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration( context, DividerItemDecoration.VERTICAL );
        dividerItemDecoration.setDrawable( Objects.requireNonNull( ContextCompat.getDrawable( context, R.drawable.divider_white_gray ) ) );
        mRecyclerView.addItemDecoration( dividerItemDecoration );
        adapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int i ) {
                // The click position indexes dataList, which holds only the kept items. Types
                // other than the two strings checked do nothing on click.
                RecordClassListBean.ListDTO itemData = dataList.get( i );
                final String id = itemData.getId();
                final String type = itemData.getType();
                if ( "专栏".equals( type ) ) {
                    //专栏
                    SpecialColumnListActivity.start( getActivity(), id, NewModuleTypeEnum.RECORD.getName() );
                } else if ( "视频".equals( type ) ) {
                    //点击播放视频
                    VideoPlayActivity.start( getActivity(), itemData );
                }
            }
        } );
        loadData();
    }

    @Override
    public void onMessageEvent( Message msg ) {
        super.onMessageEvent( msg );
        switch ( msg.what ) {
            case R.id.msg_agedcollege_sync_detailtolist: {
                //播放页的信息返回，同步学习进度，评论数，点赞，收藏
                VideoPlayInfo info = ( VideoPlayInfo ) msg.obj;
                if ( null != info ) {
                    // Linear search by id, and only the first match is updated and redrawn. Counts
                    // become strings, so 12 comments is stored as "12", and the two flags become
                    // "1" or "0". Progress is copied only when the info allows it.
                    for ( int i = 0; i < dataList.size(); i++ ) {
                        if ( dataList.get( i ).getId().equals( info.getId() ) ) {
                            //找到信息
                            if ( info.isCanSyncStydyProgress() ) {
                                dataList.get( i ).setStudyProgress( info.getStudyProgress() );
                            }
                            dataList.get( i ).setNumOfMessage( info.getCommentNum() + "" );
                            dataList.get( i ).setNumOfZan( info.getPraiseNum() + "" );
                            dataList.get( i ).setCollectState( info.isCollected() ? "1" : "0" );
                            dataList.get( i ).setZanState( info.isPraised() ? "1" : "0" );
                            adapter.notifyItemChanged( i );
                            break;
                        }
                    }
                }
                break;
            }
            case R.id.msg_agedcollege_tosearch: {
                // Acted on only when currentPageName equals this class's simple name, so a search
                // reloads only the selected tab, from page 1.
                if ( AgedCollegeFragment.currentPageName.equals( ManmadeClassFragment.class.getSimpleName() ) ) {
                    MyLog.error( "agedcollege", "执行搜索，页面：" + ManmadeClassFragment.class.getSimpleName() + "，关键字：" + AgedCollegeFragment.searchKeyword );
                    awaitingFirstPage = true;
                    pageIndex = 1;
                    loadData();
                }
                break;
            }
            case R.id.msg_get_record_class_list:
                RecordClassListBean data = ( RecordClassListBean ) msg.obj;
                // Replies of other types are ignored. A "CLASS" reply clears awaitingFirstPage and
                // sets totalPage even when its list is null.
                if ( null != data && data.getType().equals( "CLASS" ) ) {
                    awaitingFirstPage = false;
                    List<RecordClassListBean.ListDTO> list = data.getList();
                    totalPage = data.getTotalPage();
                    if ( list != null ) {
                        // The list is cleared only when the reply answers a refresh or search, so
                        // it replaces the list. A load-more page appends to it, and only one with
                        // items advances pageIndex.
                        if ( !loadingMore ) {
                            dataList.clear();
                        } else if ( !list.isEmpty() ) {
                            // Example: at pageIndex 2 with loadingMore true, a reply of 10 items
                            // moves pageIndex to 3, while an empty reply leaves it at 2.
                            // loadingMore is cleared only by loadData, so later load-more replies
                            // keep appending.
                            pageIndex++;
                        }
                        // A page counts as loaded even if the filter skips every item, because
                        // pageIndex follows the unfiltered size.
                        for ( int i = 0; i < list.size(); i++ ) {
                            RecordClassListBean.ListDTO itemData = list.get( i );
                            //资源类型的条目不在自制课程中显示，跳过
                            if ( !"资源".equals( itemData.getType() ) ) {
                                dataList.add( itemData );
                            }
                        }
                        if ( null != adapter ) {
                            adapter.notifyDataSetChanged();
                            mTvNoData.setVisibility( dataList.isEmpty() ? View.VISIBLE : View.GONE );
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleExtras( @Nullable Bundle bundle ) {

    }

    @Override
    public void onViewClick( @NonNull @NotNull View v ) {

    }

    /**
     * Requests the page in pageIndex, 10 items per page. loadingMore is cleared first so the reply
     * replaces the list. The context must be a HomeActivity, or the cast throws
     * ClassCastException.
     */
    private void loadData() {
        loadingMore = false;
        HomeActivity homeActivity = ( HomeActivity ) context;
        homeActivity.presenter.loadRecordClasses( AgedCollegeFragment.searchKeyword, "CLASS", pageIndex, 10 );
    }
}
