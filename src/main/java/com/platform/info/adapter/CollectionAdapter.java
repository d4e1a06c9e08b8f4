/*
 * Binds each collected item to one item_collection row, choosing one of three blocks from
 * firstType: a live block (ll_live), a plain article block (container_1), or a user-post block
 * (container_2). The post block holds text plus a single picture, a three-column photo grid or a
 * video player. A second pass over listType then fills the title row: picture slots, title colour
 * and text, publisher, date and comment count. convert does all of this inside one try block, so
 * any exception, such as a null photoAppend where it is split, ends the binding of that row.
 * bindPhotos and retrieveVideoFrame serve the post block, and initBanner fills a ConvenientBanner
 * with ImageHolderView pages.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.BaseAdapter;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.ActivityRegister;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.ui.image.ImageActivity;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionAdapter extends SingleAdapter<ActivityRegister.ListBean> {

    /**
     * Set by CollectionAdapter_ViewBinding from a source view; convert looks up its own
     * layout_root through the holder instead.
     */
    @BindView(R.id.layout_root)
    ConstraintLayout mLayoutRoot;

    /**
     * Every row uses the item_collection layout; items are handed straight to SingleAdapter.
     */
    public CollectionAdapter(List<ActivityRegister.ListBean> items) {
        super(items, R.layout.item_collection);
    }

    /**
     * Fills one reused row. Each firstType branch sets the visibility of all three blocks
     * (container_1, container_2, ll_live), so a recycled row never keeps a block from its previous
     * item.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder holder, final ActivityRegister.ListBean activityRegister) {
        try {
            ImageView iv_top = holder.getView(R.id.iv_top);
            View view_divider0 = holder.getView(R.id.view_divider0);
            TextView tv_title = holder.getView(R.id.tv_title);
            View view_divider1 = holder.getView(R.id.view_divider1);
            ImageView iv_single = holder.getView(R.id.iv_single);
            ImageView iv_multi1 = holder.getView(R.id.iv_multi1);
            ImageView iv_multi2 = holder.getView(R.id.iv_multi2);
            ImageView iv_multi3 = holder.getView(R.id.iv_multi3);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_comment_num = holder.getView(R.id.tv_comment_num);
            ConstraintLayout layout_root = holder.getView(R.id.layout_root);

            ImageView iv_head = holder.getView(R.id.iv_head);
            TextView tv_username = holder.getView(R.id.tv_username);
            TextView tv_content1 = holder.getView(R.id.tv_content1);

            JZVideoPlayerStandard mJC = holder.getView(R.id.mJC);
            // A fresh token is stored on the player at every bind, even for rows that show no
            // video. The frame thread later compares against it, so a frame decoded for an earlier
            // item is dropped once the row has been rebound.
            final Object frameToken = new Object();
            mJC.setTag(R.id.mJC, frameToken);
            TextView tv_time1 = holder.getView(R.id.tv_time1);
            ImageView image_view = holder.getView(R.id.image_view);

            RecyclerView recycler_view2 = holder.getView(R.id.recycler_view2);

            ConstraintLayout container_1 = holder.getView(R.id.container_1);
            ConstraintLayout container_2 = holder.getView(R.id.container_2);

            LinearLayout ll_live = holder.getView(R.id.ll_live);
            LinearLayout ll_live_single = holder.getView(R.id.ll_live_single);
            LinearLayout ll_live_specialcolumn = holder.getView(R.id.ll_live_specialcolumn);
            ImageView iv_head_live = holder.getView(R.id.iv_head_live);
            ImageView iv_cover_live = holder.getView(R.id.iv_cover_live);
            TextView tv_creater_live = holder.getView(R.id.tv_creater_live);
            TextView tv_title_live = holder.getView(R.id.tv_title_live);
            TextView tv_date_live = holder.getView(R.id.tv_date_live);

            ImageView iv_cover_single_live = holder.getView(R.id.iv_cover_single_live);
            TextView tv_title_single_live = holder.getView(R.id.tv_title_single_live);
            TextView tv_date_single_live = holder.getView(R.id.tv_date_single_live);

            // Three firstType values select the live block: the REPLAY and RECORD enum names and
            // the string "8". The inner tests repeat these checks to pick the cover source and
            // choose between ll_live_single and ll_live_specialcolumn.
            if (StringUtils.equals(NewModuleTypeEnum.REPLAY.getName(), activityRegister.getFirstType()) ||
                    StringUtils.equals(NewModuleTypeEnum.RECORD.getName(), activityRegister.getFirstType()) ||
                    StringUtils.equals("8", activityRegister.getFirstType())) {
                /***************** 直播 ********************/
                container_1.setVisibility(View.GONE);
                container_2.setVisibility(View.GONE);
                ll_live.setVisibility(View.VISIBLE);

                // For REPLAY, secondType PLAYBACK shows the single layout and GENERAL shows the
                // column layout. Any other secondType leaves both sub-layouts as the row's
                // previous binding left them.
                if (StringUtils.equals(NewModuleTypeEnum.REPLAY.getName(), activityRegister.getFirstType())) {
                    /***************** 直播回看 ********************/
                    ImageLoaderHelper.loadUrl(context, activityRegister.getUserHead(),
                            iv_head_live);
                    // The title and date go into both sub-layouts, so whichever one is made
                    // visible below already has its text.
                    tv_creater_live.setText(activityRegister.getAuthor());
                    tv_title_live.setText(activityRegister.getTitle());
                    tv_title_single_live.setText(activityRegister.getTitle());
                    tv_date_live.setText(activityRegister.getPublishDate());
                    tv_date_single_live.setText(activityRegister.getPublishDate());

                    if (StringUtils.equals("PLAYBACK", activityRegister.getSecondType())) {
                        /***************** 直播回看单个 ********************/
                        ll_live_single.setVisibility(View.VISIBLE);
                        ll_live_specialcolumn.setVisibility(View.GONE);
                        ImageLoaderHelper.preloadAndLoadUrl(context,activityRegister.getPhotoAppend(), iv_cover_single_live);
                    } else if (StringUtils.equals("GENERAL", activityRegister.getSecondType())) {
                        /***************** 直播回看专栏 ********************/
                        ll_live_single.setVisibility(View.GONE);
                        ll_live_specialcolumn.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.preloadAndLoadUrl(context, activityRegister.getPhotoAppend(),
                                iv_cover_live);
                    }
                } else if (StringUtils.equals(NewModuleTypeEnum.RECORD.getName(), activityRegister.getFirstType())) {
                    ImageLoaderHelper.loadUrl(context, activityRegister.getUserHead(),
                            iv_head_live);
                    tv_creater_live.setText(activityRegister.getAuthor());
                    tv_title_live.setText(activityRegister.getTitle());
                    tv_title_single_live.setText(activityRegister.getTitle());
                    tv_date_live.setText(activityRegister.getPublishDate());
                    tv_date_single_live.setText(activityRegister.getPublishDate());
                    // For RECORD, CLASS and LINK use the single layout and VIDEO uses the column
                    // layout; the whole photoAppend is passed as the cover.
                    if (StringUtils.equals("CLASS", activityRegister.getSecondType())) {
                        ll_live_single.setVisibility(View.VISIBLE);
                        ll_live_specialcolumn.setVisibility(View.GONE);
                        ImageLoaderHelper.preloadAndLoadUrl(context, activityRegister.getPhotoAppend(), iv_cover_single_live);
                    } else if (StringUtils.equals("VIDEO", activityRegister.getSecondType())) {
                        ll_live_single.setVisibility(View.GONE);
                        ll_live_specialcolumn.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.preloadAndLoadUrl(context, activityRegister.getPhotoAppend(),
                                iv_cover_live);
                    } else if (StringUtils.equals("LINK", activityRegister.getSecondType())) {
                        ll_live_single.setVisibility(View.VISIBLE);
                        ll_live_specialcolumn.setVisibility(View.GONE);
                        ImageLoaderHelper.preloadAndLoadUrl(context, activityRegister.getPhotoAppend(), iv_cover_single_live);
                    }

                } else if (StringUtils.equals("8", activityRegister.getFirstType())) {
                    ImageLoaderHelper.loadUrl(context, activityRegister.getUserHead(),
                            iv_head_live);
                    tv_creater_live.setText(activityRegister.getAuthor());
                    tv_title_live.setText(activityRegister.getTitle());
                    tv_title_single_live.setText(activityRegister.getTitle());
                    tv_date_live.setText(activityRegister.getPublishDate());
                    tv_date_single_live.setText(activityRegister.getPublishDate());

                    // Only the first entry is used as the cover, with the comma tested before the
                    // pipe: "a.jpg,b.jpg" gives "a.jpg", "a.jpg|b.jpg" gives "a.jpg", and a value
                    // with neither separator is used whole.
                    String cover = activityRegister.getPhotoAppend();
                    if (cover.contains(",")) {
                        cover = cover.split(",")[0];
                    } else if (cover.contains("|")) {
                        cover = cover.split("\\|")[0];
                    }

                    // PHOTO and VIDEO use the single layout and WORKS uses the column layout.
                    if (StringUtils.equals("PHOTO", activityRegister.getSecondType())) {
                        ll_live_single.setVisibility(View.VISIBLE);
                        ll_live_specialcolumn.setVisibility(View.GONE);
                        ImageLoaderHelper.preloadAndLoadUrl(context, cover, iv_cover_single_live);
                    } else if (StringUtils.equals("WORKS", activityRegister.getSecondType())) {
                        ll_live_single.setVisibility(View.GONE);
                        ll_live_specialcolumn.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.preloadAndLoadUrl(context, cover,
                                iv_cover_live);
                    } else if (StringUtils.equals("VIDEO", activityRegister.getSecondType())) {
                        ll_live_single.setVisibility(View.VISIBLE);
                        ll_live_specialcolumn.setVisibility(View.GONE);
                        ImageLoaderHelper.preloadAndLoadUrl(context, cover, iv_cover_single_live);
                    }

                }
            } else if (StringUtils.equals("1", activityRegister.getFirstType()) ||
                    StringUtils.equals("2", activityRegister.getFirstType()) ||
                    StringUtils.equals("3", activityRegister.getFirstType()) ||
                    StringUtils.equals("4", activityRegister.getFirstType()) ||
                    StringUtils.equals("7", activityRegister.getFirstType())) {
                // Firstypes "1" to "4" and "7" only switch to container_1; the rest of that
                // block's content comes from the listType pass below.
                container_1.setVisibility(View.VISIBLE);
                container_2.setVisibility(View.GONE);
                ll_live.setVisibility(View.GONE);
            } else {
                // Any other firstType is shown as a user post with avatar, user name,
                // HTML-rendered content (null treated as empty) and date.
                container_1.setVisibility(View.GONE);
                container_2.setVisibility(View.VISIBLE);
                ll_live.setVisibility(View.GONE);
                ImageLoaderHelper.loadUrl(context, activityRegister.getUserHead(),
                        iv_head);
                tv_username.setText(activityRegister.getUserName());
                tv_content1.setText(Html.fromHtml(activityRegister.getContent() == null ? "" : activityRegister.getContent()));
                tv_time1.setText(activityRegister.getPublishDate());
                // 配图
                if (StringUtils.isEmpty(activityRegister.getPhotoAppend())) {
                    // An empty or null photoAppend hides the picture, the photo grid and the video
                    // player.
                    image_view.setVisibility(View.GONE);
                    recycler_view2.setVisibility(View.GONE);
                    mJC.setVisibility(View.GONE);
                } else {
                    // player is assigned exactly once on every path before the Runnable reads it,
                    // which keeps it effectively final.
                    JZVideoPlayerStandard player;
                    if (!StringUtils.isEmpty(activityRegister.getPhotoAppend())) {
                        image_view.setVisibility(View.VISIBLE);
                        List<String> photos = new ArrayList<>();

                        // The tests run pipe, then comma, then "mp4", so "a.mp4|b.jpg" is treated
                        // as a two-photo list. Only a value with no separator that contains "mp4"
                        // plays as a video; any other such value is one photo.
                        if (activityRegister.getPhotoAppend().contains("|")) {
                            player = mJC;
                            player.setVisibility(View.GONE);
                            // The pipe is escaped because split takes a regular expression, in
                            // which a bare | means alternation.
                            String[] split = activityRegister.getPhotoAppend()
                                    .split("\\|");
                            for (int i = 0; i < split.length; i++) {
                                photos.add(split[i]);
                            }
                            bindPhotos(image_view, recycler_view2, photos);
                        } else if (activityRegister.getPhotoAppend()
                                .contains(",")) {
                            player = mJC;
                            player.setVisibility(View.GONE);
                            String[] split = activityRegister.getPhotoAppend()
                                    .split(",");
                            for (int i = 0; i < split.length; i++) {
                                photos.add(split[i]);
                            }
                            bindPhotos(image_view, recycler_view2, photos);
                        } else if (activityRegister.getPhotoAppend().contains("mp4")) {
                            activityRegister.setPhotoAppend(com.platform.info.util.StringUtils.identity(activityRegister.getPhotoAppend()));
                            player = mJC;
                            // The video path hides the single picture and the grid so only the
                            // player is visible.
                            image_view.setVisibility(View.GONE);
                            recycler_view2.setVisibility(View.GONE);
                            player.setVisibility(View.VISIBLE);
                            player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // These are static settings on JZVideoPlayer, so they apply to every
                            // player in the process, not only this row.
                            JZVideoPlayer.setVideoImageDisplayType(0);
                            JZVideoPlayer.TOOL_BAR_EXIST = false;
                            player.setUp(activityRegister.getPhotoAppend(), 1, new Object[]{""});
                            // 在后台线程取视频帧作为封面
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final Bitmap bitmap = retrieveVideoFrame(activityRegister.getPhotoAppend(), player.thumbImageView.getMaxWidth(), player.thumbImageView.getMaxHeight());
                                    ViewUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The frame is applied only if the player still
                                            // carries the token from this bind; after a rebind,
                                            // the tag holds a newer token and the frame is
                                            // discarded.
                                            if (player.getTag(R.id.mJC) == frameToken) {
                                                // A failed decode returns null, which clears the
                                                // thumbnail.
                                                player.thumbImageView.setImageBitmap(bitmap);
                                            }
                                        }
                                    });
                                }
                            }).start();
                            player.widthRatio = 4;
                            player.heightRatio = 3;
                            JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
                        } else {
                            // A single entry with no separator and no "mp4" goes through
                            // bindPhotos as a one-item list, which shows it in image_view.
                            player = mJC;
                            player.setVisibility(View.GONE);
                            photos.add(activityRegister.getPhotoAppend());
                            bindPhotos(image_view, recycler_view2, photos);
                        }
                    }
                }
            }

            // A read state of "1" gives the title the light_black4 colour; any other value, null
            // included, gives light_black1.
            if (StringUtils.equals("1", activityRegister.getArticleReadState())) {
                tv_title.setTextColor(ColorUtils.getColor(R.color.light_black4));
            } else {
                tv_title.setTextColor(ColorUtils.getColor(R.color.light_black1));
            }
            // An empty title leaves tv_title blank; the listType branches set a non-empty one.
            tv_title.setText("");

            // listType "1" shows the whole photoAppend as a large top image with divider0 above
            // the text. A listType matching none of the branches leaves the picture slots as
            // previously bound and the title empty.
            if (StringUtils.equals("1", activityRegister.getListType())) {
                iv_top.setVisibility(View.VISIBLE);
                view_divider0.setVisibility(View.VISIBLE);
                view_divider1.setVisibility(View.GONE);
                iv_single.setVisibility(View.GONE);
                iv_multi1.setVisibility(View.GONE);
                iv_multi2.setVisibility(View.GONE);
                iv_multi3.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                tv_comment_num.setVisibility(View.VISIBLE);

                ImageLoaderHelper.preloadAndLoadUrl(context, activityRegister.getPhotoAppend(), iv_top);

                // The title is passed through PinyinUtils.convert before display; an empty or null
                // title keeps the blank text set above.
                if (!StringUtils.isEmpty(activityRegister.getTitle()))
                    tv_title.setText(PinyinUtils.convert(activityRegister.getTitle()));

                // The publisher line is hidden, not left blank, when publishName is empty or null.
                if (!StringUtils.isEmpty(activityRegister.getPublishName())) {
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(activityRegister.getPublishName());
                } else {
                    tv_content.setVisibility(View.GONE);
                }

                tv_time.setText(activityRegister.getPublishDate());
                tv_comment_num.setText(activityRegister.getCommentAmount());

            } else if (StringUtils.equals("2", activityRegister.getListType())) {
                // listType "2" is text only: every picture slot and both dividers are hidden.
                iv_top.setVisibility(View.GONE);
                view_divider0.setVisibility(View.GONE);
                view_divider1.setVisibility(View.GONE);
                iv_single.setVisibility(View.GONE);
                iv_multi1.setVisibility(View.GONE);
                iv_multi2.setVisibility(View.GONE);
                iv_multi3.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                tv_comment_num.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(activityRegister.getTitle()))
                    tv_title.setText(PinyinUtils.convert(activityRegister.getTitle()));

                if (!StringUtils.isEmpty(activityRegister.getPublishName())) {
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(activityRegister.getPublishName());
                } else {
                    tv_content.setVisibility(View.GONE);
                }

                tv_time.setText(activityRegister.getPublishDate());
                tv_comment_num.setText(activityRegister.getCommentAmount());

            } else if (StringUtils.equals("3", activityRegister.getListType())) {
                // 首图和图集
                if (activityRegister.getPhotoAppend().contains("|") ||
                        activityRegister.getPhotoAppend().contains(",")) {
                    // 图集
                    iv_top.setVisibility(View.GONE);
                    // A pipe or comma marks a gallery, which shows at most two slots (iv_multi1
                    // and iv_multi2).
                    view_divider0.setVisibility(View.GONE);
                    view_divider1.setVisibility(View.GONE);
                    iv_single.setVisibility(View.GONE);
                    iv_multi1.setVisibility(View.VISIBLE);
                    iv_multi2.setVisibility(View.VISIBLE);
                    iv_multi3.setVisibility(View.GONE);
                    tv_time.setVisibility(View.VISIBLE);
                    tv_comment_num.setVisibility(View.VISIBLE);

                    // Only the first two entries are shown and the third slot stays hidden. With
                    // one entry, iv_multi2 is hidden too.
                    if (activityRegister.getPhotoAppend().contains("|")) {
                        String[] split = activityRegister.getPhotoAppend()
                                .split("\\|");
                        ImageLoaderHelper.preloadAndLoadUrl(context, split[0], iv_multi1);
                        if (split.length > 1)
                            ImageLoaderHelper.preloadAndLoadUrl(context, split[1], iv_multi2);
                        else
                            iv_multi2.setVisibility(View.GONE);
                    } else {
                        String[] split = activityRegister.getPhotoAppend()
                                .split(",");
                        ImageLoaderHelper.preloadAndLoadUrl(context, split[0], iv_multi1);
                        if (split.length > 1)
                            ImageLoaderHelper.preloadAndLoadUrl(context, split[1], iv_multi2);
                        else
                            iv_multi2.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(activityRegister.getTitle()))
                        tv_title.setText(PinyinUtils.convert(activityRegister.getTitle()));

                    if (!StringUtils.isEmpty(activityRegister.getPublishName())) {
                        tv_content.setVisibility(View.VISIBLE);
                        tv_content.setText(activityRegister.getPublishName());
                    } else {
                        tv_content.setVisibility(View.GONE);
                    }

                    tv_time.setText(activityRegister.getPublishDate());
                    tv_comment_num.setText(activityRegister.getCommentAmount());

                } else {
                    // 一张首图
                    iv_top.setVisibility(View.GONE);
                    // With no separator, listType "3" shows the whole photoAppend as one side
                    // picture with divider1.
                    view_divider0.setVisibility(View.GONE);
                    view_divider1.setVisibility(View.VISIBLE);
                    iv_single.setVisibility(View.VISIBLE);
                    iv_multi1.setVisibility(View.GONE);
                    iv_multi2.setVisibility(View.GONE);
                    iv_multi3.setVisibility(View.GONE);
                    tv_time.setVisibility(View.VISIBLE);
                    tv_comment_num.setVisibility(View.VISIBLE);

                    ImageLoaderHelper.preloadAndLoadUrl(context, activityRegister.getPhotoAppend(), iv_single);

                    if (!StringUtils.isEmpty(activityRegister.getTitle()))
                        tv_title.setText(PinyinUtils.convert(activityRegister.getTitle()));

                    if (!StringUtils.isEmpty(activityRegister.getPublishName())) {
                        tv_content.setVisibility(View.VISIBLE);
                        tv_content.setText(activityRegister.getPublishName());
                    } else {
                        tv_content.setVisibility(View.GONE);
                    }

                    tv_time.setText(activityRegister.getPublishDate());
                    tv_comment_num.setText(activityRegister.getCommentAmount());
                }
            } else if (StringUtils.equals("4", activityRegister.getListType())) {
                // 多图一行
                iv_top.setVisibility(View.GONE);
                // listType "4" starts with all three picture slots visible and hides the ones the
                // split does not fill.
                view_divider0.setVisibility(View.GONE);
                view_divider1.setVisibility(View.GONE);
                iv_single.setVisibility(View.GONE);
                iv_multi1.setVisibility(View.VISIBLE);
                iv_multi2.setVisibility(View.VISIBLE);
                iv_multi3.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.VISIBLE);
                tv_comment_num.setVisibility(View.VISIBLE);


                // The pipe is preferred; with no pipe the value is split on commas. One entry hides
                // iv_multi2 as well. "a|b" fills two slots and hides iv_multi3, while "a|b|c|d"
                // shows only the first three.
                if (activityRegister.getPhotoAppend().contains("|")) {
                    String[] split = activityRegister.getPhotoAppend()
                            .split("\\|");
                    ImageLoaderHelper.preloadAndLoadUrl(context, split[0], iv_multi1);
                    if (split.length > 1)
                        ImageLoaderHelper.preloadAndLoadUrl(context, split[1], iv_multi2);
                    else
                        iv_multi2.setVisibility(View.GONE);
                    if (split.length > 2) {
                        ImageLoaderHelper.preloadAndLoadUrl(context, split[2], iv_multi3);
                    } else {
                        iv_multi3.setVisibility(View.GONE);
                    }
                } else {
                    String[] split = activityRegister.getPhotoAppend()
                            .split(",");
                    ImageLoaderHelper.preloadAndLoadUrl(context, split[0], iv_multi1);
                    if (split.length > 1)
                        ImageLoaderHelper.preloadAndLoadUrl(context, split[1], iv_multi2);
                    else
                        iv_multi2.setVisibility(View.GONE);
                    if (split.length > 2) {
                        ImageLoaderHelper.preloadAndLoadUrl(context, split[2], iv_multi3);
                    } else {
                        iv_multi3.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(activityRegister.getTitle()))
                    tv_title.setText(PinyinUtils.convert(activityRegister.getTitle()));

                if (!StringUtils.isEmpty(activityRegister.getPublishName())) {
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(activityRegister.getPublishName());
                } else {
                    tv_content.setVisibility(View.GONE);
                }

                tv_time.setText(activityRegister.getPublishDate());
                tv_comment_num.setText(activityRegister.getCommentAmount());
            }
        } catch (Exception e) {
            // Any exception is only printed, so the row stays partly bound: views set before the
            // failing step show this item, while the rest keep the previous item's state.
            e.printStackTrace();

        }
    }

    /**
     * 初始化轮播
     */
    public void initBanner(ConvenientBanner pictureView, List<String> pictures) {
        // Each banner page is an ImageHolderView inflated from item_banner, and each string in
        // pictures becomes the item for one page.
        pictureView.setPages(new CBViewHolderCreator() {
            @Override
            public ImageHolderView createHolder(View itemView) {
                return new ImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, pictures);
    }

    /**
     * Declared as an inner (non-static) class so that updateUI can reach the adapter's context for
     * image loading.
     */
    public class ImageHolderView extends Holder<String> {

        private ImageView image_view;
        private TextView tv_title;
        private TextView tv_num;

        public ImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            image_view = (ImageView) itemView.findViewById(R.id.image_view);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void updateUI(String item) {
            // Banner pages show only the picture; the title and count views are always hidden.
            ImageLoaderHelper.preloadAndLoadUrl(context, item, image_view);
            tv_title.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a frame from getFrameAtTime() with no time argument, or null when setDataSource or
     * decoding throws. On API 14 and above, the overload taking a header map is used, which
     * accepts network URLs as well as file paths.
     */
    @TargetApi(14)
    private Bitmap retrieveVideoFrame(String videoPath, int width,
                                      int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14)
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                retriever.setDataSource(videoPath);

            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } finally {
            try {
                // Release runs on every path, including after a successful return, and its own
                // exceptions are swallowed so they never replace the result.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up
            }
        }
        // This is reached only after one of the exceptions above was caught.
        return null;
    }

    /**
     * A null or empty list returns at once and leaves both views as they were. One photo goes into
     * image_view; two or more go into a three-column grid. A tap opens ImageActivity with the
     * whole list at the tapped index, e.g. index 0 for the single picture. The casts to ArrayList
     * need an ArrayList; convert always builds one.
     */
    public void bindPhotos(ImageView image_view,
                           RecyclerView recycler_view, final List<String> photos) {

        if (ObjectUtils.isEmpty(photos)) {
            return;
        }

        if (ObjectUtils.isEmpty(photos) && photos.size() == 0) {
            image_view.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);
        } else if (photos.size() == 1) {
            image_view.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            ImageLoaderHelper.preloadAndLoadUrl(context, photos.get(0), image_view);
            image_view.setOnClickListener(v -> ImageActivity.start(context, (ArrayList) photos, 0));
        } else {
            image_view.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            // A new ImageAdapter and GridLayoutManager are created on every bind, replacing
            // whatever the recycled grid held before.
            BaseAdapter adapter1 = new ImageAdapter(photos, 1);
            adapter1.setOnItemClickListener((view, position) -> ImageActivity.start(context, (ArrayList) photos, position));
            recycler_view.setAdapter(adapter1);
            recycler_view.setLayoutManager(new GridLayoutManager(context, 3));
        }
    }
}
