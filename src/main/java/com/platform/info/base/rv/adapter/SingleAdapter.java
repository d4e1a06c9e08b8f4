/*
 * BaseAdapter variant that inflates one layout for every item type. replaceData swaps the list and
 * refreshes, and addClickListeners gives views debounced clicks and a press-scale effect through
 * ClickUtils.
 */
package com.platform.info.base.rv.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.blankj.utilcode.util.ClickUtils;

import java.util.List;

public abstract class SingleAdapter<M> extends BaseAdapter<M> {
    private final int layoutId;

    public SingleAdapter(List<M> data, @LayoutRes int layoutId) {
        setData(data);
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    public void replaceData(List<M> data) {
        setData(data);
        notifyDataSetChanged();
    }

    public void addClickListeners(View.OnClickListener clickListener, View... views) {
        ClickUtils.applySingleDebouncing(views, clickListener);
        ClickUtils.applyPressedViewScale(views);
    }
}
