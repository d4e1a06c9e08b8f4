/*
 * Binds ActivityRegister items as feed cards or, for one category value, as compact game rows. A
 * card shows an avatar, the author, the title or body at a scaled font size, the publisher, the
 * date and the comment count. It also has a read-aloud toggle backed by TTSUtils in view mode 0,
 * and media parsed from the photoAppend string. That media is either up to three rounded images
 * laid out by showPhotoGrid, or a JZVideoPlayerStandard whose thumbnail extractFrame loads on a
 * background thread. convert reads viewMode and category on every bind, so set them before rows
 * are bound.
 */
package com.platform.info.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.platform.info.entity.ActivityRegister;
import com.platform.info.ui.image.ImageActivity;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.SPManager;
import com.platform.info.util.TTSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ElegantDemeanourAdapter extends SingleAdapter<ActivityRegister.ListBean> {

    SensorManager sensorManager;
    /**
     * 0 shows the read-aloud button and any other value makes it invisible; only
     * setModeAndCategory sets it.
     */
    private int viewMode;
    JZVideoPlayer.JZAutoFullscreenListener fullscreenListener;

    /**
     * convert compares this against "10000" to choose the compact game layout; null or any other
     * value gives the regular card.
     */
    private String category;

    /**
     * Returns the category, or "" when none is set, so callers never get null.
     */
    public String getDataCount(){
        if (category == null){
            return "";
        }
        return category;
    }

    public void setCategory(String category) {
       this.category = category;
    }

    public void setModeAndCategory(int viewMode, String category) {
        this.viewMode = viewMode;
        this.category = category;
    }

    /**
     * Converts dp to whole pixels by density, rounding half away from zero. The int cast truncates
     * toward zero, so negatives are negated before and after rounding. At density 2.0, 20dp gives
     * 40.5, which the cast makes 40; at density 1.5, -5dp gives -(7.5 + 0.5) = -8.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        if (dpValue < 0) {
            return -(int) (-dpValue * scale + 0.5f);
        } else {
            return (int) (dpValue * scale + 0.5f);
        }
    }

    public ElegantDemeanourAdapter(List<ActivityRegister.ListBean> data) {
        super(data, R.layout.item_elegant_demeanour);
    }


    @Override
    protected void convert(BaseViewHolder helper, ActivityRegister.ListBean item) {

        ConstraintLayout clFenghua = helper.getView(R.id.cl_fenghua);
        LinearLayout llGame = helper.getView(R.id.ll_game);
        TextView tvGame = helper.getView(R.id.tv_game);
        // An exact match on "10000" replaces the card with the game row, which shows only the
        // item's name. The card's fields below are still bound but stay hidden.
        if (!StringUtils.isEmpty(category) && category.equals("10000")) {
            clFenghua.setVisibility(View.GONE);
            llGame.setVisibility(View.VISIBLE);
            tvGame.setText(item.getName());
        } else {
            clFenghua.setVisibility(View.VISIBLE);
            llGame.setVisibility(View.GONE);
        }

        ImageView headIcon = helper.getView(R.id.iv_head);
        TextView username = helper.getView(R.id.tv_username);
        TextView content = helper.getView(R.id.tv_content);
        TextView publish = helper.getView(R.id.tv_publish);
        TextView time = helper.getView(R.id.tv_time);
        TextView commentNum = helper.getView(R.id.tv_comment_num);
        TextView tvRead = helper.getView(R.id.tv_read);

        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        int padding = dp2px(context, 20);

        ImageView ivSimple = helper.getView(R.id.iv_single);//单图
        ImageView ivOne = helper.getView(R.id.iv_multi1);
        ImageView ivTwo = helper.getView(R.id.iv_multi2);
        ImageView ivThird = helper.getView(R.id.iv_multi3);

        JZVideoPlayerStandard videoPlater = helper.getView(R.id.mJC);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view2);//list
        // The avatar falls back to the SPManager head icon when the author is empty, while the
        // name view shows the author as it is. An empty author therefore gives the stored icon
        // with a blank name.
        if (!StringUtils.isEmpty(item.getAuthor())) {
            ImageLoaderHelper.loadUrl(context, item.getUserPhoto(), headIcon);
        } else {
            ImageLoaderHelper.loadUrl(context, SPManager.getHeadIcon(), headIcon);
        }
        username.setText(item.getAuthor());

        //显示标题/内容
        content.setText(StringUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle());
        //调节文字大小
        content.setTextSize(16 + FormatUtils.getTextSizeOffset());
        publish.setText(item.getPublishName());
        time.setText(item.getPublishDate());
        // Concatenating with "" produces a String, so setText never receives a number it would
        // treat as a resource id.
        commentNum.setText(item.getCommentAmount() + "");

        // In mode 0, every bind resets the button to the idle label and icon, so a recycled row
        // never shows a pause state left over from another item. INVISIBLE, unlike GONE, keeps the
        // button's space in the layout.
        if (viewMode == 0) {
            tvRead.setVisibility(View.VISIBLE);
            tvRead.setText("朗读");
            tvRead.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_read), null, null, null);
        } else {
            tvRead.setVisibility(View.INVISIBLE);
        }

        //处理图片
        if (StringUtils.isEmpty(item.getPhotoAppend())) {
            // With no attachment, every image view and the player are hidden so a recycled row
            // drops the old media.
            ivSimple.setVisibility(View.GONE);
            ivOne.setVisibility(View.GONE);
            ivTwo.setVisibility(View.GONE);
            ivThird.setVisibility(View.GONE);
            videoPlater.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(item.getPhotoAppend())) {

                List<String> list = new ArrayList<>();
                // The separators are tested in order: "|", then ",", then "mp4", then a lone URL.
                // For example, "a.jpg|b.jpg" yields two URLs, "a,b,c,d" yields four of which the
                // grid shows three, and "clip.mp4" goes to the video player. The pipe is escaped
                // because split takes a regex.
                if (item.getPhotoAppend().contains("|")) {
                    videoPlater.setVisibility(View.GONE);
                    String[] arr = item.getPhotoAppend().split("\\|");
                    for (int i = 0; i < arr.length; i++) {
                        list.add(arr[i]);
                    }
                    showPhotoGrid(ivSimple, ivOne, ivTwo, ivThird, list);
                } else if (item.getPhotoAppend().contains(",")) {
                    videoPlater.setVisibility(View.GONE);
                    String[] arr = item.getPhotoAppend().split(",");
                    for (int i = 0; i < arr.length; i++) {
                        list.add(arr[i]);
                    }
                    showPhotoGrid(ivSimple, ivOne, ivTwo, ivThird, list);
                } else if (item.getPhotoAppend().contains("mp4")) {
                    //视频
                    item.setPhotoAppend(com.platform.info.util.StringUtils.identity(item.getPhotoAppend()));
                    // A video row hides all four image views before showing the player.
                    ivSimple.setVisibility(View.GONE);
                    ivOne.setVisibility(View.GONE);
                    ivTwo.setVisibility(View.GONE);
                    ivThird.setVisibility(View.GONE);

                    videoPlater.setVisibility(View.VISIBLE);
                    videoPlater.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // These JZVideoPlayer settings are static, so they apply to every player in
                    // the process.
                    JZVideoPlayer.setVideoImageDisplayType(0);
                    JZVideoPlayer.TOOL_BAR_EXIST = false;
                    videoPlater.setUp(item.getPhotoAppend(), 1, "");

                    // The URL is kept in a final local for the worker thread and set as the
                    // thumbnail's tag, the key checked when the frame arrives.
                    final String videoUrl = item.getPhotoAppend();
                    videoPlater.thumbImageView.setTag(R.id.mJC, videoUrl);
                    // Extraction can block on I/O, so it runs on a new thread for each bind of a
                    // video row. The result is posted back with ViewUtils.runOnUiThread because
                    // views may only be changed on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bitmap = extractFrame(videoUrl,
                                    videoPlater.thumbImageView.getMaxWidth(), videoPlater.thumbImageView.getMaxHeight());
                            ViewUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the row was rebound to another video in the meantime, the
                                    // tag no longer matches and the frame is dropped. A null frame
                                    // from a failed extraction clears the thumbnail.
                                    if (videoUrl.equals(videoPlater.thumbImageView.getTag(R.id.mJC))) {
                                        videoPlater.thumbImageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    }).start();

                    // Width and height ratios of 4 and 3 give the player a 4:3 shape.
                    videoPlater.widthRatio = 4;
                    videoPlater.heightRatio = 3;
                    JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
                } else {
                    // A single URL with no separator and no mp4 is shown as a one-image list.
                    videoPlater.setVisibility(View.GONE);
                    list.add(item.getPhotoAppend());
                    showPhotoGrid(ivSimple, ivOne, ivTwo, ivThird, list);
                }
            }
        }

        // Only the read button gets this listener, and the lambda captures this bind's item and
        // button.
        addClickListeners(v -> {
            switch (v.getId()) {
                case R.id.tv_read:
                    // An item with empty text ignores the tap, and its label stays unchanged.
                    if (!StringUtils.isEmpty(item.getText())) {
                        // The button's own label holds the toggle state: the idle label starts
                        // speech and switches to the pause label, and any other label stops
                        // speech. Renaming either string in one place but not the others breaks
                        // the toggle.
                        if (StringUtils.equals("朗读", tvRead.getText().toString())) {
                            tvRead.setText("暂停");
                            tvRead.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_pause), null, null, null);

                            // Text is capped at 3999 characters before it is spoken. Length 3999
                            // is spoken whole, while lengths 4000 and 10000 both become
                            // substring(0, 3999), which is characters 0 to 3998.
                            if (item.getText().length() < 4000) {
                                String substring = item.getText().substring(0, item.getText().length());
                                TTSUtils.getInstance().speakSilently(substring);
                            } else {
                                String substring = item.getText().substring(0, 3999);
                                TTSUtils.getInstance().speakSilently(substring);
                            }
                        } else {
                            tvRead.setText("朗读");
                            tvRead.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_read), null, null, null);
                            // Stopping calls release on the shared TTSUtils instance. The next tap
                            // on the idle label speaks the text again from its first character.
                            TTSUtils.getInstance().release();
                        }
                    }
                    break;
            }
        }, tvRead);
    }

    /**
     * Lays out up to three image URLs across the single view and the three multi views. An empty
     * or null list returns without changing any view. data must be an ArrayList because the click
     * handlers cast it, and ImageActivity always receives the full list and the tapped index.
     */
    public void showPhotoGrid(ImageView ivSimple,
                              ImageView ivOne,
                              ImageView ivTwo,
                              ImageView ivThird,
                              List<String> data) {

        if (ObjectUtils.isEmpty(data)) {
            return;
        }

        if (ObjectUtils.isEmpty(data) && data.size() == 0) {
            ivSimple.setVisibility(View.GONE);
            ivOne.setVisibility(View.GONE);
            ivTwo.setVisibility(View.GONE);
            ivThird.setVisibility(View.GONE);

        } else if (data.size() >= 1 && data.size() < 3) {
            //1-2张图片/单图
            if (data.size() == 2) {
                //两张
                ivSimple.setVisibility(View.GONE);
                // Two images fill the first two multi slots and hide the third slot and the single
                // view.
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.VISIBLE);
                ivThird.setVisibility(View.GONE);
                ImageLoaderHelper.loadUrlRounded(context, data.get(0), ivOne);
                ImageLoaderHelper.loadUrlRounded(context, data.get(1), ivTwo);
                //点击监听
                ivOne.setOnClickListener(v -> ImageActivity.start(context, (ArrayList<String>) data, 0));
                ivTwo.setOnClickListener(v -> ImageActivity.start(context, (ArrayList<String>) data, 1));
            } else {
                //一张
                ivSimple.setVisibility(View.VISIBLE);
                // One image uses the single view, with all multi views hidden.
                ivOne.setVisibility(View.GONE);
                ivTwo.setVisibility(View.GONE);
                ivThird.setVisibility(View.GONE);
                ImageLoaderHelper.loadUrlRounded(context, data.get(0), ivSimple);
                //点击监听
                ivSimple.setOnClickListener(v -> ImageActivity.start(context, (ArrayList<String>) data, 0));
            }

        } else {
            //三张图片
            ivSimple.setVisibility(View.GONE);
            // With three or more URLs, only the first three are shown. Each tap still passes the
            // full list; five URLs, for example, go to ImageActivity with index 0, 1 or 2.
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.VISIBLE);
            ivThird.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadUrlRounded(context, data.get(0), ivOne);
            ImageLoaderHelper.loadUrlRounded(context, data.get(1), ivTwo);
            ImageLoaderHelper.loadUrlRounded(context, data.get(2), ivThird);

            //点击监听
            ivOne.setOnClickListener(v -> ImageActivity.start(context, (ArrayList<String>) data, 0));
            ivTwo.setOnClickListener(v -> ImageActivity.start(context, (ArrayList<String>) data, 1));
            ivThird.setOnClickListener(v -> ImageActivity.start(context, (ArrayList<String>) data, 2));
        }
    }

    /**
     * 获取视频缩略图.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap extractFrame(String videoPath, int width, int height) {
        // Returns the frame chosen by getFrameAtTime, or null when loading or retrieval throws a
        // RuntimeException. The finally block releases the retriever on both paths.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On API 14 and later, the overload taking a header map is used with an empty map,
                // and it accepts a remote URL as well as a path.
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // A failure during release is swallowed so it never replaces the frame or null
                // already being returned.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
    }
}
