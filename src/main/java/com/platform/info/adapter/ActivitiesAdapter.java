/*
 * Binds MyArticle list entries into rows of the item_information layout and picks an image
 * arrangement from each entry's listType. The base SingleAdapter supplies the holder and context
 * and calls convert once per row. convert looks up every view, sets the visibility of each image
 * and divider, then loads images and sets the text. Rows are recycled, so each branch sets every
 * view's visibility itself instead of relying on the layout's defaults. For multi-image rows,
 * photoAt splits the photoAppend string so that each small image view gets its own part.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.MyArticle;
import com.platform.info.util.ImageLoaderHelper;

import java.util.List;

public class ActivitiesAdapter extends SingleAdapter<MyArticle.ListBean> {

    public ActivitiesAdapter(List<MyArticle.ListBean> data) {
        // Each row inflates item_information, the same layout that ActivityListAdapter uses.
        super(data, R.layout.item_information);
    }

    /**
     * Chooses a layout by comparing listType with the strings "1" to "4". An entry whose type
     * matches none of them gets no visibility or text changes in this call, so its row keeps
     * whatever the recycled views last showed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, MyArticle.ListBean item) {
        ImageView ivTop = holder.getView(R.id.iv_top);
        View divider0 = holder.getView(R.id.view_divider0);
        TextView tvTitle = holder.getView(R.id.tv_title);
        View divider1 = holder.getView(R.id.view_divider1);
        ImageView ivSingle = holder.getView(R.id.iv_single);
        ImageView ivMulti1 = holder.getView(R.id.iv_multi1);
        ImageView ivMulti2 = holder.getView(R.id.iv_multi2);
        ImageView ivMulti3 = holder.getView(R.id.iv_multi3);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvCommentNum = holder.getView(R.id.tv_comment_num);
        TextView tvRead = holder.getView(R.id.tv_read);
        ConstraintLayout layout_root = holder.getView(R.id.layout_root);

        // Type "1" shows one large top image above the title, with divider0 visible beneath it.
        if (StringUtils.equals("1",item.getListType())) {
            ivTop.setVisibility(View.VISIBLE);
            divider0.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
            ivMulti1.setVisibility(View.GONE);
            ivMulti2.setVisibility(View.GONE);
            ivMulti3.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);
            tvRead.setVisibility(View.VISIBLE);

            ImageLoaderHelper.preloadAndLoadUrl(context, item.getPhotoAppend(), ivTop);
            tvTitle.setText(item.getTitle());
            // The time line joins the publisher name and the date with two spaces, so a name
            // "News" and a date "Monday" give "News  Monday".
            tvTime.setText(item.getPublishName()+"  "+item.getPublishDate());
            tvCommentNum.setText(item.getCommentAmount());
        } else if (StringUtils.equals("2",item.getListType())) {
            ivTop.setVisibility(View.GONE);
            divider0.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
            ivMulti1.setVisibility(View.GONE);
            ivMulti2.setVisibility(View.GONE);
            ivMulti3.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);
            tvRead.setVisibility(View.VISIBLE);

            tvTitle.setText(item.getTitle());
            tvTime.setText(item.getPublishName()+"  "+item.getPublishDate());
            // Appending "" turns the comment amount into its string form before it reaches
            // setText.
            tvCommentNum.setText(item.getCommentAmount()+"");
        } else if (StringUtils.equals("3", item.getListType())) {
            //需要判断photoAppend是否为逗号分割的字符串
            if (item.getPhotoAppend().contains("|") || item.getPhotoAppend().contains(",")) {
                // A "|" or "," in photoAppend marks a multi-image value. Each small view gets its
                // own address from the split value.
                ivTop.setVisibility(View.GONE);
                divider0.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                ivSingle.setVisibility(View.GONE);
                ivMulti1.setVisibility(View.VISIBLE);
                ivMulti2.setVisibility(View.VISIBLE);
                ivMulti3.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvCommentNum.setVisibility(View.VISIBLE);
                tvRead.setVisibility(View.VISIBLE);

                ImageLoaderHelper.preloadAndLoadUrl(context, photoAt(item.getPhotoAppend(), 0), ivMulti1);
                ImageLoaderHelper.preloadAndLoadUrl(context, photoAt(item.getPhotoAppend(), 1), ivMulti2);
                tvTitle.setText(item.getTitle());
                tvTime.setText(item.getPublishName()+"  "+item.getPublishDate());
                tvCommentNum.setText(item.getCommentAmount()+"");
            } else {
                // With no separator, photoAppend holds a single address, which is shown in
                // ivSingle with divider1 visible.
                ivTop.setVisibility(View.GONE);
                divider0.setVisibility(View.GONE);
                divider1.setVisibility(View.VISIBLE);
                ivSingle.setVisibility(View.VISIBLE);
                ivMulti1.setVisibility(View.GONE);
                ivMulti2.setVisibility(View.GONE);
                ivMulti3.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvCommentNum.setVisibility(View.VISIBLE);
                tvRead.setVisibility(View.VISIBLE);

                ImageLoaderHelper.preloadAndLoadUrl(context, item.getPhotoAppend(), ivSingle);
                tvTitle.setText(item.getTitle());
                tvTime.setText(item.getPublishName()+"  "+item.getPublishDate());
                tvCommentNum.setText(item.getCommentAmount()+"");
            }
        } else if (StringUtils.equals("4",item.getListType())) {
            // Type "4" shows all three small views, and each one gets its own address from the
            // photoAppend string split on "|" or ",".
            ivTop.setVisibility(View.GONE);
            divider0.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
            ivMulti1.setVisibility(View.VISIBLE);
            ivMulti2.setVisibility(View.VISIBLE);
            ivMulti3.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);
            tvRead.setVisibility(View.VISIBLE);

            // For example, "a|b,c" fills the three views with a, b and c, while for "a,b" the
            // third call receives null from photoAt.
            ImageLoaderHelper.preloadAndLoadUrl(context, photoAt(item.getPhotoAppend(), 0), ivMulti1);
            ImageLoaderHelper.preloadAndLoadUrl(context, photoAt(item.getPhotoAppend(), 1), ivMulti2);
            ImageLoaderHelper.preloadAndLoadUrl(context, photoAt(item.getPhotoAppend(), 2), ivMulti3);
            tvTitle.setText(item.getTitle());
            tvTime.setText(item.getPublishName()+"  "+item.getPublishDate());
            tvCommentNum.setText(item.getCommentAmount()+"");
        }
    }

    /**
     * Returns the part of photoAppend at index after splitting on either separator. Returns null
     * when photoAppend is null or has fewer than index+1 parts.
     */
    private static String photoAt(String photoAppend, int index) {
        if (photoAppend == null) {
            return null;
        }
        // The character class "[|,]" matches either separator in one pass, so mixed values split
        // too. Trailing empty parts are dropped, so "a,b," yields two parts.
        String[] parts = photoAppend.split("[|,]");
        // For example, "x,y" with index 2 has only two parts, so the result is null.
        return index < parts.length ? parts[index] : null;
    }
}
