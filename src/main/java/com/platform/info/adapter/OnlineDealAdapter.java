/*
 * Draws request records in one shared row layout whose content depends on an integer mode set from
 * outside. Mode 1 shows a leave-abroad request, mode 2 a part-time report, and mode 3 only a title
 * and date. convert reads the mode at bind time, so setMode must come before rows bind, and rows
 * already on screen change only when they are rebound. Any other mode, including the default 0,
 * leaves every view as the layout or a recycled row left it. In modes 1 and 2, the status code
 * picks the status label text through DictionariesUtils and a rounded background color.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.OnlineDeal;
import com.platform.info.util.DictionariesUtils;
import com.platform.info.util.FormatUtils;

import java.util.List;

public class OnlineDealAdapter extends SingleAdapter<OnlineDeal.ListBean> {
    /**
     * Defaults to 0, which matches no branch in convert.
     */
    private int mode;

    public OnlineDealAdapter(List<OnlineDeal.ListBean> data) {
        super(data, R.layout.item_online_deal);
    }

    public void setMode(int i) {
        mode = i;
    }

    public int getMode() {
        return mode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, OnlineDeal.ListBean listBean) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView text_view1 = holder.getView(R.id.text_view1);
        TextView text_view2 = holder.getView(R.id.text_view2);
        TextView text_view3 = holder.getView(R.id.text_view3);
        TextView text_view4 = holder.getView(R.id.text_view4);
        tv_title.setTextSize(16 + FormatUtils.getTextSizeOffset());
        tv_status.setTextSize(14 + FormatUtils.getTextSizeOffset());
        tv_time.setTextSize(12 + FormatUtils.getTextSizeOffset());
        text_view1.setTextSize(16 + FormatUtils.getTextSizeOffset());
        text_view2.setTextSize(16 + FormatUtils.getTextSizeOffset());
        text_view3.setTextSize(16 + FormatUtils.getTextSizeOffset());
        text_view4.setTextSize(16 + FormatUtils.getTextSizeOffset());
        // Modes 1 and 2 make all seven views visible, and mode 3 hides the status and detail
        // lines, so each of these branches fully sets visibility whatever an earlier bind left.
        if (1 == mode) {
            tv_status.setVisibility(View.VISIBLE);
            text_view1.setVisibility(View.VISIBLE);
            text_view2.setVisibility(View.VISIBLE);
            text_view3.setVisibility(View.VISIBLE);
            text_view4.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            tv_title.setText("出国(境)申请");
            tv_status.setText(DictionariesUtils.getStatusText(listBean.getStatus()));
            tv_time.setText(listBean.getDate());
            text_view1.setText("离境时间:" + listBean.getLeaveDate());
            text_view2.setText("国家/地区:" + listBean.getRegion());
            text_view3.setText("休假类型:" + listBean.getLeaveType());
            // Days get the suffix 天; for example, 5 gives 休假天数:5天.
            text_view4.setText("休假天数:" + listBean.getDays() + "天");
            // The status is compared as a string. Codes 54, 44 and 70 each get their own color,
            // and any other value gets light_black5; StringUtils.equals accepts a null status
            // without throwing. Each branch builds a new GradientDrawable with a 5dp corner
            // radius, so rows never share one drawable instance.
            if (StringUtils.equals("54", listBean.getStatus())) {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(SizeUtils.dp2px(5.0F));
                gd.setColor(ColorUtils.getColor(R.color.color_3B91F6));
                tv_status.setBackgroundDrawable(gd);
            } else if (StringUtils.equals("44", listBean.getStatus())) {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(SizeUtils.dp2px(5.0F));
                gd.setColor(ColorUtils.getColor(R.color.color_ED6046));
                tv_status.setBackgroundDrawable(gd);
            } else if (StringUtils.equals("70", listBean.getStatus())) {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(SizeUtils.dp2px(5.0F));
                gd.setColor(ColorUtils.getColor(R.color.green));
                tv_status.setBackgroundDrawable(gd);
            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(SizeUtils.dp2px(5.0F));
                gd.setColor(ColorUtils.getColor(R.color.light_black5));
                tv_status.setBackgroundDrawable(gd);
            }
        } else if (2 == mode) {
            tv_status.setVisibility(View.VISIBLE);
            text_view1.setVisibility(View.VISIBLE);
            text_view2.setVisibility(View.VISIBLE);
            text_view3.setVisibility(View.VISIBLE);
            text_view4.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            tv_title.setText("兼职报告");
            tv_status.setText(DictionariesUtils.getStatusText(listBean.getStatus()));
            tv_time.setText(listBean.getDate());
            // In this mode, text_view3 shows the region field and text_view4 the leave date field,
            // under the part-time unit and part-time labels.
            text_view1.setText("原部门:" + listBean.getDept());
            text_view2.setText("原职位:" + listBean.getPost());
            text_view3.setText("兼职单位:" + listBean.getRegion());
            text_view4.setText("兼职时间:" + listBean.getLeaveDate());
            // Same status-to-color mapping as mode 1, so a change to the codes or colors has to be
            // made in both places.
            if (StringUtils.equals("54", listBean.getStatus())) {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(SizeUtils.dp2px(5.0F));
                gd.setColor(ColorUtils.getColor(R.color.color_3B91F6));
                tv_status.setBackgroundDrawable(gd);
            } else if (StringUtils.equals("44", listBean.getStatus())) {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(SizeUtils.dp2px(5.0F));
                gd.setColor(ColorUtils.getColor(R.color.color_ED6046));
                tv_status.setBackgroundDrawable(gd);
            } else if (StringUtils.equals("70", listBean.getStatus())) {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(SizeUtils.dp2px(5.0F));
                gd.setColor(ColorUtils.getColor(R.color.green));
                tv_status.setBackgroundDrawable(gd);
            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(SizeUtils.dp2px(5.0F));
                gd.setColor(ColorUtils.getColor(R.color.light_black5));
                tv_status.setBackgroundDrawable(gd);
            }
        } else if (3 == mode) {
            // GONE removes the status and detail lines from the layout, so the row shrinks to
            // title and time; the status background is not touched in this mode.
            tv_status.setVisibility(View.GONE);
            text_view1.setVisibility(View.GONE);
            text_view2.setVisibility(View.GONE);
            text_view3.setVisibility(View.GONE);
            text_view4.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            tv_title.setText(listBean.getTitle());
            tv_time.setText(listBean.getDate());
        }
    }
}
