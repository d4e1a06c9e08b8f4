/*
 * Binds achievement detail items into item_achievement_detail_layout rows, with the item's type
 * string choosing the layout. TEXT renders HTML in a web view, PHOTO shows a one-, two- or
 * three-image grid, and VIDEO sets up a player. The player's thumbnail is pulled on a background
 * thread and posted back through the activity. Whether a description is expanded lives on the
 * item's isShow flag; clicking the toggle flips it and reports the row position to the Listener,
 * which must rebind the row for the new length limit to show. getItemViewType gives each position
 * its own view type.
 */
package com.platform.info.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.platform.info.R;
import com.platform.info.entity.AchievementDetailBean;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PinyinUtils;
import com.platform.info.widget.MeasuredWebView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class AchievementDetailAdapter extends BaseQuickAdapter<AchievementDetailBean.ItemsDTO, BaseViewHolder> {

    /**
     * Serves as the context for image loading and as the UI thread target in playVideo, which
     * posts the thumbnail with runOnUiThread.
     */
    private Activity activity;

    /**
     * Left null until formatDate first needs it.
     */
    private SimpleDateFormat dateFormat;

    /**
     * May be null; the toggle click then flips the flag without notifying anyone.
     */
    private Listener listener;

    public AchievementDetailAdapter(Activity activity, List<AchievementDetailBean.ItemsDTO> list, Listener listener) {
        super(R.layout.item_achievement_detail_layout, list);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AchievementDetailBean.ItemsDTO item) {
        final LinearLayout layAuthor = (LinearLayout) helper.getView(R.id.ll_author);
        final LinearLayout layBottom = (LinearLayout) helper.getView(R.id.ll_bottom);
        final AppCompatImageView civAvatar = (AppCompatImageView) helper.getView(R.id.civ_head);
        final AppCompatTextView atvName = (AppCompatTextView) helper.getView(R.id.atv_name);
        final LinearLayout layOpenClose = (LinearLayout) helper.getView(R.id.ll_open_close);
        final AppCompatTextView atvDesc = (AppCompatTextView) helper.getView(R.id.atv_desc);
        final AppCompatTextView atvFold = (AppCompatTextView) helper.getView(R.id.atv_fold);
        final AppCompatImageView civOpenClose = (AppCompatImageView) helper.getView(R.id.civ_open_close);
        final AppCompatTextView atvTime = (AppCompatTextView) helper.getView(R.id.atv_time);
        final AppCompatTextView atvComment = (AppCompatTextView) helper.getView(R.id.atv_comment);
        final MeasuredWebView tvContent = (MeasuredWebView) helper.getView(R.id.tv_content);
        final LinearLayout layImgOne = (LinearLayout) helper.getView(R.id.lay_img_one);
        final AppCompatImageView ivImgOneOne = (AppCompatImageView) helper.getView(R.id.aiv_img_one_one);
        final AppCompatImageView ivImgOneTwo = (AppCompatImageView) helper.getView(R.id.aiv_img_one_two);
        final AppCompatImageView ivImgOneThree = (AppCompatImageView) helper.getView(R.id.aiv_img_one_three);
        final LinearLayout layImgTwo = (LinearLayout) helper.getView(R.id.lay_img_two);
        final AppCompatImageView ivImgTwoOne = (AppCompatImageView) helper.getView(R.id.aiv_img_two_one);
        final AppCompatImageView ivImgTwoTwo = (AppCompatImageView) helper.getView(R.id.aiv_img_two_two);
        final AppCompatImageView ivImgOne = (AppCompatImageView) helper.getView(R.id.aiv_img_one);
        final JZVideoPlayerStandard videoplayer = (JZVideoPlayerStandard)helper.getView(R.id.mJC);

        List<String> filePathList = item.getMediaList();
        String type = item.getType();
        String avatarUrl = item.getAvatar();
        // Header, name and author fall back to empty strings, so the HTML building and length
        // checks below never see null; avatar, date and media list are used as returned.
        String content = item.getHeader() == null ? "" : item.getHeader();
        String desc = (item.getName() == null ? "" : item.getName());
        String name = item.getAuthor() == null ? "" : item.getAuthor();
        Integer replyCount = item.getNumOfMessage();
        String publishDate = item.getPublishDate();
        atvComment.setText(replyCount + "");
        atvName.setText(name);
        ImageLoaderHelper.loadUrl(activity, avatarUrl, civAvatar);
        atvTime.setText(publishDate);

        // 设置展开折叠
        if (item.isShow) {
            // The length filter also trims text passed to setText later in this bind, so a
            // 150-character description shows its first 100 characters when collapsed and all of
            // it, up to 10000, when expanded.
            atvDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});
            atvFold.setText("收起");
            civOpenClose.setImageResource(R.drawable.ic_arrow_up);
        } else {
            atvDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            atvFold.setText("展开");
            civOpenClose.setImageResource(R.drawable.ic_arrow_down);
        }
        // Hidden on every bind; only the PHOTO and VIDEO branches show it again, and only when the
        // description is longer than the 100-character collapsed limit.
        layOpenClose.setVisibility(View.GONE);
        // 展开折叠点击事件
        layOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the item, so the state survives rebinding; the position is
                // read at click time, so it reflects where the row is now.
                item.isShow = !item.isShow;
                if (listener != null)
                    listener.onItemToggled(helper.getAdapterPosition());
            }
        });
        // A null type throws NullPointerException here; a value matching no case leaves the media
        // views as the layout set them, apart from the toggle hidden above.
        switch (type) {
            case "TEXT":
                atvDesc.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                layAuthor.setVisibility(View.GONE);
                layBottom.setVisibility(View.GONE);
                // The body font size is the font size level times two plus 16 pixels, so level 2
                // gives 20px; the img replace runs on the formatted HTML and caps each image at
                // 90% width.
                tvContent.loadDataWithBaseURL(null,
                        PinyinUtils.formatHtml(
                                "<!doctype html>\n" +
                                        "<html>\n" +
                                        "<head></head>\n" + "<body style=\"font-size: "
                                        + (FormatUtils.getFontSizeLevel() * 2 + 16) + "px\">" + content + "</body>\n" +
                                        "</html>").replace("<img", "<img style='max-width:90%;height:auto;'"), "text/html", "UTF-8", null);
                layImgOne.setVisibility(View.GONE);
                layImgTwo.setVisibility(View.GONE);
                ivImgOne.setVisibility(View.GONE);
                videoplayer.setVisibility(View.GONE);
                break;
            case "PHOTO":
                atvDesc.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                layAuthor.setVisibility(View.VISIBLE);
                layBottom.setVisibility(View.VISIBLE);
                if (desc.length() > 100) {
                    layOpenClose.setVisibility(View.VISIBLE);
                }
                atvDesc.setText(desc);
                if (filePathList != null) {
                    int size = filePathList.size();
                    // Sizes 1, 2 and 3 each reveal a matching container; an empty list or one with
                    // more than three paths reveals none.
                    if (size == 1) {
                        ivImgOne.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.preloadAndLoadUrl(activity, filePathList.get(0), ivImgOne);
                    } else if (size == 2) {
                        layImgTwo.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.preloadAndLoadUrl(activity, filePathList.get(0), ivImgTwoOne);
                        ImageLoaderHelper.preloadAndLoadUrl(activity, filePathList.get(1), ivImgTwoTwo);
                    } else if (size == 3) {
                        layImgOne.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.preloadAndLoadUrl(activity, filePathList.get(0), ivImgOneOne);
                        ImageLoaderHelper.preloadAndLoadUrl(activity, filePathList.get(1), ivImgOneTwo);
                        ImageLoaderHelper.preloadAndLoadUrl(activity, filePathList.get(2), ivImgOneThree);
                    }
                } else {
                    // A null media list hides every media container, including the video player.
                    layImgOne.setVisibility(View.GONE);
                    layImgTwo.setVisibility(View.GONE);
                    ivImgOne.setVisibility(View.GONE);
                    videoplayer.setVisibility(View.GONE);
                }
                break;
            case "VIDEO":
                atvDesc.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                layAuthor.setVisibility(View.VISIBLE);
                layBottom.setVisibility(View.VISIBLE);
                if (desc.length() > 100) {
                    layOpenClose.setVisibility(View.VISIBLE);
                }
                atvDesc.setText(desc);
                // Only the first media path is played; an empty or null list leaves the player as
                // the layout set it.
                if(filePathList != null&&filePathList.size() > 0){
                    playVideo(videoplayer, filePathList.get(0));
                }
                break;
        }
    }

    /**
     * Sets up JavaScript, zoom, DOM storage, a web client and cookies on the given view; where two
     * calls change the same setting, the later one stays in effect.
     */
    private void configureWebView(final MeasuredWebView webView) {

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);

        settings.setBlockNetworkImage(true);

        settings.setAllowFileAccess(true);

        settings.setSaveFormData(true);

        settings.setGeolocationEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Replaces the NARROW_COLUMNS value set on the line before, so SINGLE_COLUMN is what the
        // view uses.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view itself load each clicked link.
                return false;
            }

        };
        webView.setWebViewClient(webViewClient);

        WebChromeClient chromeClient = new WebChromeClient();

        webView.setWebChromeClient(chromeClient);
        // Runs only on API levels above 21, letting HTTP resources load inside an HTTPS page.
        if(Build.VERSION.SDK_INT>21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Undoes the block set earlier, so network images load.
        webView.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * 播放视频
     */
    private void playVideo(final JZVideoPlayerStandard videoPlayer, final String url) {
        videoPlayer.setVisibility(View.VISIBLE);

        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 视频图像 展示类型
        JZVideoPlayer.setVideoImageDisplayType(0);
        // This flag and FULLSCREEN_ORIENTATION are static, so their values apply to every
        // JZVideoPlayer, not just this row's.
        JZVideoPlayer.TOOL_BAR_EXIST = false;
        // Passes the URL, the mode value 1 and a single empty-string extra object.
        videoPlayer.setUp(
                url,
                1, new Object[]{""});

        // 创建线程
        Thread loadThumbnailThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Frame extraction opens the video source and can block, so it runs on this
                // thread; the thumbnail view's max width and height are passed along.
                final Bitmap thumbnailBitmap = extractVideoFrame(url, videoPlayer.thumbImageView.getMaxWidth(), videoPlayer.thumbImageView.getMaxHeight());
                // Views may only be changed on the UI thread, so the bitmap is set there; a null
                // result from a failed extraction leaves the thumbnail empty.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayer.thumbImageView.setImageBitmap(thumbnailBitmap);
                    }
                });
            }
        });
        loadThumbnailThread.start();
        // Sets a 4:3 width-to-height ratio on this player.
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
    }

    /**
     * Returns an empty string for a null time; otherwise formats it as year-month-day with the
     * formatter built on first call.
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

    /**
     * Implemented by the adapter's owner, which receives the adapter position of a row whose
     * toggle was clicked after that item's isShow flag has already flipped.
     */
    public interface Listener {
        void onItemToggled(int position);
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
