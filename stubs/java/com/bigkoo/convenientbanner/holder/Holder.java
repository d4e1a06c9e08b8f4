// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): one page of the banner. The
// constructor hands the inflated page to initView; updateUI shows one item on it.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    /** Finds the page's views. */
    protected abstract void initView(View itemView);

    /** Shows data on the page. */
    public abstract void updateUI(T data);
}
