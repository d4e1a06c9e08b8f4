// Stand-in for FlowLayout (com.zhy.view.flowlayout): TagAdapter, the items of a TagFlowLayout and
// the view that shows each of them.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The view for the item at position, made for parent. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
