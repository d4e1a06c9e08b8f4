/*
 * Hosts two tabs, a ManmadeClassFragment and a LinkedClassFragment, in a view pager with a sliding
 * tab strip. It reports the selected tab by posting that fragment's simple class name as
 * msg_agedcollege_resetcurrentfragment, both on each page change and when asked by
 * msg_agedcollege_asktosendcurrentfragment.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.platform.info.R;
import com.platform.info.adapter.TabAdapter;
import com.platform.info.base.BaseFragment;
import com.platform.info.util.MyLog;
import com.platform.info.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecordClassFragment extends BaseFragment {
    @BindView( R.id.tabs )
    SlidingTabLayout    tabs;
    @BindView( R.id.vp )
    NoScrollViewPager   viewPager;
    private   List<String>               titles    = new ArrayList<>();
    private   ArrayList<Fragment>        fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recordclass;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Both lists are cleared first so a repeated initView does not add tabs twice. Titles and
        // fragments are added in matching order.
        titles.clear();
        titles.add( "自制课程" );
        titles.add( "资源链接" );

        fragments.clear();
        fragments.add( new ManmadeClassFragment() );
        fragments.add( new LinkedClassFragment() );

        TabAdapter adapter = new TabAdapter( getChildFragmentManager(), fragments, titles );
        viewPager.setNoScroll( false );
        viewPager.setAdapter( adapter );
        // The limit equals the tab count, 2, so the pager keeps both tab fragments alive instead
        // of rebuilding the one off screen.
        viewPager.setOffscreenPageLimit( fragments.size() );
        tabs.setViewPager( viewPager );
        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

            }

            @Override
            public void onPageSelected( int i ) {
                // The simple class name is the value the list fragments compare with
                // AgedCollegeFragment.currentPageName before they run a search.
                postEvent( R.id.msg_agedcollege_resetcurrentfragment, fragments.get( i ).getClass().getSimpleName() );
            }

            @Override
            public void onPageScrollStateChanged( int i ) {

            }
        } );
    }

    @Override
    public void onMessageEvent( Message msg ) {
        super.onMessageEvent( msg );
        switch ( msg.what ) {
            case R.id.msg_agedcollege_asktosendcurrentfragment:
                MyLog.error( "agedcollege", "收到发送当前选择fragment的请求" );
                // tabs.getCurrentTab() indexes fragments directly, which relies on the tab strip
                // having been given this pager in initView.
                postEvent( R.id.msg_agedcollege_resetcurrentfragment, fragments.get( tabs.getCurrentTab() ).getClass().getSimpleName() );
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

}
