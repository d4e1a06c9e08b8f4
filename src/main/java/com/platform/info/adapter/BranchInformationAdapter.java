/*
 * Binds each branch entry to a row with an icon, the branch name and the office name. The icon
 * comes from only the first of the photo paths joined in the entry's photo string.
 */
package com.platform.info.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.util.ImageLoaderHelper;

import java.util.List;

public class BranchInformationAdapter extends SingleAdapter<ActivityRegister.ListBean> {

    public BranchInformationAdapter(List<ActivityRegister.ListBean> mData) {
        super(mData, R.layout.item_branch_information);

    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityRegister.ListBean listBean) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_branchname = holder.getView(R.id.tv_branchname);
        TextView tv_taxname = holder.getView(R.id.tv_taxname);

        // Only the first of several joined photo paths is shown
        String publishPhotos = listBean.getPhotoAppend();
        // A null photo string skips splitting, and null is then passed to the loader unchanged.
        if (listBean.getPhotoAppend() != null) {
            // A comma is checked before a pipe, so "a|b,c" splits on the comma and yields "a|b".
            if (publishPhotos.contains(",")) {
                String[] publishPhoto = listBean.getPhotoAppend().split(",");
                publishPhotos = publishPhoto[0];
            } else if (publishPhotos.contains("|")) {
                // The pipe is escaped because split takes a regular expression.
                String[] publishPhoto = listBean.getPhotoAppend().split("\\|");
                publishPhotos = publishPhoto[0];
            }
        }
        // A value with neither separator is loaded as it stands.
        ImageLoaderHelper.preloadAndLoadUrl(context, publishPhotos, iv_icon);
        tv_branchname.setText(listBean.getName());
        tv_taxname.setText(listBean.getOfficeName());
    }
}
