/*
 * Binds contribution items into feed cards showing an avatar, a name, the title or body text, a
 * date, like and favourite check boxes, and attached media. The photoAppend string decides the
 * media. It is split into image URLs, which showImages shows as one rounded image or as a
 * three-column grid. When it names an mp4, it drives a JZVideoPlayerStandard, and extractFrame
 * loads that player's thumbnail on a background thread. convert reads viewMode on every bind, so
 * set the mode before rows are bound. Like and favourite taps post a Message on the default
 * EventBus for its subscribers and flip the item's state locally.
 */
package com.platform.info.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.platform.info.R;
import com.platform.info.base.rv.BaseViewHolder;
import com.platform.info.base.rv.adapter.BaseAdapter;
import com.platform.info.base.rv.adapter.SingleAdapter;
import com.platform.info.entity.MyContribute;
import com.platform.info.ui.image.ImageActivity;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.SPManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContributeAdapter extends SingleAdapter<MyContribute.ListBean> {

    SensorManager sensorManager;
    /**
     * Display mode read on every bind: 1 shows the like, favourite, comment and share controls,
     * and any other value, including the default 0, hides them. A change only reaches rows bound
     * after it.
     */
    private int viewMode;
    JZVideoPlayer.JZAutoFullscreenListener fullscreenListener;


    public ContributeAdapter(List<MyContribute.ListBean> data) {
        super(data, R.layout.item_my_elegant_demeanour);
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getViewMode() {
        return this.viewMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContribute.ListBean item) {
        ImageView headIcon = helper.getView(R.id.iv_head);
        TextView username = helper.getView(R.id.tv_username);
        TextView content = helper.getView(R.id.tv_content);
        ImageView imageView = helper.getView(R.id.image_view);
        JZVideoPlayerStandard videoPlater = helper.getView(R.id.mJC);
        TextView time = helper.getView(R.id.tv_time);
        CheckBox cbLike = helper.getView(R.id.cb_like);
        CheckBox cbCollection = helper.getView(R.id.cb_collection);
        ImageView ivComment = helper.getView(R.id.iv_comment);
        ImageView ivShare = helper.getView(R.id.iv_share);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view2);//list
        if (viewMode == 1) {
            cbLike.setVisibility(View.VISIBLE);
            cbCollection.setVisibility(View.VISIBLE);
            ivComment.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
        } else {
            cbLike.setVisibility(View.GONE);
            cbCollection.setVisibility(View.GONE);
            ivComment.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        }
        // The author's name, not the photo, decides the avatar source. A non-empty name loads the
        // user's photo; otherwise the head icon stored through SPManager is used. item.getUser()
        // must not be null.
        if (!StringUtils.isEmpty(item.getUser().getName())) {
            ImageLoaderHelper.loadUrl(context, item.getUser().getPhoto(), headIcon);
        } else {
            ImageLoaderHelper.loadUrl(context, SPManager.getHeadIcon(), headIcon);
        }
        // This is the same name test as the avatar's, so the avatar and the name always come from
        // the same source.
        if (!StringUtils.isEmpty(item.getUser().getName())) {
            username.setText(item.getUser().getName());
        } else {
            username.setText(SPManager.getNickName());
        }
        //显示标题/内容
        content.setText(StringUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle());
        time.setText(item.getDate());
        //是否点赞
        if (StringUtils.equals("1", item.getArticleZanState())) {
            cbLike.setChecked(true);
        } else {
            cbLike.setChecked(false);
        }
        //是否收藏
        if (StringUtils.equals("1", item.getArticleCollectionState())) {
            cbCollection.setChecked(true);
        } else {
            cbCollection.setChecked(false);
        }
        //处理图片
        if (StringUtils.isEmpty(item.getPhotoAppend())) {
            imageView.setVisibility(View.GONE);
            videoPlater.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The single view is shown first. showImages hides it again when the list has more
            // than one URL, and the video branch hides it too.
            imageView.setVisibility(View.VISIBLE);

            List<String> list = new ArrayList<>();
            // The checks run in order: "|", then ",", then "mp4", then a lone URL. For example,
            // "a.jpg|b.jpg|c.jpg" gives three URLs and a grid, "a.jpg,b.jpg" gives two, "clip.mp4"
            // goes to the player, and "a.jpg" becomes a one-item list. A value such as "a|b,c" is
            // split only on "|", into "a" and "b,c".
            if (item.getPhotoAppend().contains("|")) {
                videoPlater.setVisibility(View.GONE);
                // split takes a regex, so the pipe is escaped; an unescaped "|" would match the
                // empty string and split between every character.
                String[] arr = item.getPhotoAppend().split("\\|");
                for (int i = 0; i < arr.length; i++) {
                    list.add(arr[i]);
                }
                showImages(imageView, recyclerView, list);
            } else if (item.getPhotoAppend().contains(",")) {
                videoPlater.setVisibility(View.GONE);
                String[] arr = item.getPhotoAppend().split(",");
                for (int i = 0; i < arr.length; i++) {
                    list.add(arr[i]);
                }
                showImages(imageView, recyclerView, list);
            } else if (item.getPhotoAppend().contains("mp4")) {
                //视频
                item.setPhotoAppend(com.platform.info.util.StringUtils.identity(item.getPhotoAppend()));
                // By this point the value returned by the util StringUtils.identity has been
                // written back into the item, so the player, the thumbnail and any later bind of
                // this item all use it.
                imageView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                videoPlater.setVisibility(View.VISIBLE);
                videoPlater.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // These JZVideoPlayer settings are static, so they apply to every player in the
                // process, not just this row.
                JZVideoPlayer.setVideoImageDisplayType(0);
                JZVideoPlayer.TOOL_BAR_EXIST = false;
                videoPlater.setUp(item.getPhotoAppend(), 1, "");
                // The URL is kept in a final local for the worker thread and is also stored as the
                // thumbnail view's tag under R.id.mJC, the key checked when the frame arrives.
                final String thumbUrl = item.getPhotoAppend();
                videoPlater.thumbImageView.setTag(R.id.mJC, thumbUrl);
                // Frame extraction can block on I/O, so it runs off the main thread, and a new
                // thread is started on each bind of a video row.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = extractFrame(thumbUrl,
                                videoPlater.thumbImageView.getMaxWidth(), videoPlater.thumbImageView.getMaxHeight());
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The row may have been rebound to another video while the frame
                                // was loading. The tag comparison drops the bitmap unless the view
                                // still belongs to this URL. A null bitmap from a failed
                                // extraction clears the thumbnail.
                                if (thumbUrl.equals(videoPlater.thumbImageView.getTag(R.id.mJC))) {
                                    videoPlater.thumbImageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }).start();
                // A widthRatio of 4 and a heightRatio of 3 give the player a 4:3 shape.
                videoPlater.widthRatio = 4;
                videoPlater.heightRatio = 3;
                JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
            } else {
                // A single URL with no separator and no mp4 is shown as a one-image list.
                videoPlater.setVisibility(View.GONE);
                list.add(item.getPhotoAppend());
                showImages(imageView, recyclerView, list);
            }
        }

        // A fresh lambda is attached to the two check boxes on every bind, and it captures this
        // bind's item and boxes.
        addClickListeners(v -> {
            Message msg;
            switch (v.getId()) {
                case R.id.cb_like:
                    msg = new Message();
                    msg.what = R.id.msg_praise;
                    msg.obj = item.getId();
                    // arg1 carries the state before the toggle, so "1" sends 1 and "0" sends 0.
                    // The state string must be numeric for Integer.valueOf.
                    msg.arg1 = Integer.valueOf(item.getArticleZanState());//当前点赞状态
                    EventBus.getDefault().post(msg);
                    // After posting, the local state and the box are flipped; for example "1"
                    // becomes "0" and the box is unchecked, so rebinding the row shows the new
                    // state without a reload.
                    if (StringUtils.equals("1", item.getArticleZanState())) {
                        cbLike.setChecked(false);
                        item.setArticleZanState("0");
                    } else {
                        cbLike.setChecked(true);
                        item.setArticleZanState("1");
                    }
                    break;
                case R.id.cb_collection:
                    msg = new Message();
                    msg.what = R.id.msg_collect;
                    msg.obj = item.getId();
                    // Favourites use the same pattern: arg1 holds the state before the flip, and
                    // msg_collect identifies the event.
                    msg.arg1 = Integer.valueOf(item.getArticleCollectionState());//当前收藏状态
                    EventBus.getDefault().post(msg);
                    if (StringUtils.equals("1", item.getArticleCollectionState())) {
                        cbCollection.setChecked(false);
                        item.setArticleCollectionState("0");
                    } else {
                        cbCollection.setChecked(true);
                        item.setArticleCollectionState("1");
                    }
                    break;
            }
        }, cbLike, cbCollection);
    }

    /**
     * Shows image URLs either in the single ImageView or in the grid RecyclerView. An empty or
     * null list returns without touching either view. data must be an ArrayList because the click
     * handlers cast it when they open ImageActivity with the full list and the tapped index.
     */
    public void showImages(ImageView ivSimple,
                           RecyclerView recyclerView,
                           List<String> data) {
        if (ObjectUtils.isEmpty(data)) {
            return;
        }

        // With one URL, the rounded image goes in the single view and a tap opens the viewer at
        // index 0.
        if (data.size() == 1) {
            ivSimple.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ImageLoaderHelper.loadUrlRounded(context, data.get(0), ivSimple);
            ivSimple.setOnClickListener(v -> ImageActivity.start(context, (ArrayList<String>) data, 0));
        } else {
            // With two or more URLs, a new ImageAdapter and a new three-column GridLayoutManager
            // are made on each bind. Five URLs, for example, fill a row of three and a row of two,
            // and tapping the fourth opens the viewer at position 3.
            ivSimple.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            BaseAdapter adapter = new ImageAdapter(data, 1);
            adapter.setOnItemClickListener((view, position)
                    -> ImageActivity.start(context, (ArrayList<String>) data, position));
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
    }

    /**
     * 获取视频缩略图.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap extractFrame(String videoPath, int width, int height) {
        // Returns the frame picked by getFrameAtTime, or null when setDataSource or frame
        // retrieval throws a RuntimeException. The finally block releases the retriever on both
        // paths.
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
                // A failure during release is swallowed so it cannot replace the frame or null
                // already being returned.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
    }

}
