/*
 * Binds each hot-search entry, a map of string fields, to a row whose text is the map's "name"
 * value and whose badge image is picked from the row's layout position. The badge follows where
 * the row sits in the list, not any field of the entry, so the first ten rows carry numbered
 * badges in list order and later rows carry none.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.util.ImageLoaderHelper;

import java.util.List;
import java.util.Map;

public class SearchHotAdapter extends SingleAdapter<Map<String, String>> {
    public SearchHotAdapter(List<Map<String, String>> data) {
        super(data, R.layout.item_search_hot);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> data) {
        // The same ImageView is either given a badge or cleared below, so every bind leaves it in
        // a known state.
        ImageView imgNum = helper.getView(R.id.img_num);
        ((TextView) helper.getView(R.id.tv_name)).setText(data.get("name"));
        // Positions 0 to 9 map to badges num1 to num10. From position 10 on no badge applies, so
        // the badge image is cleared here.
        switch (helper.getLayoutPosition()) {
            // Example: the first row, layout position 0, gets num1, and a row at position 3 gets
            // num4.
            case 0:
                ImageLoaderHelper.loadResId(context, R.drawable.num1, imgNum);
                break;
            case 1:
                ImageLoaderHelper.loadResId(context, R.drawable.num2, imgNum);
                break;
            case 2:
                ImageLoaderHelper.loadResId(context, R.drawable.num3, imgNum);
                break;
            case 3:
                ImageLoaderHelper.loadResId(context, R.drawable.num4, imgNum);
                break;
            case 4:
                ImageLoaderHelper.loadResId(context, R.drawable.num5, imgNum);
                break;
            case 5:
                ImageLoaderHelper.loadResId(context, R.drawable.num6, imgNum);
                break;
            case 6:
                ImageLoaderHelper.loadResId(context, R.drawable.num7, imgNum);
                break;
            case 7:
                ImageLoaderHelper.loadResId(context, R.drawable.num8, imgNum);
                break;
            case 8:
                ImageLoaderHelper.loadResId(context, R.drawable.num9, imgNum);
                break;
            case 9:
                ImageLoaderHelper.loadResId(context, R.drawable.num10, imgNum);
                break;
            default:
                // Holders are reused while scrolling, so without this a row at position 10 or
                // later could still show the badge loaded for an earlier row.
                imgNum.setImageDrawable(null);
                break;
        }
    }

}
