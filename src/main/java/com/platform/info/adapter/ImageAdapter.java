/*
 * Shows image URLs as thumbnails. In mode 0 each thumbnail has a delete icon; any other mode hides
 * it. A tap on the icon leaves the list unchanged. It posts an EventBus Message whose what is
 * msg_delete_contribute_image and whose obj is the item's list index, the same what that the
 * File-based image adapter posts.
 */
package com.platform.info.adapter;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.util.ImageLoaderHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageAdapter  extends SingleAdapter<String> {

    private int mode;

    public ImageAdapter(List<String> data,int mode) {
        super(data,R.layout.item_contribute_image);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView ivImage = holder.getView(R.id.image_view);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        ImageLoaderHelper.preloadAndLoadUrl(ActivityUtils.getTopActivity(),item, ivImage);
        // Visibility is set on every bind, so recycled holders follow the current mode.
        if(mode == 0){
            ivDelete.setVisibility(View.VISIBLE);
        }else {
            ivDelete.setVisibility(View.GONE);
        }
        addClickListeners(view -> {
            Message msg = new Message();
            // Strings are compared by value, so for a repeated URL the index of its first
            // occurrence is sent.
            msg.obj = getData().indexOf(item);
            msg.what = R.id.msg_delete_contribute_image;
            EventBus.getDefault().post(msg);
        },ivDelete);
    }
}
