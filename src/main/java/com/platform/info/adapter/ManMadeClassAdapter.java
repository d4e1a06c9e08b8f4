/*
 * Binds each course record to a card row: it looks up the holder's views, then writes the record's
 * creator, avatar, title, type tag, progress, message count, publish date and cover into them. The
 * type tag chooses both the tag's background color and whether the progress text is shown. The
 * context passed to the constructor is kept for drawable lookup and image loading, so it must stay
 * valid while rows bind. convert runs each time a row is bound or rebound, so every state it
 * changes (tag background, progress visibility) is set in both branches, which clears what a
 * recycled row carried.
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
import com.platform.info.entity.RecordClassListBean;
import com.platform.info.util.ImageLoaderHelper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class ManMadeClassAdapter extends BaseQuickAdapter<RecordClassListBean.ListDTO, BaseViewHolder> {
    private Context context;

    public ManMadeClassAdapter(Context context, List<RecordClassListBean.ListDTO> list) {
        // The layout resource fixes which view ids convert can look up, and the list is passed to
        // the base adapter as its data.
        super(R.layout.item_manmade_class_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordClassListBean.ListDTO item) {
        AppCompatTextView atv_manmade_crate = helper.getView(R.id.atv_manmade_crate);
        AppCompatTextView atv_manmade_state = helper.getView(R.id.atv_manmade_state);
        AppCompatTextView atv_manmade_title = helper.getView(R.id.atv_manmade_title);
        AppCompatTextView atv_manmade_learned = helper.getView(R.id.atv_manmade_learned);
        AppCompatTextView atv_manmade_time = helper.getView(R.id.atv_manmade_time);
        AppCompatTextView atv_manmade_comment = helper.getView(R.id.atv_manmade_comment);
        AppCompatImageView aiv_manmade_bg = helper.getView(R.id.aiv_manmade_bg);
        AppCompatImageView aiv_play_back_head = helper.getView(R.id.aiv_play_back_head);
        Drawable normalBackGround = ContextCompat.getDrawable(context, R.color.color_EF883A);
        // Drawables are built from color resources on every bind; only the column and normal ones
        // are used below, to choose the tag's fill color.
        Drawable shadowBackGround = ContextCompat.getDrawable(context, R.color.black_alpha_50);
        Drawable columnBackGround = ContextCompat.getDrawable(context, R.color.color_CF3E40);
        String bgImgUrl = item.getCoverUrl();
        // A missing progress becomes 0 and a missing type becomes an empty string, so the checks
        // below never see null; an empty type takes the normal, non-column path.
        Integer studyProgress = item.getStudyProgress() == null ? 0 : item.getStudyProgress();
        String numOfMessage = item.getNumOfMessage();
        String title = item.getTitle();
        String studyTag = item.getType() == null ? "" : item.getType();
        String crateTime = item.getPublishDate();
        // The tag color and the progress visibility both depend on the same literal 专栏, so
        // changing it means changing both checks.
        if ("专栏".equals(studyTag)) {
            atv_manmade_state.setBackground(columnBackGround);
        } else {
            atv_manmade_state.setBackground(normalBackGround);
        }
        atv_manmade_crate.setText(item.getCreator());
        ImageLoaderHelper.loadUrl(context, item.getAvatar(), aiv_play_back_head);
        atv_manmade_title.setText(title);
        atv_manmade_state.setText(studyTag);
        if ("专栏".equals(studyTag)) {
            // INVISIBLE rather than GONE keeps the progress slot's space, so column rows keep the
            // same layout as other rows.
            atv_manmade_learned.setVisibility(View.INVISIBLE);
        } else {
            atv_manmade_learned.setVisibility(View.VISIBLE);
            // studyProgress is an Integer, which is unboxed for the comparison with the int
            // literal. Example: 100 gives 已学完, while 45 gives 已学45%.
            if (studyProgress == 100) {
                atv_manmade_learned.setText("已学完");
            } else {
                atv_manmade_learned.setText("已学" + studyProgress + "%");
            }
        }
        atv_manmade_comment.setText(numOfMessage);
        atv_manmade_time.setText(crateTime);
        ImageLoaderHelper.preloadAndLoadUrl(context, bgImgUrl, aiv_manmade_bg);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap extractFrame(String videoPath, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ignored) {
            }
        }
    }

    private SimpleDateFormat dateFormat;

    private String formatDate(Long createDate) {
        if (createDate == null) return "";
        if (dateFormat == null) dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(createDate);
    }
}
