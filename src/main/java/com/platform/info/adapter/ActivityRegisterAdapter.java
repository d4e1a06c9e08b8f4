/*
 * Shows each ActivityRegister entry as an item_activity_register row, with its photoAppend loaded
 * as one image and its title and publish date as text. No visibility changes are made, so every
 * row uses the same arrangement.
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

public class ActivityRegisterAdapter extends SingleAdapter<ActivityRegister.ListBean> {

    public ActivityRegisterAdapter(List<ActivityRegister.ListBean> data) {
        super(data, R.layout.item_activity_register);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityRegister.ListBean item) {
        ImageView imageView = holder.getView(R.id.image_view);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView timeView = holder.getView(R.id.tv_time);

        // photoAppend goes to the loader unsplit, as one address, unlike ActivityListAdapter,
        // which splits it on "|" or ",".
        ImageLoaderHelper.preloadAndLoadUrl(context, item.getPhotoAppend(), imageView);
        titleView.setText(item.getTitle());
        timeView.setText(item.getPublishDate());
    }
}
