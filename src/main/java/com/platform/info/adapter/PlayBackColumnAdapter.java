/*
 * Binds playback entries into the same item_play_back_layout row as the playback list, but sets
 * every text field unconditionally. The state badge is chosen only from the playback status. The
 * cover comes from the entry's media URL through the preloading loader, and no creator avatar is
 * bound.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.platform.info.R;
import com.platform.info.entity.enums.ReplayStateEnum;
import com.platform.info.entity.other.PlayBackListBean;
import com.platform.info.util.ImageLoaderHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 回放详情
 */
public class PlayBackColumnAdapter extends BaseQuickAdapter<PlayBackListBean.ListDTO, BaseViewHolder> {

    /**
     * Kept from construction for resolving badge colours and for the image loader.
     */
    private Context context;
    private SimpleDateFormat dateFormat;

    public PlayBackColumnAdapter(Context context, List<PlayBackListBean.ListDTO> data) {
        super(R.layout.item_play_back_layout, data);
        this.context = context;
    }


    /**
     * Progress falls back to 0, and teacher and title fall back to "". The status is used as it
     * comes, so a null status shows empty text and matches neither branch below.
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

        Drawable doneBg = ContextCompat.getDrawable(context, R.color.color_EF883A);
        Drawable generateBg = ContextCompat.getDrawable(context, R.color.black_alpha_50);
        Drawable columnBg = ContextCompat.getDrawable(context, R.color.color_CF3E40);

        String creator = item.getCreator();
        String imageBg = item.getMediaUrl();
        String strState = item.getPlaybackStatus();
        Integer learnNum = item.getStudyProgress() == null ? 0 : item.getStudyProgress();
        String strTeacher = (item.getTeacher() == null ? "" : item.getTeacher());
        String commentNum = item.getNumOfMessage();
        String strTime = item.getPublishDate();
        String typee = item.getType();
        String strTitle = item.getTitle() == null ? "" : item.getTitle();
        //set value
        tvCrate.setText(creator);
        tvComment.setText(commentNum);
        tvTitle.setText(strTitle);
        tvTeacher.setText("讲师：" + strTeacher);
        // There is no completion wording here, so a progress of 100 shows "已学100%".
        tvLearnNum.setText("已学" + learnNum + "%");
        tvTime.setText(strTime);
        tvState.setText(strState);

        // A GENERATING status keeps its own text and gets generateBg. An empty status is replaced
        // by the type, with columnBg for "专栏" and doneBg otherwise. Any other status, including
        // null, leaves the background as the layout or an earlier bind of this row set it.
        if (ReplayStateEnum.GENERATING.getName().equals(strState)) {
            tvState.setBackground(generateBg);
        } else if ("".equals(strState)) {
            tvState.setText(typee);
            if ("专栏".equals(typee)) {
                tvState.setBackground(columnBg);
            } else {
                tvState.setBackground(doneBg);
            }
        }
        ImageLoaderHelper.preloadAndLoadUrl(context, imageBg, aivBg);
    }

    /**
     * Returns "" for null. Otherwise the number is read as epoch milliseconds and printed as
     * year-month-day by a formatter created once and then reused.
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

        // Returns the frame getFrameAtTime() picks from the media at url, or null when setting the
        // source or decoding throws a RuntimeException.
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

                // Released in finally on both paths. A failure here is swallowed so it cannot
                // replace the returned frame.
                retriever.release();

            } catch (RuntimeException | java.io.IOException ex) {

                // Ignore failures while cleaning up.

            }

        }

        return bitmap;

    }


}
