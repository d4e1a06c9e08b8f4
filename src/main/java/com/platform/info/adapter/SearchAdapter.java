/*
 * Renders mixed search results in one list, choosing a row layout by each item's type. Five
 * article types and the health type share the article row, while the post, doctor and pension
 * types each have their own layout. convert dispatches on the holder's view type to the bind
 * method for that layout. Article rows use the item's list type to show a wide top image, text
 * only, one image, or two or three thumbnails. Post rows show a user, text and either images or a
 * video whose first frame is decoded on a background thread and applied only if the row still
 * holds that video.
 */
package com.platform.info.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.platform.info.R;
import com.platform.info.base.rv.adapter.BaseAdapter;
import com.platform.info.entity.SearchItem;
import com.platform.info.ui.image.ImageActivity;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.SPManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mContext, used by every bind method, is inherited from the base adapter.
 */
public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchItem, BaseViewHolder> {

    /**
     * Registers a layout per item type. JINSHUIFENGHUA, JIUYIZHINAN and YANGLAOFUWU get their own
     * rows; the other six share item_information_search.
     */
    public SearchAdapter(List<SearchItem> data) {
        super(data);
        addItemType(SearchItem.QIZHIZAIXIAN, R.layout.item_information_search);
        addItemType(SearchItem.TONGZHIGONGGAO, R.layout.item_information_search);
        addItemType(SearchItem.JINGYANJIAOLIU, R.layout.item_information_search);
        addItemType(SearchItem.JINSHUIDANGJIAN, R.layout.item_information_search);
        addItemType(SearchItem.JINSHUIDONGTAI, R.layout.item_information_search);
        addItemType(SearchItem.JINSHUIFENGHUA, R.layout.item_my_elegant_demeanour);
        addItemType(SearchItem.JIUYIZHINAN, R.layout.item_doctor_guide);
        addItemType(SearchItem.YANGLAOFUWU, R.layout.item_pension_service);
        addItemType(SearchItem.JIANGKANGYANGSHENG, R.layout.item_information_search);
    }

    /**
     * Switches on the view type the holder was created for, which the base adapter takes from the
     * item's type. A type not listed here reaches default and binds nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchItem item) {
        switch (helper.getItemViewType()) {
            case SearchItem.QIZHIZAIXIAN:
            case SearchItem.TONGZHIGONGGAO:
            case SearchItem.JINGYANJIAOLIU:
            case SearchItem.JINSHUIDANGJIAN:
            case SearchItem.JINSHUIDONGTAI:
            case SearchItem.JIANGKANGYANGSHENG: {
                bindArticleItem(helper, item);
                break;
            }
            case SearchItem.JINSHUIFENGHUA: {
                bindPostItem(helper, item);
                break;

            }
            case SearchItem.JIUYIZHINAN: {
                bindDoctorItem(helper, item);
                break;
            }
            case SearchItem.YANGLAOFUWU: {
                bindPensionItem(helper, item);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Builds an article row. Each branch sets every view's visibility because holders are recycled
     * across list types. List type "1" is a wide top image, "2" is text only, "3" is one image or
     * two thumbnails, and "4" is three thumbnails. Any other value gets only the steps before the
     * branch.
     */
    private void bindArticleItem(BaseViewHolder helper, SearchItem item) {
        ImageView ivTop = helper.getView(R.id.iv_top);
        View topDivider = helper.getView(R.id.view_divider0);
        TextView tvTitle = helper.getView(R.id.tv_title);
        View bottomDivider = helper.getView(R.id.view_divider1);
        ImageView ivSingle = helper.getView(R.id.iv_single);
        ImageView ivMulti1 = helper.getView(R.id.iv_multi1);
        ImageView ivMulti2 = helper.getView(R.id.iv_multi2);
        ImageView ivMulti3 = helper.getView(R.id.iv_multi3);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView commentNum = helper.getView(R.id.tv_comment_num);
        TextView tvRead = helper.getView(R.id.tv_read);
        ConstraintLayout rootView = helper.getView(R.id.layout_root);

        // The comment and read counts are hidden on every article result but keep their space.
        commentNum.setVisibility(View.INVISIBLE);
        tvRead.setVisibility(View.INVISIBLE);

        // The base size is 18 plus FormatUtils' offset, so an offset of 2 gives 20.
        tvTitle.setTextSize(18 + FormatUtils.getFontSizeOffset());

        if (StringUtils.equals("1", item.getListType())) {
            ivTop.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
            ivMulti1.setVisibility(View.GONE);
            ivMulti2.setVisibility(View.GONE);
            ivMulti3.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            ImageLoaderHelper.preloadAndLoadUrl(mContext, item.getPhotoAppend(), ivTop);
            // Html.fromHtml renders markup in the title, so any tags in it show as formatting
            // rather than literal text.
            tvTitle.setText(Html.fromHtml(item.getTitle()));
            if (!StringUtils.isEmpty(item.getPublishName())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getPublishName());
            } else {
                tvContent.setVisibility(View.GONE);
            }
            tvTime.setText(item.getPublishDate());
        } else if (StringUtils.equals("2", item.getListType())) {
            ivTop.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
            ivMulti1.setVisibility(View.GONE);
            ivMulti2.setVisibility(View.GONE);
            ivMulti3.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvTitle.setText(Html.fromHtml(item.getTitle()));
            if (!StringUtils.isEmpty(item.getPublishName())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getPublishName());
            } else {
                tvContent.setVisibility(View.GONE);
            }
            tvTime.setText(item.getPublishDate());
        } else if (StringUtils.equals("3", item.getListType())) {
            // A photo value with neither '|' nor ',' counts as one image; anything else is split
            // by photoAt. The value must be non-null here because contains is called on it.
            if (!item.getPhotoAppend().contains("|") && !item.getPhotoAppend().contains(",")) {
                ivTop.setVisibility(View.GONE);
                topDivider.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.VISIBLE);
                ivSingle.setVisibility(View.VISIBLE);
                ivMulti1.setVisibility(View.GONE);
                ivMulti2.setVisibility(View.GONE);
                ivMulti3.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                ImageLoaderHelper.preloadAndLoadUrl(mContext, item.getPhotoAppend(), ivSingle);
                tvTitle.setText(Html.fromHtml(item.getTitle()));
                if (!StringUtils.isEmpty(item.getPublishName())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.getPublishName());
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                tvTime.setText(item.getPublishDate());
            } else {
                ivTop.setVisibility(View.GONE);
                topDivider.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.GONE);
                ivSingle.setVisibility(View.GONE);
                ivMulti1.setVisibility(View.VISIBLE);
                ivMulti2.setVisibility(View.VISIBLE);
                ivMulti3.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                // Only the first two parts are loaded even when more are listed, so "a|b|c" loads
                // a and b.
                ImageLoaderHelper.preloadAndLoadUrl(mContext, photoAt(item.getPhotoAppend(), 0), ivMulti1);
                ImageLoaderHelper.preloadAndLoadUrl(mContext, photoAt(item.getPhotoAppend(), 1), ivMulti2);
                tvTitle.setText(Html.fromHtml(item.getTitle()));
                if (!StringUtils.isEmpty(item.getPublishName())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.getPublishName());
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                tvTime.setText(item.getPublishDate());
            }
        } else if (StringUtils.equals("4", item.getListType())) {
            ivTop.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
            ivMulti1.setVisibility(View.VISIBLE);
            ivMulti2.setVisibility(View.VISIBLE);
            ivMulti3.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            // photoAt returns null for a missing index, so "a,b" passes null for the third
            // thumbnail.
            ImageLoaderHelper.preloadAndLoadUrl(mContext, photoAt(item.getPhotoAppend(), 0), ivMulti1);
            ImageLoaderHelper.preloadAndLoadUrl(mContext, photoAt(item.getPhotoAppend(), 1), ivMulti2);
            ImageLoaderHelper.preloadAndLoadUrl(mContext, photoAt(item.getPhotoAppend(), 2), ivMulti3);
            tvTitle.setText(Html.fromHtml(item.getTitle()));
            if (!StringUtils.isEmpty(item.getPublishName())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getPublishName());
            } else {
                tvContent.setVisibility(View.GONE);
            }
            tvTime.setText(item.getPublishDate());
        }
    }

    /**
     * Builds a post row. The like, collection, comment and share controls are hidden, though both
     * boxes still get their checked state. Values separated by '|' or ',' and single non-video
     * links go to showImages. A single value containing "mp4" plays as a video.
     */
    private void bindPostItem(BaseViewHolder helper, SearchItem item) {

        ImageView head = helper.getView(R.id.iv_head);
        TextView tvUserName = helper.getView(R.id.tv_username);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivImage = helper.getView(R.id.image_view);
        JZVideoPlayerStandard mJC = helper.getView(R.id.mJC);
        // Clearing the tag drops any video URL left from an earlier bind of this recycled row. A
        // frame still being decoded for that earlier video then fails the tag check below.
        mJC.setTag(R.id.mJC, null);
        TextView tvTime = helper.getView(R.id.tv_time);
        CheckBox cbLove = helper.getView(R.id.cb_like);
        CheckBox cbCollection = helper.getView(R.id.cb_collection);
        ImageView ivComment = helper.getView(R.id.iv_comment);
        ImageView ivShare = helper.getView(R.id.iv_share);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view2);

        cbLove.setVisibility(View.GONE);
        cbCollection.setVisibility(View.GONE);
        ivComment.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);


        // An empty user name makes the row show the head icon and name stored in SPManager instead
        // of the item's. item.getUser() must be non-null here.
        if (StringUtils.isEmpty(item.getUser().getName())) {
            ImageLoaderHelper.loadUrl(mContext, SPManager.getHeadIcon(), head);
        } else {
            ImageLoaderHelper.loadUrl(mContext, item.getUser().getPhoto(), head);
        }
        if (StringUtils.isEmpty(item.getUser().getName())) {
            tvUserName.setText(SPManager.getUserName());
        } else {
            tvUserName.setText(item.getUser().getName());
        }

        // The title is preferred; the content is shown only when the title is null or empty.
        tvContent.setText(StringUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle());
        tvTime.setText(item.getDate());
        // Only "1" checks the box. Null or any other value unchecks it, which also clears a
        // recycled row's state.
        if (StringUtils.equals("1", item.getArticleZanState())) {
            cbLove.setChecked(true);
        } else {
            cbLove.setChecked(false);
        }

        if (StringUtils.equals("1", item.getArticleCollectionState())) {
            cbCollection.setChecked(true);
        } else {
            cbCollection.setChecked(false);
        }


        // An empty photo value hides the image, the photo grid and the player.
        if (StringUtils.isEmpty(item.getPhotoAppend())) {
            ivImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            mJC.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            List<String> mImageList = new ArrayList<>();
            //是图片还是视频
            if (item.getPhotoAppend().contains("|")) {
                mJC.setVisibility(View.GONE);
                // split takes a regex, so the pipe is escaped. "a.jpg|b.jpg" gives two entries and
                // therefore the grid.
                String[] imageList = item.getPhotoAppend().split("\\|");
                for (int i = 0; i < imageList.length; i++) {
                    mImageList.add(imageList[i]);
                }
                showImages(ivImage, recyclerView, mImageList);
            } else if (item.getPhotoAppend().contains(",")) {
                mJC.setVisibility(View.GONE);
                String[] imageList = item.getPhotoAppend().split(",");
                for (int i = 0; i < imageList.length; i++) {
                    mImageList.add(imageList[i]);
                }
                showImages(ivImage, recyclerView, mImageList);
            } else {  //是视频和单链接
                if (item.getPhotoAppend().contains("mp4")) {
                    // The value returned by identity is stored back into the item, so the player,
                    // the tag and the frame extraction all use it.
                    item.setPhotoAppend(com.platform.info.util.StringUtils.identity(item.getPhotoAppend()));
                    ivImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    mJC.setVisibility(View.VISIBLE);
                    mJC.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // These are static fields of JZVideoPlayer, so they apply to every player, not
                    // only this row.
                    JZVideoPlayer.setVideoImageDisplayType(0);
                    JZVideoPlayer.TOOL_BAR_EXIST = false;
                    mJC.setUp(item.getPhotoAppend(), 1, new Object[]{""});
                    final String videoUrl = item.getPhotoAppend();
                    // The tag records which video this row shows; the UI callback below compares
                    // against it.
                    mJC.setTag(R.id.mJC, videoUrl);
                    // extract the first frame off the main thread, then show it as the thumbnail
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the new thread because reading the media at the URL would
                            // block the UI thread. A null result from a failed extraction clears
                            // the thumbnail.
                            final Bitmap bitmap = extractFrame(item.getPhotoAppend(), mJC.thumbImageView.getMaxWidth(), mJC.thumbImageView.getMaxHeight());
                            ViewUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // If the row was rebound to another item or cleared in the
                                    // meantime, the tag no longer equals this URL and the bitmap
                                    // is dropped.
                                    if (videoUrl.equals(mJC.getTag(R.id.mJC))) {
                                        mJC.thumbImageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    }).start();
                    // The player is given a 4 to 3 width-to-height ratio.
                    mJC.widthRatio = 4;
                    mJC.heightRatio = 3;
                    JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
                } else {
                    mJC.setVisibility(View.GONE);
                    // A single link without "mp4" shows as one image.
                    mImageList.add(item.getPhotoAppend());
                    showImages(ivImage, recyclerView, mImageList);
                }

            }
        }
    }


    /**
     * Builds a doctor row. The county goes into the level badge and the introduce text follows the
     * "特色科室：" label. All three text sizes are 16 plus the font offset.
     */
    private void bindDoctorItem(BaseViewHolder helper, SearchItem item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        QMUIRoundButton tvProfessional = helper.getView(R.id.tv_level);
        TextView tvProfession = helper.getView(R.id.tv_des);
        TextView tvAddress = helper.getView(R.id.tv_address);

        ImageLoaderHelper.preloadAndLoadUrl(mContext, item.getPhotoAppend(), ivIcon);
        tvName.setText(item.getName());
        tvProfessional.setText(item.getCounty());
        tvProfession.setText("特色科室：" + item.getIntroduce());
        tvAddress.setText(item.getAddress());

        tvName.setTextSize(FormatUtils.getFontSizeOffset() + 16);
        tvProfession.setTextSize(FormatUtils.getFontSizeOffset() + 16);
        tvAddress.setTextSize(FormatUtils.getFontSizeOffset() + 16);
    }


    /**
     * Builds a pension row. Name and address become the title and subtitle, and county becomes the
     * type badge. Base sizes are 16 and 12 plus the font offset.
     */
    private void bindPensionItem(BaseViewHolder helper, SearchItem item) {
        ImageView ivCover = helper.getView(R.id.image_view);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDes = helper.getView(R.id.tv_subtitle);
        QMUIRoundButton qmuiRoundButton = helper.getView(R.id.btn_type);

        ImageLoaderHelper.preloadAndLoadUrl(mContext, item.getPhotoAppend(), ivCover);
        tvTitle.setText(item.getName());
        tvDes.setText(item.getAddress());
        qmuiRoundButton.setText(item.getCounty());

        tvTitle.setTextSize(FormatUtils.getFontSizeOffset() + 16);
        tvDes.setTextSize(FormatUtils.getFontSizeOffset() + 12);
    }

    /**
     * Returns the part at index, splitting on '|' when present and on ',' otherwise. For "a|b",
     * index 1 gives "b". For "a,b", index 2 gives null, as does a null input. A value with neither
     * separator yields itself at index 0.
     */
    private String photoAt(String photos, int index) {
        if (photos == null) {
            return null;
        }
        String[] parts = photos.contains("|") ? photos.split("\\|") : photos.split(",");
        return index < parts.length ? parts[index] : null;
    }

    /**
     * Does nothing for a null or empty list. One image shows in the single view, and tapping it
     * opens the viewer at 0. Two or more images fill a three-column grid, and a tap opens the
     * viewer at that position. The casts need an ArrayList, which bindPostItem passes.
     */
    public void showImages(ImageView ivSingle, RecyclerView recyclerView, List<String> images) {
        if (!ObjectUtils.isEmpty(images)) {
            if (ObjectUtils.isEmpty(images) && images.size() == 0) {
                ivSingle.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else if (images.size() == 1) {
                ivSingle.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ImageLoaderHelper.preloadAndLoadUrl(mContext, images.get(0), ivSingle);
                ivSingle.setOnClickListener(v -> ImageActivity.start(mContext, (ArrayList<String>) images, 0));
            } else {
                ivSingle.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new ImageAdapter and GridLayoutManager are attached on every bind of the row.
                BaseAdapter adapter = new ImageAdapter(images, 1);
                adapter.setOnItemClickListener((itemView, position) -> {
                    ImageActivity.start(mContext, (ArrayList<String>) images, position);
                });
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
        }
    }

    /*获取网络视频的第一帧*/
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap extractFrame(String url, int width, int height) {

        // Runs on the background thread from bindPostItem. It returns the frame getFrameAtTime()
        // picks with no time argument, or null if setting the source or decoding throws.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        Bitmap bitmap = null;

        try {

            if (Build.VERSION.SDK_INT >= 14) {
                // An empty header map adds no request headers.
                retriever.setDataSource(url, new HashMap());

            } else {
                retriever.setDataSource(url);
            }

            bitmap = retriever.getFrameAtTime();

        } catch (RuntimeException ex) {

            // Assume this is a corrupt video file.

        } finally {

            try {

                // Released in finally on both paths. Failures here are swallowed so a frame
                // already read is still returned.
                retriever.release();

            } catch (RuntimeException | java.io.IOException ex) {

                // Ignore failures while cleaning up.

            }

        }

        return bitmap;

    }
}
