/*
 * Binds each Information.ListBean into the item_information_activity row, choosing one of four
 * arrangements from the bean's list type string "1" to "4". Every branch sets the visibility of
 * the top image, both dividers, the single image and all three multi images. It then loads any
 * images through ImageLoaderHelper.preloadAndLoadUrl and writes the title, a publisher-and-date
 * line and the comment count. Types 3 and 4 get their image URLs by splitting photoAppend, so that
 * one field holds either a single URL or several joined by separators. A list type outside "1" to
 * "4" matches no branch, so the row keeps whatever its views last showed.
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
import com.platform.info.entity.Information;
import com.platform.info.util.ImageLoaderHelper;

import java.util.List;

/**
 * Adapter over a list of Information.ListBean rows, each rendered with the
 * item_information_activity layout handed to SingleAdapter.
 */
public class InformationActivityAdapter extends SingleAdapter<Information.ListBean> {

    public InformationActivityAdapter(List<Information.ListBean> list) {
        super(list, R.layout.item_information_activity);
    }

    /**
     * Fetches every row view first, then branches on getListType. Each branch sets all
     * visibilities explicitly, so an earlier binding of the same views cannot leave a stale image
     * or divider showing.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder holder, final Information.ListBean bean){

        ImageView iv_top          = holder.getView(R.id.iv_top);
        View view0                = holder.getView(R.id.view_divider0);
        TextView tv_title         = holder.getView(R.id.tv_title);
        View view1                = holder.getView(R.id.view_divider1);
        ImageView iv_single       = holder.getView(R.id.iv_single);
        ImageView iv_multi1       = holder.getView(R.id.iv_multi1);
        ImageView iv_multi2       = holder.getView(R.id.iv_multi2);
        ImageView iv_multi3       = holder.getView(R.id.iv_multi3);
        TextView tv_time          = holder.getView(R.id.tv_time);
        TextView tv_comment_num   = holder.getView(R.id.tv_comment_num);
        TextView tv_read          = holder.getView(R.id.tv_read);

        ConstraintLayout layout_root = holder.getView(R.id.layout_root);

        // Type 1 shows only the top image with its divider, and photoAppend is loaded whole,
        // without splitting.
        if (StringUtils.equals("1", bean.getListType())){
            iv_top.setVisibility(View.VISIBLE);
            view0.setVisibility(View.VISIBLE);

            view1.setVisibility(View.GONE);
            iv_single.setVisibility(View.GONE);
            iv_multi1.setVisibility(View.GONE);
            iv_multi2.setVisibility(View.GONE);
            iv_multi3.setVisibility(View.GONE);

            tv_time.setVisibility(View.VISIBLE);
            tv_comment_num.setVisibility(View.VISIBLE);

            ImageLoaderHelper.preloadAndLoadUrl(context,bean.getPhotoAppend(),iv_top);

            tv_title.setText(bean.getTitle());

            // Publisher name and date are joined by two spaces, so name "A" and date "B" give "A
            // B".
            tv_time.setText(bean.getPublishName()+ "  " + bean.getPublishDate() );

            tv_comment_num.setText(bean.getCommentAmount());

        }else if (StringUtils.equals("2", bean.getListType())){
            iv_top.setVisibility(View.GONE);
            view0.setVisibility(View.GONE);

            view1.setVisibility(View.GONE);
            iv_single.setVisibility(View.GONE);
            iv_multi1.setVisibility(View.GONE);
            iv_multi2.setVisibility(View.GONE);
            iv_multi3.setVisibility(View.GONE);

            tv_time.setVisibility(View.VISIBLE);
            tv_comment_num.setVisibility(View.VISIBLE);

            tv_title.setText(bean.getTitle());

            tv_time.setText(bean.getPublishName()+ "  " + bean.getPublishDate() );

            tv_comment_num.setText(bean.getCommentAmount() + "");

        }else if (StringUtils.equals("3", bean.getListType())){
            // Type 3 with either "|" or "," in photoAppend becomes a two-slot multi-image row.
            // Otherwise the whole string is one URL for iv_single, and the second divider is
            // shown.
            if (bean.getPhotoAppend().contains("|") || bean.getPhotoAppend().contains(",")){
                iv_top.setVisibility(View.GONE);
                view0.setVisibility(View.GONE);

                view1.setVisibility(View.GONE);
                iv_single.setVisibility(View.GONE);
                iv_multi1.setVisibility(View.VISIBLE);
                iv_multi2.setVisibility(View.VISIBLE);
                iv_multi3.setVisibility(View.GONE);

                tv_time.setVisibility(View.VISIBLE);
                tv_comment_num.setVisibility(View.VISIBLE);

                // The regex splits on either separator, so "a.jpg|b.jpg,c.jpg" gives three URLs.
                // Only the first two are displayed and iv_multi3 stays hidden.
                String[] images = bean.getPhotoAppend().split("\\||,");

                ImageLoaderHelper.preloadAndLoadUrl(context,images[0],iv_multi1);
                // "a.jpg|" splits to one element because String.split drops trailing empty
                // strings, so iv_multi2 is hidden instead of loading an empty URL.
                if (images.length > 1){
                    ImageLoaderHelper.preloadAndLoadUrl(context,images[1],iv_multi2);
                }else {
                    iv_multi2.setVisibility(View.GONE);
                }

                tv_title.setText(bean.getTitle());

                tv_time.setText(bean.getPublishName()+ "  " + bean.getPublishDate() );

                tv_comment_num.setText(bean.getCommentAmount() + "");

            }else {
                iv_top.setVisibility(View.GONE);
                view0.setVisibility(View.GONE);

                view1.setVisibility(View.VISIBLE);
                iv_single.setVisibility(View.VISIBLE);
                iv_multi1.setVisibility(View.GONE);
                iv_multi2.setVisibility(View.GONE);
                iv_multi3.setVisibility(View.GONE);

                tv_time.setVisibility(View.VISIBLE);
                tv_comment_num.setVisibility(View.VISIBLE);

                ImageLoaderHelper.preloadAndLoadUrl(context,bean.getPhotoAppend(),iv_single);

                tv_title.setText(bean.getTitle());

                tv_time.setText(bean.getPublishName()+ "  " + bean.getPublishDate() );

                tv_comment_num.setText(bean.getCommentAmount() + "");
            }
        }else if (StringUtils.equals("4", bean.getListType())){
            iv_top.setVisibility(View.GONE);
            view0.setVisibility(View.GONE);

            view1.setVisibility(View.GONE);
            iv_single.setVisibility(View.GONE);
            iv_multi1.setVisibility(View.VISIBLE);
            iv_multi2.setVisibility(View.VISIBLE);
            iv_multi3.setVisibility(View.VISIBLE);

            tv_time.setVisibility(View.VISIBLE);
            tv_comment_num.setVisibility(View.VISIBLE);

            // Type 4 splits on "|" only, so "a.jpg,b.jpg" stays one element. iv_multi1 receives
            // the whole string, and iv_multi2 and iv_multi3 are hidden.
            String[] images = bean.getPhotoAppend().split("\\|");
            ImageLoaderHelper.preloadAndLoadUrl(context,images[0],iv_multi1);
            if (images.length > 1){
                ImageLoaderHelper.preloadAndLoadUrl(context,images[1],iv_multi2);
            }else {
                iv_multi2.setVisibility(View.GONE);
            }
            // At most three URLs are shown; any beyond the third are ignored.
            if (images.length > 2){
                ImageLoaderHelper.preloadAndLoadUrl(context,images[2], iv_multi3);
            }else {
                iv_multi3.setVisibility(View.GONE);
            }

            tv_title.setText(bean.getTitle());

            tv_time.setText(bean.getPublishName()+ "  " + bean.getPublishDate() );

            tv_comment_num.setText(bean.getCommentAmount()+"");
        }

    }
}
