/*
 * Binds ActivityRegister entries into item_information rows and lets each row read its entry's
 * text aloud. On every bind, convert resets the read button and the title. It then registers a
 * click handler that starts or stops speech through the TTSUtils singleton, and chooses the image
 * views from photoAppend and listType. The readPosition field is shared by all rows and records
 * the last row whose read button was tapped. A tap in another row rebinds that earlier row, which
 * returns its button to the idle label. Exceptions during a bind are caught and printed. The class
 * also provides a banner setup helper with its own page holder, and a private helper that reads a
 * frame from a video address.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PinyinUtils;
import com.platform.info.util.TTSUtils;

import java.util.HashMap;
import java.util.List;

public class ActivityListAdapter extends SingleAdapter<ActivityRegister.ListBean> {

    /**
     * Filled by ActivityListAdapter_ViewBinding with the layout_root view of the source view it is
     * given.
     */
    @BindView(R.id.layout_root)
    ConstraintLayout mLayoutRoot;

    /**
     * Adapter position of the row whose read button was last tapped, or -1 before the first tap.
     * The button label is the only record of play or pause, so this position lets the click
     * handler reset the previously active row.
     */
    int readPosition = -1;

    public ActivityListAdapter(List<ActivityRegister.ListBean> data) {
        super(data, R.layout.item_information);
    }

    /**
     * Resets the parts every row shares (read button, title color, title text), then picks an
     * arrangement. A row with no photoAppend is text only; otherwise listType "1" to "4" selects a
     * top image, a single image or several small ones. The title goes through PinyinUtils.convert
     * and is set only when non-empty. The publisher name goes into tvContent, which is hidden when
     * that name is empty.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ActivityRegister.ListBean item) {
        try {
            ImageView ivTop = holder.getView(R.id.iv_top);
            View divider0 = holder.getView(R.id.view_divider0);
            TextView tvTitle = holder.getView(R.id.tv_title);
            View divider1 = holder.getView(R.id.view_divider1);
            ImageView ivSingle = holder.getView(R.id.iv_single);
            ImageView ivMulti1 = holder.getView(R.id.iv_multi1);
            ImageView ivMulti2 = holder.getView(R.id.iv_multi2);
            ImageView ivMulti3 = holder.getView(R.id.iv_multi3);
            TextView tvContent = holder.getView(R.id.tv_content);
            TextView tvTime = holder.getView(R.id.tv_time);
            TextView tvCommentNum = holder.getView(R.id.tv_comment_num);
            TextView tvRead = holder.getView(R.id.tv_read);
            ConstraintLayout layout_root = holder.getView(R.id.layout_root);
            ImageView ivHead = holder.getView(R.id.iv_head);
            TextView tvUserName = holder.getView(R.id.tv_username);
            TextView tvContent1 = holder.getView(R.id.tv_content1);
            ConvenientBanner banner = holder.getView(R.id.image_view);
            JZVideoPlayerStandard mJC = holder.getView(R.id.mJC);
            TextView tvTime1 = holder.getView(R.id.tv_time1);

            // Entries with isActivity "1" hide the read button with INVISIBLE, which keeps its
            // space in the layout.
            if (StringUtils.equals("1", item.getIsActivity()))
                tvRead.setVisibility(View.INVISIBLE);
            else
                tvRead.setVisibility(View.VISIBLE);
            // The label and icon are reset on every bind because a recycled row may still show the
            // pause state. This reset is also what notifyItemChanged relies on to return an
            // earlier row to "朗读".
            tvRead.setText("朗读");
            tvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_read), null, null, null);

            // An articleReadState of "1" selects the light_black4 title color; any other value
            // selects light_black1.
            if (StringUtils.equals("1", item.getArticleReadState()))
                tvTitle.setTextColor(ColorUtils.getColor(R.color.light_black4));
            else
                tvTitle.setTextColor(ColorUtils.getColor(R.color.light_black1));
            // An empty title leaves tvTitle blank; the branches below set a non-empty one.
            tvTitle.setText("");

            // The handler decides what to do from the button's current label. "朗读" starts speaking
            // and switches the label to "暂停"; any other label stops speech and switches back. The
            // lambda captures item, tvRead and holder from this call to convert.
            addClickListeners(view -> {
                //点击朗读按钮，再点击停
                if (!StringUtils.isEmpty(item.getText())) {
                    if (StringUtils.equals("朗读", tvRead.getText().toString())) {
                        // Stopping first ends any speech started from another row before the new
                        // text begins.
                        TTSUtils.getInstance().stop();
                        tvRead.setText("暂停");
                        tvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_pause), null, null, null);

                        // Text shorter than 4000 characters is spoken whole. Longer text is cut to
                        // its first 3999 characters, so a 5000-character text speaks characters 0
                        // to 3998.
                        if (item.getText().length() < 4000) {
                            // A substring from 0 to the full length is the whole text.
                            String message = item.getText().substring(0, item.getText().length());
                            TTSUtils.getInstance().speakSilently(message);
                        } else {
                            String message = item.getText().substring(0, 3999);
                            TTSUtils.getInstance().speakSilently(message);
                        }
                    } else {
                        tvRead.setText("朗读");
                        tvRead.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_read), null, null, null);
                        TTSUtils.getInstance().stop();
                    }
                } else {
                    // With no text to read, a tap only stops the current speech and leaves the
                    // label unchanged.
                    TTSUtils.getInstance().stop();
                }
                // Every branch above calls stop. When the tap is in a different row than last
                // time, rebinding that earlier row runs convert again, which sets its label back
                // to "朗读".
                if (readPosition != -1 && readPosition != holder.getAdapterPosition())
                    notifyItemChanged(readPosition);
                // Records this row as the active one for the next tap.
                readPosition = holder.getPosition();
            }, tvRead);

            //photoAppend: (可空),可以多张，用逗号隔开
            String photoAppend = item.getPhotoAppend();
            // A null or empty photoAppend gives a text-only row with every image view and both
            // dividers hidden.
            if (photoAppend == null || "".equals(photoAppend)) {
                ivTop.setVisibility(View.GONE);
                divider0.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                ivSingle.setVisibility(View.GONE);
                ivMulti1.setVisibility(View.GONE);
                ivMulti2.setVisibility(View.GONE);
                ivMulti3.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvCommentNum.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(item.getTitle()))
                    tvTitle.setText(PinyinUtils.convert(item.getTitle()));
                if (!StringUtils.isEmpty(item.getPublishName())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.getPublishName());
                } else
                    tvContent.setVisibility(View.GONE);
                tvTime.setText(item.getPublishDate());
                tvCommentNum.setText(item.getCommentAmount());
            } else {
                // Type "1" shows photoAppend in the large top image with divider0 visible.
                if (StringUtils.equals("1", item.getListType())) {
                    ivTop.setVisibility(View.VISIBLE);
                    divider0.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.GONE);
                    ivSingle.setVisibility(View.GONE);
                    ivMulti1.setVisibility(View.GONE);
                    ivMulti2.setVisibility(View.GONE);
                    ivMulti3.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.VISIBLE);

                    // The whole photoAppend string is passed as one address, whether or not it
                    // contains separators.
                    ImageLoaderHelper.preloadAndLoadUrl(context, photoAppend, ivTop);
                    if (!StringUtils.isEmpty(item.getTitle()))
                        tvTitle.setText(PinyinUtils.convert(item.getTitle()));
                    if (!StringUtils.isEmpty(item.getPublishName())) {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(item.getPublishName());
                    } else
                        tvContent.setVisibility(View.GONE);
                    tvTime.setText(item.getPublishDate());
                    tvCommentNum.setText(item.getCommentAmount());
                } else if (StringUtils.equals("2", item.getListType())) {
                    //需要判断photoAppend是否为逗号分割的字符串
                    String string = item.getPhotoAppend();
                    // A type "2" value with no separator is a single address, shown in ivSingle
                    // with divider1 visible.
                    if (!string.contains("|") && !string.contains(",")) {
                        ivTop.setVisibility(View.GONE);
                        divider0.setVisibility(View.GONE);
                        divider1.setVisibility(View.VISIBLE);
                        ivSingle.setVisibility(View.VISIBLE);
                        ivMulti1.setVisibility(View.GONE);
                        ivMulti2.setVisibility(View.GONE);
                        ivMulti3.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvCommentNum.setVisibility(View.VISIBLE);

                        ImageLoaderHelper.preloadAndLoadUrl(context, string, ivSingle);
                        if (!StringUtils.isEmpty(item.getTitle()))
                            tvTitle.setText(PinyinUtils.convert(item.getTitle()));
                        if (!StringUtils.isEmpty(item.getPublishName())) {
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.setText(item.getPublishName());
                        } else
                            tvContent.setVisibility(View.GONE);
                        tvTime.setText(item.getPublishDate());
                        tvCommentNum.setText(item.getCommentAmount());
                    } else {
                        ivTop.setVisibility(View.GONE);
                        divider0.setVisibility(View.GONE);
                        divider1.setVisibility(View.GONE);
                        ivSingle.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvCommentNum.setVisibility(View.VISIBLE);

                        String[] strings;
                        // "|" takes precedence: when both separators occur, only "|" splits, so
                        // "a|b,c" gives "a" and "b,c".
                        if (string.contains("|"))
                            strings = string.split("\\|");
                        else
                            strings = string.split(",");

                        // Two parts load two images and three or more load the first three; a
                        // single part leaves the small views as they were. split drops trailing
                        // empty strings, so "a,b," gives two parts.
                        if (strings != null) {
                            if (strings.length == 2) {
                                ivMulti1.setVisibility(View.VISIBLE);
                                ivMulti2.setVisibility(View.VISIBLE);
                                ivMulti3.setVisibility(View.GONE);
                                ImageLoaderHelper.preloadAndLoadUrl(context, strings[0], ivMulti1);
                                ImageLoaderHelper.preloadAndLoadUrl(context, strings[1], ivMulti2);
                            } else if (strings.length >= 3) {
                                ivMulti1.setVisibility(View.VISIBLE);
                                ivMulti2.setVisibility(View.VISIBLE);
                                ivMulti3.setVisibility(View.VISIBLE);
                                ImageLoaderHelper.preloadAndLoadUrl(context, strings[0], ivMulti1);
                                ImageLoaderHelper.preloadAndLoadUrl(context, strings[1], ivMulti2);
                                ImageLoaderHelper.preloadAndLoadUrl(context, strings[2], ivMulti3);
                            }
                        }

                        if (!StringUtils.isEmpty(item.getTitle()))
                            tvTitle.setText(PinyinUtils.convert(item.getTitle()));
                        if (!StringUtils.isEmpty(item.getPublishName())) {
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.setText(item.getPublishName());
                        } else
                            tvContent.setVisibility(View.GONE);
                        tvTime.setText(item.getPublishDate());
                        tvCommentNum.setText(item.getCommentAmount());
                    }
                } else if (StringUtils.equals("3", item.getListType())) {
                    //需要判断photoAppend是否为逗号分割的字符串
                    String string = item.getPhotoAppend();
                    // Type "3" handles a value without separators the same way as type "2". With
                    // separators it shows at most two small images.
                    if (!string.contains("|") && !string.contains(",")) {
                        ivTop.setVisibility(View.GONE);
                        divider0.setVisibility(View.GONE);
                        divider1.setVisibility(View.VISIBLE);
                        ivSingle.setVisibility(View.VISIBLE);
                        ivMulti1.setVisibility(View.GONE);
                        ivMulti2.setVisibility(View.GONE);
                        ivMulti3.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvCommentNum.setVisibility(View.VISIBLE);

                        ImageLoaderHelper.preloadAndLoadUrl(context, string, ivSingle);
                        if (!StringUtils.isEmpty(item.getTitle()))
                            tvTitle.setText(PinyinUtils.convert(item.getTitle()));
                        if (!StringUtils.isEmpty(item.getPublishName())) {
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.setText(item.getPublishName());
                        } else
                            tvContent.setVisibility(View.GONE);
                        tvTime.setText(item.getPublishDate());
                        tvCommentNum.setText(item.getCommentAmount());
                    } else {
                        ivTop.setVisibility(View.GONE);
                        divider0.setVisibility(View.GONE);
                        divider1.setVisibility(View.GONE);
                        ivSingle.setVisibility(View.GONE);
                        ivMulti1.setVisibility(View.VISIBLE);
                        ivMulti2.setVisibility(View.VISIBLE);
                        ivMulti3.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvCommentNum.setVisibility(View.VISIBLE);

                        // Only the first two parts are shown. A value like "a," splits into one
                        // part, and then ivMulti2 is hidden.
                        if (string.contains("|")) {
                            // The pipe is escaped because split takes a regular expression, where
                            // a bare "|" means alternation.
                            String[] strings = string.split("\\|");
                            ImageLoaderHelper.preloadAndLoadUrl(context, strings[0], ivMulti1);
                            if (strings.length > 1)
                                ImageLoaderHelper.preloadAndLoadUrl(context, strings[1], ivMulti2);
                            else
                                ivMulti2.setVisibility(View.GONE);
                        } else {
                            String[] strings = string.split(",");
                            ImageLoaderHelper.preloadAndLoadUrl(context, strings[0], ivMulti1);
                            if (strings.length > 1)
                                ImageLoaderHelper.preloadAndLoadUrl(context, strings[1], ivMulti2);
                            else
                                ivMulti2.setVisibility(View.GONE);
                        }

                        if (!StringUtils.isEmpty(item.getTitle()))
                            tvTitle.setText(PinyinUtils.convert(item.getTitle()));
                        if (!StringUtils.isEmpty(item.getPublishName())) {
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.setText(item.getPublishName());
                        } else
                            tvContent.setVisibility(View.GONE);
                        tvTime.setText(item.getPublishDate());
                        tvCommentNum.setText(item.getCommentAmount());
                    }
                } else if (StringUtils.equals("4", item.getListType())) {
                    // Type "4" fills up to three views and hides ivMulti3 when there are only two
                    // parts. With one part, ivMulti2 is hidden too.
                    ivTop.setVisibility(View.GONE);
                    divider0.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                    ivSingle.setVisibility(View.GONE);
                    ivMulti1.setVisibility(View.VISIBLE);
                    ivMulti2.setVisibility(View.VISIBLE);
                    ivMulti3.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.VISIBLE);

                    // As in type "2", any "|" means only "|" splits. For example, "a,b,c" splits
                    // on commas and fills all three views, while "a|b" leaves ivMulti3 hidden.
                    if (photoAppend.contains("|")) {
                        String[] strings = photoAppend.split("\\|");
                        ImageLoaderHelper.preloadAndLoadUrl(context, strings[0], ivMulti1);
                        if (strings.length > 1)
                            ImageLoaderHelper.preloadAndLoadUrl(context, strings[1], ivMulti2);
                        else
                            ivMulti2.setVisibility(View.GONE);
                        if (strings.length > 2)
                            ImageLoaderHelper.preloadAndLoadUrl(context, strings[2], ivMulti3);
                        else
                            ivMulti3.setVisibility(View.GONE);
                    } else {
                        String[] strings = photoAppend.split(",");
                        ImageLoaderHelper.preloadAndLoadUrl(context, strings[0], ivMulti1);
                        if (strings.length > 1)
                            ImageLoaderHelper.preloadAndLoadUrl(context, strings[1], ivMulti2);
                        else
                            ivMulti2.setVisibility(View.GONE);
                        if (strings.length > 2)
                            ImageLoaderHelper.preloadAndLoadUrl(context, strings[2], ivMulti3);
                        else
                            ivMulti3.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(item.getTitle()))
                        tvTitle.setText(PinyinUtils.convert(item.getTitle()));
                    if (!StringUtils.isEmpty(item.getPublishName())) {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(item.getPublishName());
                    } else
                        tvContent.setVisibility(View.GONE);
                    tvTime.setText(item.getPublishDate());
                    tvCommentNum.setText(item.getCommentAmount());
                }
            }
        } catch (Exception e) {
            // Any exception thrown while binding is printed and not rethrown, so the row stays as
            // far as it was bound.
            e.printStackTrace();
        }
    }

    /**
     * Gives the banner one page per string in list. Each page is built from item_banner through
     * ImageHolderView, which shows the string as a rounded image.
     */
    public void initBanner(ConvenientBanner banner, List<String> list) {
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public ImageHolderView createHolder(View itemView) {
                // ImageHolderView is an inner class, so each holder uses the adapter's context
                // when loading its image.
                return new ImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, list);
    }

    //用MediaMetadataRetriever获取视频的一帧
    @TargetApi(14)
    private Bitmap getVideoFrame(String uri, int time, int index) {
        // Returns a frame read from the video at uri, or null when the retriever throws a
        // RuntimeException.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //api14以上
            if (Build.VERSION.SDK_INT >= 14) {
                // The two-argument form takes request headers, and an empty map sends none.
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException ex) {

        } finally {
            // The retriever is released in finally whether or not the read succeeded. Errors from
            // release are swallowed here so they cannot replace the returned frame or the null
            // result.
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        // Reached only after a RuntimeException has been caught.
        return null;
    }

    /**
     * Banner page holder: updateUI relies on the three view fields that initView finds in the page
     * view.
     */
    public class ImageHolderView extends Holder<String> {
        private ImageView imageView;
        private TextView titleView;  //标题
        private TextView countView;  //第几个

        public ImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            countView = (TextView) itemView.findViewById(R.id.tv_num);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void updateUI(String data) {
            // The title and count views are hidden on every page, so each page shows only its
            // rounded image.
            ImageLoaderHelper.loadUrlRounded(context, data, imageView);
            titleView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }
    }
}
