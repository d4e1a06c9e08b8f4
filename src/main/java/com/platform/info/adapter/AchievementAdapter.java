/*
 * Binds achievement list entries into item_achievement_layout rows. convert fills in the title,
 * creator, date, a capped comment count and a cover image taken from the entry's media URL. It
 * also sets a row click that opens one of two detail screens, chosen by the entry's type.
 */
package com.platform.info.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.platform.info.R;
import com.platform.info.entity.AchievementListBean;
import com.platform.info.ui.agedcollege.achievement.AchievementDetailActivity;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.util.ImageLoaderHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class AchievementAdapter extends BaseQuickAdapter<AchievementListBean.ListDTO, BaseViewHolder> {

    /**
     * Serves as the context for image loading and for starting the detail activities from the
     * click listener.
     */
    private Context context;

    /**
     * Left null until formatDate first needs it, then reused.
     */
    private SimpleDateFormat dateFormat;

    public AchievementAdapter(Context context, List<AchievementListBean.ListDTO> list) {
        super(R.layout.item_achievement_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AchievementListBean.ListDTO item) {
        AppCompatTextView atvTitle = helper.getView(R.id.atv_achievement_title);
        AppCompatTextView atvCreator = helper.getView(R.id.atv_achievement_creator);
        AppCompatTextView atvTime = helper.getView(R.id.atv_achievement_time);
        AppCompatTextView atvComment = helper.getView(R.id.atv_achievement_comment);
        AppCompatImageView aivBg = helper.getView(R.id.aiv_achievement_bg);
        // getMediaUrl() must not be null, since contains is called on it directly.
        String path = item.getMediaUrl();
        // Only the first of several media entries is shown as the cover
        if (path.contains(",")) {
            String [] arr = path.split(",");
            path = arr[0];
        } else if (path.contains("|")) {
            // split takes a regex, so the pipe is escaped; x.jpg|y.jpg gives x.jpg.
            String [] arr = path.split("\\|");
            path = arr[0];
        }
        String creator = item.getCreator();
        String title = item.getTitle();
        String publishDate = item.getPublishDate();
        String comment = item.getCommentAmount();
        final String id = item.getId();

        atvCreator.setText(creator);
        // The count arrives as text and must parse as an int, or NumberFormatException stops the
        // bind; 1000 shows as 999+, while 999 shows as is.
        if (Integer.parseInt(comment) > 999) {
            atvComment.setText("999+");
        } else {
            atvComment.setText(comment);
        }
        atvTitle.setText(title);
        atvTime.setText(publishDate);
        ImageLoaderHelper.preloadAndLoadUrl(context, path, aivBg);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getType() must not be null. Only the type "作品集" opens AchievementDetailActivity;
                // every other type opens InfoDetailActivity.start with 0.
                if (item.getType().equals("作品集")) {
                    AchievementDetailActivity.start(context, id);
                } else {
                    InfoDetailActivity.start(context, id, 0);
                }
            }
        });
    }

    /**
     * Returns an empty string for a null time; otherwise formats the millisecond value as
     * year-month-day with the formatter built on first call.
     */
    private String formatDate(Long time) {
        if (time == null) {
            return "";
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return dateFormat.format(time);
    }

    @TargetApi(14)
    private Bitmap extractVideoFrame(String uriString, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(uriString, new HashMap());
            }else {
                retriever.setDataSource(uriString);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        return null;
    }
}
