/*
 * Shows local image files as thumbnails, each with a delete icon. A tap on the icon leaves the
 * list unchanged. It posts an EventBus Message whose what is msg_delete_contribute_image and whose
 * obj is the item's index, and the subscriber must remove the item.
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

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuestBookImageAdapter  extends SingleAdapter<File> {

    public GuestBookImageAdapter(List<File> data) {
        super(data,R.layout.item_guest_book_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, File item) {
        ImageView ivImage = holder.getView(R.id.image_view);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        ImageLoaderHelper.loadFileCached(ActivityUtils.getTopActivity(),item, ivImage);
        addClickListeners(view -> {
            Message msg = new Message();
            // indexOf returns the first equal File, so when entries are duplicated the index of
            // the first one is sent. It sends -1 if the file is no longer in the list.
            msg.obj = getData().indexOf(item);
            msg.what = R.id.msg_delete_contribute_image;
            EventBus.getDefault().post(msg);
        },ivDelete);
    }
}
