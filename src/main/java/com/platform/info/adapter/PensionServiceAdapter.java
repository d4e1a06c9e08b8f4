/*
 * Lists service entries as rows with a photo, a name, an address and a county label on a round
 * button, with two of the texts scaled by the shared offset.
 */
package com.platform.info.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.DoctorGuide;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class PensionServiceAdapter extends SingleAdapter<DoctorGuide.ListBean> {

    public PensionServiceAdapter(List<DoctorGuide.ListBean> data) {
        super(data, R.layout.item_pension_service);
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorGuide.ListBean bean) {
        ImageView image_view = holder.getView(R.id.image_view);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_subtitle = holder.getView(R.id.tv_subtitle);
        QMUIRoundButton btn_type = holder.getView(R.id.btn_type);
        // The photo address comes from getPhotoAppend and is loaded through the adapter's context.
        ImageLoaderHelper.preloadAndLoadUrl(context, bean.getPhotoAppend(), image_view);
        tv_title.setText(bean.getName());
        tv_subtitle.setText(bean.getAddress());
        btn_type.setText(bean.getCounty());
        // The title is sized at 16 and the subtitle at 12, each plus the shared offset; btn_type
        // keeps its layout size, so only these two texts scale.
        tv_title.setTextSize(16 + FormatUtils.getTextSizeOffset());
        tv_subtitle.setTextSize(12 + FormatUtils.getTextSizeOffset());
    }
}
