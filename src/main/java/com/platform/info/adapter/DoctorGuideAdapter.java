/*
 * Binds DoctorGuide list entries into rows with an icon, a name, a county badge, a prefixed
 * introduction and an address, and sizes three of the texts from a shared offset.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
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

public class DoctorGuideAdapter extends SingleAdapter<DoctorGuide.ListBean> {

    public DoctorGuideAdapter(List<DoctorGuide.ListBean> data) {
        super(data, R.layout.item_doctor_guide);
    }

    public DoctorGuideAdapter() {
        // Passes null as the initial data to SingleAdapter, so entries have to be supplied after
        // construction.
        super(null, R.layout.item_doctor_guide);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, DoctorGuide.ListBean item) {

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        QMUIRoundButton tvLevel = helper.getView(R.id.tv_level);
        TextView tvDes = helper.getView(R.id.tv_des);
        TextView tvAddress = helper.getView(R.id.tv_address);

        ImageLoaderHelper.preloadAndLoadUrl(context, item.getPhotoAppend(), ivIcon);
        tvName.setText(item.getName());
        // The round button shows the entry's county.
        tvLevel.setText(item.getCounty());
        // The introduction follows a fixed label prefix. Because this is Java string
        // concatenation, a null introduction shows as the text "null".
        tvDes.setText("特色科室：" + item.getIntroduce());
        tvAddress.setText(item.getAddress());

        // Text size is 16 plus the FormatUtils offset, in sp as setTextSize(float) uses, so an
        // offset of 2 renders the name, introduction and address at 18sp. The county badge keeps
        // its layout size.
        tvName.setTextSize(16 + FormatUtils.getTextSizeOffset());
        tvDes.setTextSize(16 + FormatUtils.getTextSizeOffset());
        tvAddress.setTextSize(16 + FormatUtils.getTextSizeOffset());
    }
}
