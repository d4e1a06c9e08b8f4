/*
 * Holds member records for an index list whose rows use item_member_info, and finds where a letter
 * section starts in the data.
 */
package com.platform.info.adapter;

import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.MemberInfo;

import java.util.List;

public class MemberInfoAdapter extends SingleAdapter<MemberInfo> {

    public MemberInfoAdapter(List<MemberInfo> data) {
        super(data, R.layout.item_member_info);
    }

    /**
     * 获取字母首次出现的位置，如果没有相同字母的则返回-1
     */
    public int getSpecialView(int section) {
        // A linear scan from index 0, so the first match in data order wins. Example: section 'B'
        // returns the index of the first item whose sort letters begin with b or B. Every item's
        // sort letters must be non-null and non-empty.
        for (int i = 0; i < getData().size(); i++) {
            char firstChar = getData().get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberInfo memberInfo) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_phone_number = holder.getView(R.id.tv_phone_number);
    }
}
