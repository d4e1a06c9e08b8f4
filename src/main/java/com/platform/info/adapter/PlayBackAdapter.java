/*
 * Binds each playback list entry into an item_play_back_layout row: creator name and avatar,
 * title, comment count, publish date, cover image, a teacher line, a progress label and a state
 * badge. The badge's text and background depend on the entry's type and playback status. Entries
 * of type "专栏" hide the teacher and progress and get the column badge. Other entries get a badge
 * driven by their status. Rows come from recycled holders, so every visibility is set in both
 * directions on each bind.
 */
package com.platform.info.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.platform.info.R;
import com.platform.info.entity.other.PlayBackListBean;
import com.platform.info.util.ImageLoaderHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 回放详情
 */
public class PlayBackAdapter extends BaseQuickAdapter<PlayBackListBean.ListDTO, BaseViewHolder> {

    /**
     * Kept from construction; used to resolve the badge colours and passed to the image loader on
     * every bind.
     */
    private Context context;
    private SimpleDateFormat dateFormat;

    public PlayBackAdapter(Context context, List<PlayBackListBean.ListDTO> data) {
        super(R.layout.item_play_back_layout, data);
        this.context = context;
    }


    /**
     * Called by the base adapter for each row it binds. The three badge backgrounds are built from
     * colour resources on every call. Status, progress, teacher and title fall back to "", 0, ""
     * and "" when null. Creator, comment count, date and type are used as they come.
     */
    @Override
    protected void convert(BaseViewHolder holder, PlayBackListBean.ListDTO item) {
        AppCompatTextView tvCrate = holder.getView(R.id.atv_play_back_crate);
        AppCompatTextView tvState = holder.getView(R.id.atv_play_back_state);
        AppCompatTextView tvTitle = holder.getView(R.id.atv_play_back_title);
        AppCompatTextView tvTeacher = holder.getView(R.id.atv_play_back_teacher);
        AppCompatTextView tvTime = holder.getView(R.id.atv_play_back_time);
        AppCompatTextView tvComment = holder.getView(R.id.atv_play_back_comment);
        AppCompatTextView tvLearnNum = holder.getView(R.id.atv_play_back_learned);
        AppCompatImageView aivBg = holder.getView(R.id.aiv_play_back_bg);
        AppCompatImageView aivHead = holder.getView(R.id.aiv_play_back_head);

        Drawable doneBg = ContextCompat.getDrawable(context, R.color.color_EF883A);
        Drawable generateBg = ContextCompat.getDrawable(context, R.color.black_alpha_50);
        Drawable columnBg = ContextCompat.getDrawable(context, R.color.color_CF3E40);

        String creator = item.getCreator();
        String creatorHead = item.getCreatorHead();
        String imageBg = item.getCoverUrl();
        String strState = item.getPlaybackStatus() == null ? "" : item.getPlaybackStatus();
        Integer learnNum = item.getStudyProgress() == null ? 0 : item.getStudyProgress();
        String strTeacher = (item.getTeacher() == null ? "" : item.getTeacher());
        String commentNum = item.getNumOfMessage();
        String strTime = item.getPublishDate();
        String typee = item.getType();
        String strTitle = item.getTitle() == null ? "" : item.getTitle();
        //set value
        tvCrate.setText(creator);
        ImageLoaderHelper.loadUrl(context, creatorHead, aivHead);
        tvComment.setText(commentNum);
        tvTitle.setText(strTitle);

        if ("专栏".equals(typee)) {
            // INVISIBLE rather than GONE keeps the teacher line's space in the layout for column
            // entries.
            tvTeacher.setVisibility(View.INVISIBLE);
        } else {
            tvTeacher.setVisibility(View.VISIBLE);
        }
        tvTeacher.setText("讲师：" + strTeacher);

        if ("专栏".equals(typee)) {
            tvLearnNum.setVisibility(View.GONE);
        } else {
            tvLearnNum.setVisibility(View.VISIBLE);
            // Progress is read as a percentage. A value of 100 shows "已学完", 45 shows "已学45%", and
            // a missing progress shows "已学0%".
            if (learnNum == 100) {
                tvLearnNum.setText("已学完");
            } else {
                tvLearnNum.setText("已学" + learnNum + "%");
            }
        }
        tvTime.setText(strTime);
        // The raw status is set first and is only replaced below. A non-column entry whose status
        // is neither GENERATING nor DONE keeps that raw text on doneBg.
        tvState.setText(strState);
        if ("专栏".equals(typee)) {
            tvState.setBackground(columnBg);
            tvState.setText(typee);
        } else {
            tvState.setBackground(doneBg);
            // doneBg is the default and is swapped for generateBg only while the status is
            // GENERATING.
            if ("GENERATING".equals(strState)) {
                tvState.setText("回放生成中");
                tvState.setBackground(generateBg);
            } else if ("DONE".equals(strState)) {
                tvState.setText(typee);
            }
        }
        ImageLoaderHelper.loadUrlRounded(context, imageBg, aivBg);
    }

    /**
     * Returns "" for null. Otherwise DateFormat.format(Object) reads the number as milliseconds
     * since the epoch and prints year-month-day in the default time zone. In UTC, 86400000 gives
     * 1970-01-02.
     */
    private String formatDate(Long sec) {
        if (sec == null) {
            return "";
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return dateFormat.format(sec);
    }


    /*获取网络视频的第一帧*/
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)

    private Bitmap extractFrame(String url, int width, int height) {

        // Reads the media at url and returns the frame getFrameAtTime() picks with no time
        // argument. It returns null if setting the source or decoding throws a RuntimeException.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        Bitmap bitmap = null;

        try {

            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(url, new HashMap());

            } else {
                retriever.setDataSource(url);
            }

            bitmap = retriever.getFrameAtTime();

        } catch (RuntimeException ex) {

            // Assume this is a corrupt video file.

        } finally {

            try {

                // Runs in finally so the retriever is released on both paths. Its own failures are
                // swallowed, so a frame already read is still returned.
                retriever.release();

            } catch (RuntimeException | java.io.IOException ex) {

                // Ignore failures while cleaning up.

            }

        }

        return bitmap;

    }


}
