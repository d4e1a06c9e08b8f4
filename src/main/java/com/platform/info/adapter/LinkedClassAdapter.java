/*
 * Shows each RecordClassListBean.ListDTO in the item_linked_class_layout row as a cover image
 * loaded from coverUrl plus a title, through BaseQuickAdapter's convert callback. It also carries
 * a getVideoFrame helper that reads one frame from a media URI with MediaMetadataRetriever.
 */
package com.platform.info.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.platform.info.R;
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.util.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;

public class LinkedClassAdapter extends BaseQuickAdapter<RecordClassListBean.ListDTO, BaseViewHolder> {

    /**
     * Context given at construction; convert instead loads images through the base adapter's
     * mContext.
     */
    private Context context;

    public LinkedClassAdapter(Context context, List<RecordClassListBean.ListDTO> list) {
        super(R.layout.item_linked_class_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordClassListBean.ListDTO bean){

        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_title = holder.getView(R.id.tv_title);


        ImageLoaderHelper.preloadAndLoadUrl(mContext,bean.getCoverUrl(),iv_img);
        tv_title.setText(bean.getTitle());

    }

    /**
     * Returns a representative frame, or null when the source cannot be set or decoded. The
     * retriever is released in finally, and cleanup errors are ignored.
     */
    @TargetApi(14)
    private Bitmap getVideoFrame(String uri, int width, int height) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri);
            }

            return retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up
            }
        }
        return  null;
    }

}
