/*
 * Binds each Information.ListBean into the item_information row and wires up a read-aloud toggle,
 * image thumbnails and an inline video player. convert writes the title, publisher and date and
 * scales the text by FormatUtils.getTextSizeOffset. It then inspects photoAppend: empty hides all
 * media, "|" or "," splits it into a list for showImages, "mp4" switches to the
 * JZVideoPlayerStandard, and anything else is one image. For video, a thumbnail frame is read off
 * the UI thread by getVideoFrame. The read button toggles TTSUtils speech using its own label as
 * the state, and the shared lastPosition field makes the previously tapped row rebind so its label
 * returns to the idle text.
 */
package com.platform.info.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.Information;
import com.platform.info.ui.image.ImageActivity;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.TTSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationAdapter extends SingleAdapter<Information.ListBean> {

    public InformationAdapter(List<Information.ListBean> list) {
        super(list, R.layout.item_information);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(final BaseViewHolder holder, final Information.ListBean bean){
        // All binding runs inside one try block. An exception is printed and the row stays partly
        // bound with whatever was set before it.
        try {
            ImageView iv_top          = holder.getView(R.id.iv_top);
            View view0                = holder.getView(R.id.view_divider0);
            TextView tv_title         = holder.getView(R.id.tv_title);
            View view1                = holder.getView(R.id.view_divider1);
            ImageView iv_single       = holder.getView(R.id.iv_single);
            ImageView iv_multi1       = holder.getView(R.id.iv_multi1);
            ImageView iv_multi2       = holder.getView(R.id.iv_multi2);
            ImageView iv_multi3       = holder.getView(R.id.iv_multi3);
            final JZVideoPlayerStandard mHC = holder.getView(R.id.mJC);
            TextView tv_content        = holder.getView(R.id.tv_content);

            TextView tv_time          = holder.getView(R.id.tv_time);
            TextView tv_comment_num   = holder.getView(R.id.tv_comment_num);
            //朗读
            TextView tv_read          = holder.getView(R.id.tv_read);
            // Every bind resets the label to "朗读" and the read icon, so a rebind through
            // notifyItemChanged returns the row to its idle state whatever it showed before.
            tv_read.setText("朗读");

            //构造朗读时候的图标
            Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_read);
            tv_read.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            // The label text is the toggle state. "朗读" starts speech and switches to "暂停" with the
            // pause icon; any other text stops speech through release and switches back. When the
            // bean's text is empty the label never changes, but the lastPosition bookkeeping below
            // still runs.
            View.OnClickListener listener = v -> {
                if (!StringUtils.isEmpty(bean.getText())) {
                    if (StringUtils.equals("朗读",tv_read.getText().toString())){
                        tv_read.setText("暂停");
                        //构造暂停时候的图标
                        Drawable drawable2 = ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_pause);
                        tv_read.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                        String ttsStr;
                        // Speech is capped at 3999 characters. A 3000-character text is spoken
                        // whole, while a text of exactly 4000 or of 5000 characters is cut to its
                        // first 3999.
                        if (bean.getText().length() < 4000){
                           ttsStr  = bean.getText().substring(0, bean.getText().length());
                            TTSUtils.getInstance().speakSilently(ttsStr);
                        }else {
                            ttsStr  = bean.getText().substring(0, 3999);
                            TTSUtils.getInstance().speakSilently(ttsStr);
                        }

                    }else {
                        tv_read.setText("朗读");
                        //构造朗读时候的图标
                        Drawable drawable2 = ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_read);
                        tv_read.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                        TTSUtils.getInstance().release();

                    }

                }

                // If a different row was tapped last, it is rebound so that its label resets, and
                // then this row becomes lastPosition. Only one row is tracked, so each tap resets
                // at most one earlier row.
                if (lastPosition != -1 && lastPosition != holder.getAdapterPosition()) {
                    notifyItemChanged(lastPosition);
                }
                lastPosition = holder.getPosition();

            };
            addClickListeners(listener, new View[]{tv_read});


            ConstraintLayout layout_root = holder.getView(R.id.layout_root);


            tv_title.setText(bean.getTitle());

            // Content and title sizes add the shared offset to bases of 16 and 18, so an offset of
            // 2 gives 18 and 20.
            tv_content.setTextSize(FormatUtils.getTextSizeOffset() + 16);
            // The publisher line collapses with GONE when the name is empty, rather than keeping
            // blank space.
            if (!StringUtils.isEmpty(bean.getPublishName())){
                tv_content.setVisibility(View.VISIBLE);
                //获取发布人名称
                tv_content.setText(bean.getPublishName());
            }else {
                tv_content.setVisibility(View.GONE);
            }

            tv_time.setText(bean.getPublishDate());

            tv_comment_num.setText(bean.getCommentAmount() + "");

            tv_title.setTextSize(FormatUtils.getTextSizeOffset() + 18);

            // The top image is hidden here and is never made visible anywhere in this adapter.
            iv_top.setVisibility(View.GONE);
            if (StringUtils.isEmpty(bean.getPhotoAppend())){
                //没有缩略图
                iv_single.setVisibility(View.GONE);
                iv_multi1.setVisibility(View.GONE);
                iv_multi2.setVisibility(View.GONE);
                iv_multi3.setVisibility(View.GONE);
                view0.setVisibility(View.GONE);
                mHC.setVisibility(View.GONE);
            }else {
                if (!StringUtils.isEmpty(bean.getPhotoAppend())){
                    List<String> list = new ArrayList<>();
                    view0.setVisibility(View.GONE);
                    // "|" is checked before ",", so "a.jpg|b.jpg,c.jpg" splits only on "|", into
                    // "a.jpg" and "b.jpg,c.jpg". The video case is reached only when neither
                    // separator appears.
                    if (bean.getPhotoAppend().contains("|")){
                        mHC.setVisibility(View.GONE);
                        tv_read.setVisibility(View.VISIBLE);
                        String[] split = bean.getPhotoAppend().split("\\|");
                        for (int i = 0; i < split.length;i++){
                            list.add(split[i]);
                        }

                        showImages(iv_single,iv_multi1,iv_multi2,iv_multi3,list);

                    }else if (bean.getPhotoAppend().contains(",")){
                        mHC.setVisibility(View.GONE);
                        tv_read.setVisibility(View.VISIBLE);
                        String[] split = bean.getPhotoAppend().split(",");
                        for (int i = 0; i < split.length;i++){
                            list.add(split[i]);
                        }

                        showImages(iv_single,iv_multi1,iv_multi2,iv_multi3,list);

                    }else if (bean.getPhotoAppend().contains("mp4")){
                        // The converted URL is written back into the bean, so later binds of this
                        // item start from the converted value.
                        String newUrl = com.platform.info.util.StringUtils.identity(bean.getPhotoAppend());
                        bean.setPhotoAppend(newUrl);
                        iv_single.setVisibility(View.GONE);
                        iv_multi1.setVisibility(View.GONE);
                        iv_multi2.setVisibility(View.GONE);
                        iv_multi3.setVisibility(View.GONE);
                        tv_read.setVisibility(View.INVISIBLE);
                        mHC.setVisibility(View.VISIBLE);
                        mHC.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // These JZVideoPlayer settings are static, so they apply to every player,
                        // not just this row.
                        JZVideoPlayer.setVideoImageDisplayType(0);

                        JZVideoPlayer.TOOL_BAR_EXIST = false;

                        mHC.setUp(bean.getPhotoAppend(), 1, "");

                        final String frameUrl = bean.getPhotoAppend();
                        // Tagging the thumbnail with the URL before the thread starts lets the
                        // callback detect reuse. If the view was rebound to another video while
                        // the frame was loading, the tags differ and the stale frame is dropped.
                        mHC.thumbImageView.setTag(R.id.mJC, frameUrl);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Frame extraction runs on a new thread because getVideoFrame
                                // opens and decodes the media source. The result, which may be
                                // null, is posted back to the UI thread.
                                final Bitmap bitmap = getVideoFrame(frameUrl, mHC.thumbImageView.getMaxWidth(), mHC.thumbImageView.getMaxHeight());
                                ViewUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (frameUrl.equals(mHC.thumbImageView.getTag(R.id.mJC))) {
                                            mHC.thumbImageView.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                            }
                        }).start();

                        mHC.widthRatio = 4;

                        mHC.heightRatio = 3;

                        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;

                    }else {
                        //一张图
                        mHC.setVisibility(View.GONE);
                        iv_top.setVisibility(View.GONE);
                        view0.setVisibility(View.VISIBLE);
                        // A photoAppend with no separator and no "mp4" is treated as one image
                        // URL. Unlike the list cases, this path shows view0.
                        list.add(bean.getPhotoAppend());
                        showImages(iv_single,iv_multi1,iv_multi2,iv_multi3,list);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * One URL goes to iv_single, two go to multi1 and multi2, and three or more fill the first
     * three multi slots. Tapping a slot opens ImageActivity at that index with the whole list. The
     * click handlers cast photos to ArrayList, so callers must pass an ArrayList.
     */
    public void showImages(ImageView iv_single, ImageView iv_multi1, ImageView iv_multi2, ImageView iv_multi3, List<String> photos){
        // A null or empty list changes no view, so the slots keep their previous visibility and
        // click handlers.
        if (!ObjectUtils.isEmpty(photos)){
            if (ObjectUtils.isEmpty(photos) && photos.size() == 0){
                iv_single.setVisibility(View.GONE);
                iv_multi1.setVisibility(View.GONE);
                iv_multi2.setVisibility(View.GONE);
                iv_multi3.setVisibility(View.GONE);
            }else if (photos.size() < 3 && photos.size() >= 1){
                if (photos.size() == 2){
                    iv_single.setVisibility(View.GONE);
                    iv_multi1.setVisibility(View.VISIBLE);
                    iv_multi2.setVisibility(View.VISIBLE);
                    iv_multi3.setVisibility(View.GONE);
                    ImageLoaderHelper.preloadAndLoadUrl(context,photos.get(0), iv_multi1);
                    ImageLoaderHelper.preloadAndLoadUrl(context,photos.get(1), iv_multi2);
                    iv_multi1.setOnClickListener(v -> {
                        ImageActivity.start(context, (ArrayList<String>) photos, 0);
                    });
                    iv_multi2.setOnClickListener(v -> {
                        ImageActivity.start(context, (ArrayList<String>) photos, 1);
                    });
                }else {
                    iv_single.setVisibility(View.VISIBLE);
                    iv_multi1.setVisibility(View.GONE);
                    iv_multi2.setVisibility(View.GONE);
                    iv_multi3.setVisibility(View.GONE);
                    ImageLoaderHelper.preloadAndLoadUrl(context,photos.get(0), iv_single);
                    iv_single.setOnClickListener(v -> {
                        ImageActivity.start(context, (ArrayList<String>) photos, 0);
                    });
                }
            }else {
                // With five URLs, only the first three load. Tapping iv_multi3 passes index 2
                // together with the full five-element list.
                iv_single.setVisibility(View.GONE);
                iv_multi1.setVisibility(View.VISIBLE);
                iv_multi2.setVisibility(View.VISIBLE);
                iv_multi3.setVisibility(View.VISIBLE);
                ImageLoaderHelper.preloadAndLoadUrl(context,photos.get(0), iv_multi1);
                ImageLoaderHelper.preloadAndLoadUrl(context,photos.get(1), iv_multi2);
                ImageLoaderHelper.preloadAndLoadUrl(context,photos.get(2), iv_multi3);
                iv_multi1.setOnClickListener(v -> {
                    ImageActivity.start(context, (ArrayList<String>) photos, 0);
                });
                iv_multi2.setOnClickListener(v -> {
                    ImageActivity.start(context, (ArrayList<String>) photos, 1);
                });

                iv_multi3.setOnClickListener(v -> {
                    ImageActivity.start(context, (ArrayList<String>) photos, 2);
                });
            }
        }

    }

    /**
     * Returns a representative frame of the video at uri, or null when setting the source or
     * decoding throws a RuntimeException. From API 14 on it uses the setDataSource overload that
     * takes a header map, which is meant for network sources; older versions get the path-only
     * call. release runs in finally, and its own failures are ignored.
     */
    @TargetApi(14)
    private Bitmap getVideoFrame(String uri, int width, int height) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri);
            }

            return retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up
            }
        }
        return  null;
    }

    /**
     * Adapter position of the row whose read button was tapped last, or -1 before any tap. It is
     * shared by the listeners of all rows.
     */
    int lastPosition = -1;

}
