/*
 * Binds each member-level entry to a plain checkbox row showing its name and checked state,
 * keeping the text size set by the item_option layout.
 */
package com.platform.info.adapter;

import android.widget.CheckBox;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.Dictionaries;

import java.util.List;

public class AddressListAdapter extends SingleAdapter<Dictionaries.MemberLevelListBean> {
    public AddressListAdapter(List<Dictionaries.MemberLevelListBean> mData) {
        super(mData, R.layout.item_option);
    }


    @Override
    protected void convert(BaseViewHolder holder, Dictionaries.MemberLevelListBean memberLevelListBean) {
        CheckBox checkBox = holder.getView(R.id.cb_option);
        checkBox.setText(memberLevelListBean.getName());
        // Checked state is set on every bind, so a recycled row never keeps the previous entry's
        // check.
        checkBox.setChecked(memberLevelListBean.isChecked());
    }


}
