/*
 * Shows each member entry's name and phone number in an item_member_info row, sizing both texts
 * from a shared user offset.
 */
package com.platform.info.adapter;

import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.MemberInfoList;
import com.platform.info.util.FormatUtils;

import java.util.List;

public class MemberInfoListAdapter extends SingleAdapter<MemberInfoList.InfoBean> {

    public MemberInfoListAdapter(List<MemberInfoList.InfoBean> data) {
        super(data, R.layout.item_member_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberInfoList.InfoBean memberInfo) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_phone_number = holder.getView(R.id.tv_phone_number);
        tv_name.setText(memberInfo.getNameX());
        tv_phone_number.setText(memberInfo.getTel());
        // Base size 16 plus FormatUtils.getTextSizeOffset(), read on every bind so rows bound
        // after the offset changes pick up the new size; for example, an offset of 2 gives 18.
        tv_name.setTextSize(16 + FormatUtils.getTextSizeOffset());
        tv_phone_number.setTextSize(16 + FormatUtils.getTextSizeOffset());
    }
}
