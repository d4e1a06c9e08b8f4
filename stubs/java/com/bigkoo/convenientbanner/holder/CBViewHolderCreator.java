// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): makes the banner's pages.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    /** A holder for a page inflated from getLayoutId(). */
    Holder createHolder(View itemView);

    /** The layout each page is inflated from. */
    int getLayoutId();
}
