/*
 * Binds each LiveClassListBean.ListDTO into the item_live_class_layout row: cover image, title,
 * teacher, start time, expected duration and a status badge. convert reads the bean once into
 * local values and writes them with fixed label prefixes. It chooses the badge icon and background
 * by comparing the status text with "未开始". formatStartTime turns the start time into text with a
 * date format that is created on first use and then reused across binds.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.platform.info.R;
import com.platform.info.entity.LiveClassListBean;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class LiveClassAdapter extends BaseQuickAdapter<LiveClassListBean.ListDTO, BaseViewHolder> {

    /**
     * Context from the constructor, used to load the badge drawables and for image loading.
     */
    private Context context;

    /**
     * Created lazily by formatStartTime and reused for every later row.
     */
    private SimpleDateFormat dateFormat;

    public LiveClassAdapter(Context context, List<LiveClassListBean.ListDTO> list) {
        super(R.layout.item_live_class_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveClassListBean.ListDTO bean){

        AppCompatImageView aiv_live_class_img = holder.getView(R.id.aiv_live_class_img);
        AppCompatImageView aiv_live_class_state = holder.getView(R.id.aiv_live_class_state);
        // These casts require the views to be AppCompatTextView in the layout; any other view type
        // throws ClassCastException during binding.
        TextView atv_live_class_state = (AppCompatTextView) holder.getView(R.id.atv_live_class_state);
        TextView atv_live_class_title = (AppCompatTextView) holder.getView(R.id.atv_live_class_title);
        TextView atv_live_class_start_time = (AppCompatTextView) holder.getView(R.id.atv_live_class_start_time);
        TextView atv_live_class_teacher = (AppCompatTextView) holder.getView(R.id.atv_live_class_teacher);
        TextView atv_live_class_predict_time = (AppCompatTextView) holder.getView(R.id.atv_live_class_predict_time);

        LinearLayout lay_live_class_state = holder.getView(R.id.lay_live_class_state);

        // Both pairs of badge drawables are loaded on each bind, and the status check below picks
        // one pair.
        Drawable drawable_live = ContextCompat.getDrawable(context, R.mipmap.icon_live);
        Drawable drawable_shape_live_class_living = ContextCompat.getDrawable(context, R.drawable.shape_live_class_living);

        Drawable drawable_unstart = ContextCompat.getDrawable(context, R.mipmap.icon_unstart);
        Drawable drawable_shape_live_class_un_start = ContextCompat.getDrawable(context, R.drawable.shape_live_class_un_start);

        String mediaUrl = bean.getMediaUrl();
        Long startTime = bean.getStartTime();
        String stateText = bean.getStatus();
        String titleText = bean.getTitle();
        String predictTimeText = StringUtils.formatDuration(bean.getDuration());
        String teacherText = bean.getTeacher();
        String startTimeText = formatStartTime(startTime);

        atv_live_class_title.setText(titleText);
        atv_live_class_teacher.setText("直播讲师：" + teacherText);
        atv_live_class_start_time.setText("开始时间：" + startTimeText);
        atv_live_class_predict_time.setText("预计：" + predictTimeText);

        atv_live_class_state.setText(stateText);

        // Only the exact status "未开始" gets the not-started icon and background. Every other value,
        // including null, gets the live pair.
        if ("未开始".equals(stateText)){
            aiv_live_class_state.setImageDrawable(drawable_unstart);
            lay_live_class_state.setBackground(drawable_shape_live_class_un_start);
        }else {
            aiv_live_class_state.setImageDrawable(drawable_live);
            lay_live_class_state.setBackground(drawable_shape_live_class_living);
        }

        ImageLoaderHelper.preloadAndLoadUrl(context,mediaUrl,aiv_live_class_img);

    }

    //格式化开始时间
    private String formatStartTime(Long startTime){
        // A null start time gives an empty string, so the row shows only its start-time prefix.
        if (null == startTime){
            return "";
        }
        if (null == dateFormat){
            dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        }
        // DateFormat.format accepts a Number and treats it as epoch milliseconds. The result is in
        // the device's default time zone: a four-digit year, then two-digit month and day
        // separated by dots, then 24-hour hours and minutes.
        return dateFormat.format(startTime);
    }

    /**
     * Returns a representative frame, or null on failure. The retriever is released in finally,
     * and cleanup errors are ignored.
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
}
