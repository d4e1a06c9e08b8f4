/*
 * Binds FitnessRegimen list entries into item_fitness_regimen rows and picks one of four layouts
 * from the item's list-type string. Each bind first fills in the title, publisher and date, and
 * comment count. It then wires a read-aloud toggle to the shared TTSUtils instance. After that it
 * shows or hides the top image, the single image and up to three thumbnails for types "1" to "4".
 * Image URLs come from photoAppend, which types 3 and 4 may split on "|" or ",". A static helper
 * strips tags and a few entities from a string for plain display.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.FitnessRegimen;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.TTSUtils;

import java.util.List;

public class FitnessRegimenAdapter extends SingleAdapter<FitnessRegimen.ListBean> {

    public FitnessRegimenAdapter(List<FitnessRegimen.ListBean> data) {
        super(data, R.layout.item_fitness_regimen);
    }

    /**
     * Each typed branch sets every view's visibility, because holders are recycled; a row last
     * bound as type 4 would otherwise keep its thumbnails. A list type other than "1" to "4"
     * changes no visibility, so those views stay as the previous bind left them.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, FitnessRegimen.ListBean item) {
        ImageView ivTop = holder.getView(R.id.iv_top);
        View viewDivider0 = holder.getView(R.id.view_divider0);
        TextView tvTitle = holder.getView(R.id.tv_title);
        View viewDivider1 = holder.getView(R.id.view_divider1);
        ImageView ivSingle = holder.getView(R.id.iv_single);
        ImageView ivMulti1 = holder.getView(R.id.iv_multi1);
        ImageView ivMulti2 = holder.getView(R.id.iv_multi2);
        ImageView ivMulti3 = holder.getView(R.id.iv_multi3);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvCommentNum = holder.getView(R.id.tv_comment_num);
        TextView tvRead = holder.getView(R.id.tv_read);
        ConstraintLayout layoutRoot = holder.getView(R.id.layout_root);
        tvTitle.setText(item.getTitle());
        // The size is 18sp plus the value from FormatUtils.getTextSizeOffset(). For example, an
        // offset of 2 gives 20sp.
        tvTitle.setTextSize(18 + FormatUtils.getTextSizeOffset());
        // Every typed branch below overwrites this combined text with the publish date alone. The
        // publisher name is shown in tvContent instead.
        tvTime.setText(item.getPublishName() + " " + item.getPublishDate());
        tvCommentNum.setText("" + item.getCommentAmount());

        // Each bind resets the button to the 朗读 state with the read icon. A recycled row therefore
        // never shows 暂停 for a new item, even if speech started from an earlier item is still
        // running.
        tvRead.setText("朗读");
        tvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_read), null, null, null);
        // 朗读 / 暂停 切换
        addClickListeners(view -> {
            // Taps are ignored when the item has no text. The label itself holds the state. 朗读
            // means idle, so a tap starts speech and changes the label to 暂停. Any other label
            // stops speech through release() and changes the label back.
            if (!StringUtils.isEmpty(item.getText())) {
                if (StringUtils.equals("朗读", tvRead.getText().toString())) {
                    tvRead.setText("暂停");
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_pause), null, null, null);
                    // Speech is capped at 3999 characters. A 3999-character text takes the first
                    // branch and is spoken whole. A 5000-character text takes the second and
                    // speaks only its first 3999 characters.
                    if (item.getText().length() < 4000) {
                        String text = item.getText().substring(0, item.getText().length());
                        TTSUtils.getInstance().speakSilently(text);
                    } else {
                        String text = item.getText().substring(0, 3999);
                        TTSUtils.getInstance().speakSilently(text);
                    }
                } else {
                    tvRead.setText("朗读");
                    tvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_read), null, null, null);
                    TTSUtils.getInstance().release();
                }
            }
        }, tvRead);

        // Type "1" shows a large rounded top image with divider0 above the title, plus the date,
        // comment count and read button. No thumbnails are shown.
        if (StringUtils.equals("1", item.getListType())) {
            ivTop.setVisibility(View.VISIBLE);
            viewDivider0.setVisibility(View.VISIBLE);
            viewDivider1.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
            ivMulti1.setVisibility(View.GONE);
            ivMulti2.setVisibility(View.GONE);
            ivMulti3.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);
            tvRead.setVisibility(View.VISIBLE);
            // The whole photoAppend string is loaded as a single URL here, with no splitting.
            ImageLoaderHelper.loadUrlRounded(context, item.getPhotoAppend(), ivTop);
            tvTitle.setText(item.getTitle());
            // The content line shows the publisher name and is removed from the layout when the
            // name is empty. Every branch below repeats this rule.
            if (!StringUtils.isEmpty(item.getPublishName())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getPublishName());
            } else {
                tvContent.setVisibility(View.GONE);
            }
            tvTime.setText(item.getPublishDate());
            tvCommentNum.setText(item.getCommentAmount());
        } else if (StringUtils.equals("2", item.getListType())) {
            ivTop.setVisibility(View.GONE);
            viewDivider0.setVisibility(View.GONE);
            viewDivider1.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
            ivMulti1.setVisibility(View.GONE);
            ivMulti2.setVisibility(View.GONE);
            ivMulti3.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);
            tvRead.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
            if (!StringUtils.isEmpty(item.getPublishName())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getPublishName());
            } else {
                tvContent.setVisibility(View.GONE);
            }
            tvTime.setText(item.getPublishDate());
            tvCommentNum.setText("" + item.getCommentAmount());
        } else if (StringUtils.equals("3", item.getListType())) {
            // In type "3", a photoAppend with neither "|" nor "," is treated as one URL. It goes
            // into the single image, and divider1 is shown. A null photoAppend throws at this
            // check.
            if (!item.getPhotoAppend().contains("|") && !item.getPhotoAppend().contains(",")) {
                ivTop.setVisibility(View.GONE);
                viewDivider0.setVisibility(View.GONE);
                viewDivider1.setVisibility(View.VISIBLE);
                ivSingle.setVisibility(View.VISIBLE);
                ivMulti1.setVisibility(View.GONE);
                ivMulti2.setVisibility(View.GONE);
                ivMulti3.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvCommentNum.setVisibility(View.VISIBLE);
                tvRead.setVisibility(View.VISIBLE);
                ImageLoaderHelper.loadUrlRounded(context, item.getPhotoAppend(), ivSingle);
                tvTitle.setText(item.getTitle());
                if (!StringUtils.isEmpty(item.getPublishName())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.getPublishName());
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                tvTime.setText(item.getPublishDate());
                tvCommentNum.setText("" + item.getCommentAmount());
            } else {
                // A type "3" with several URLs uses only the first two thumbnails, and the third
                // slot stays hidden. For example, "a,b,c" shows a and b, and c is not loaded.
                ivTop.setVisibility(View.GONE);
                viewDivider0.setVisibility(View.GONE);
                viewDivider1.setVisibility(View.GONE);
                ivSingle.setVisibility(View.GONE);
                ivMulti1.setVisibility(View.VISIBLE);
                ivMulti2.setVisibility(View.VISIBLE);
                ivMulti3.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvCommentNum.setVisibility(View.VISIBLE);
                tvRead.setVisibility(View.VISIBLE);
                // Splits on "|" when present, otherwise on ","; with one part ivMulti2 is hidden.
                String[] imageArr = item.getPhotoAppend().split(item.getPhotoAppend().contains("|") ? "\\|" : ",");
                ImageLoaderHelper.loadUrlRounded(context, imageArr[0], ivMulti1);
                if (imageArr.length > 1) {
                    ImageLoaderHelper.loadUrlRounded(context, imageArr[1], ivMulti2);
                } else {
                    ivMulti2.setVisibility(View.GONE);
                }
                tvTitle.setText(item.getTitle());
                if (!StringUtils.isEmpty(item.getPublishName())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.getPublishName());
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                tvTime.setText(item.getPublishDate());
                tvCommentNum.setText("" + item.getCommentAmount());
            }
        } else if (StringUtils.equals("4", item.getListType())) {
            ivTop.setVisibility(View.GONE);
            viewDivider0.setVisibility(View.GONE);
            viewDivider1.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
            ivMulti1.setVisibility(View.VISIBLE);
            ivMulti2.setVisibility(View.VISIBLE);
            ivMulti3.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);
            tvRead.setVisibility(View.VISIBLE);
            // Splits on "|" when present, otherwise on ","; one image hides ivMulti2. The third
            // slot is hidden when only two exist, so "a|b" shows two.
            String[] imageArr = item.getPhotoAppend().split(item.getPhotoAppend().contains("|") ? "\\|" : ",");
            ImageLoaderHelper.loadUrlRounded(context, imageArr[0], ivMulti1);
            if (imageArr.length > 1) {
                ImageLoaderHelper.loadUrlRounded(context, imageArr[1], ivMulti2);
            } else {
                ivMulti2.setVisibility(View.GONE);
            }
            if (imageArr.length > 2) {
                ImageLoaderHelper.loadUrlRounded(context, imageArr[2], ivMulti3);
            } else {
                ivMulti3.setVisibility(View.GONE);
            }
            tvTitle.setText(item.getTitle());
            if (!StringUtils.isEmpty(item.getPublishName())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getPublishName());
            } else {
                tvContent.setVisibility(View.GONE);
            }
            tvTime.setText(item.getPublishDate());
            tvCommentNum.setText("" + item.getCommentAmount());
        }
    }

    /**
     * Strips tags and some entities for plain display. For example, "<p class=x>Hi&nbsp;【A】</p>"
     * becomes "Hi A". A null input throws.
     */
    public static String stripHtml(String str) {
        str = str.replaceAll("<p .*?>", "");
        str = str.replaceAll("<br\\s*/?>", "");
        // Any remaining tag is removed with a lazy match that stops at the first ">", so text
        // between tags survives. For example, "<b>x</b>" leaves "x".
        str = str.replaceAll("\\<.*?>", "");
        // The dot matches any one character, so both &ldquo; and &rdquo; are removed.
        str = str.replaceAll("&.dquo;", "");
        // Removes the escaped text "/font&gt;", which the tag patterns above cannot match because
        // it contains no real ">".
        str = str.replaceAll("/font&gt;", "");
        // &nbsp; becomes a space, while the other entities handled here are dropped.
        str = str.replaceAll("&nbsp;", " ");
        // Double quotes and the 【】 brackets are removed, while the text between the brackets is
        // kept.
        str = str.replaceAll("\"", "");
        str = str.replaceAll("【", "");
        str = str.replaceAll("】", "");
        return str;
    }
}
