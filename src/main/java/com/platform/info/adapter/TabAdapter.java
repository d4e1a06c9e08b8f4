/*
 * Feeds a ViewPager with fragments from a list and tab titles by position, letting the
 * FragmentStatePagerAdapter base manage each fragment's page.
 */
package com.platform.info.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    /**
     * Only the three-argument constructor fills this; getPageTitle needs one entry for each
     * fragment position.
     */
    private List<String> titles = new ArrayList<>();


    /**
     * Leaves fragments unset, so setFragments must be called before the pager asks for the count.
     */
    public TabAdapter(FragmentManager fm) {
        super(fm);
    }


    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Tells the pager to re-read the count and pages from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    public TabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
