/*
 * Binds a list of local image Files to thumbnail cells loaded through ImageLoaderHelper. viewMode
 * is fixed at construction and decides whether each cell's delete button shows. A delete tap posts
 * a Message on the default EventBus and leaves the removal to its subscriber.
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

public class ContributeImageAdapter extends SingleAdapter<File> {

    private int viewMode;

    public ContributeImageAdapter(List<File> data, int viewMode) {
        super(data, R.layout.item_contribute_image);
        this.viewMode = viewMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {

        ImageView ivSimple = helper.getView(R.id.image_view);//单图
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        ImageLoaderHelper.loadFileCached(ActivityUtils.getTopActivity(), item, ivSimple);

        if (viewMode == 0) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        addClickListeners(v -> {
            Message msg = new Message();
            // The index is looked up at tap time, not taken from the bind position, so it follows
            // earlier removals. indexOf returns the first equal File, or -1 once the file is gone
            // from the data.
            msg.obj = getData().indexOf(item);
            msg.what = R.id.msg_delete_contribute_image;
            EventBus.getDefault().post(msg);

        }, ivDelete);

    }
}
