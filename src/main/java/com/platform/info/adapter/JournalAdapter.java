/*
 * Shows each ActivityRegister.ListBean in the item_journal row as an image loaded from
 * photoAppend, plus its title text.
 */
package com.platform.info.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.util.ImageLoaderHelper;

import java.util.List;

public class JournalAdapter extends SingleAdapter<ActivityRegister.ListBean> {
    public JournalAdapter(List<ActivityRegister.ListBean> list) {
        super(list,R.layout.item_journal);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityRegister.ListBean bean){
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_title = holder.getView(R.id.tv_title);


        // photoAppend is passed whole to the loader, with no splitting on separators as in the
        // information adapters, so it is used as a single URL.
        ImageLoaderHelper.preloadAndLoadUrl(context,bean.getPhotoAppend(),iv_img);
        tv_title.setText(bean.getTitle());

    }
}
