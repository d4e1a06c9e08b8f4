/*
 * Shows a course's title, teacher and HTML introduction inside the video and live playback
 * screens. For a VideoPlayActivity host, initData fills the views at once from its videoInfo. For
 * a LivePlayActivity host nothing appears until a msg_agedcollege_sync_introducefragment message
 * arrives, and the values then come from its livePlayInfo. Both paths wrap the text in a small
 * HTML page sized by FormatUtils.getTextSizeOffset, pass it through PinyinUtils.convertText, cap
 * image widths, strip newlines and load it into the WebView.
 */
package com.platform.info.ui.agedcollege.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.platform.info.R;
import com.platform.info.base.BaseFragment;
import com.platform.info.entity.enums.NewModuleTypeEnum;
import com.platform.info.ui.agedcollege.liveplay.LivePlayActivity;
import com.platform.info.ui.agedcollege.videoplay.VideoPlayActivity;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.PinyinUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

//直播、视频播放页面中的课程简介
public class IntroduceLiveFragment extends BaseFragment {



    @BindView(R.id.tv_title_key)
    TextView tvTitleKey;
    @BindView(R.id.tv_title_value)
    TextView tvTitleValue;
    @BindView(R.id.tv_teacher_key)
    TextView tvTeacherKey;
    @BindView(R.id.tv_teacher_value)
    TextView tvTeacherValue;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.wv_introduce)
    WebView wvContent;
    /**
     * Raw introduction or summary text, without the HTML wrapper, from whichever path last filled
     * the page; empty until then.
     */
    private String introduceText = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduce_live;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only initData configures the WebView, so content loaded later by onMessageEvent uses
        // these same settings.
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.setHorizontalScrollBarEnabled(false);
        wvContent.setVerticalScrollBarEnabled(false);
        wvContent.setBackgroundColor(Color.parseColor("#F8F8F8"));
        wvContent.setWebViewClient(new WebViewClient() {
            // Returning true consumes every navigation request, so tapping a link in the
            // introduction leaves the page as it is.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // Only a VideoPlayActivity host is filled here; any other host, including
        // LivePlayActivity, stays empty until onMessageEvent handles the sync message.
        if (getActivity() instanceof VideoPlayActivity) {
            tvTitleValue.setText(((VideoPlayActivity) getActivity()).videoInfo.getTitle());
            // A video whose type equals the name of NewModuleTypeEnum.RECORD hides the teacher
            // row; any other type shows it with the teacher value.
            if (((VideoPlayActivity) getActivity()).videoInfo.getType().equals(NewModuleTypeEnum.RECORD.getName())) {
                llTeacher.setVisibility(View.GONE);
            } else {
                tvTeacherValue.setText(((VideoPlayActivity) getActivity()).videoInfo.getTeacher());
                llTeacher.setVisibility(View.VISIBLE);
            }
            // The size is 16px plus twice the offset, so an offset of 1 gives 18px and -1 gives
            // 14px; the introduction goes into the body as raw HTML.
            String html = "<!doctype html>\n" +
                    "<html>\n" +
                    "<head></head>\n" +
                    "<body style=\"font-size: " + (16 + 2 * FormatUtils.getTextSizeOffset()) + "px\">" + ((VideoPlayActivity) getActivity()).videoInfo.getIntroduce() + "</body>\n" +
                    "</html>";
            introduceText = ((VideoPlayActivity) getActivity()).videoInfo.getIntroduce();
            html = PinyinUtils.convertText(html);
            // A plain text replace adds max-width:100% and height:auto to every img tag, so wide
            // images shrink to the WebView width and keep their aspect ratio; a tag that already
            // has a style attribute ends up with two, and HTML parsing keeps the first.
            String img_width = html.replace("<img", "<img style='max-width:100%;height:auto;'");
            // All newlines are removed from the document before it is handed to the WebView.
            html = img_width.replaceAll("\n", "");
            // With a null base URL the page's base is about:blank, so relative image paths do not
            // resolve.
            wvContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        }
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        switch (msg.what) {
            case R.id.msg_agedcollege_sync_introducefragment:
                // The sync message is ignored unless the host is a LivePlayActivity; then the
                // teacher row is always shown and the summary fills the page.
                if (getActivity() instanceof LivePlayActivity) {
                    tvTitleValue.setText(((LivePlayActivity) getActivity()).livePlayInfo.getTitle());
                    tvTeacherValue.setText(((LivePlayActivity) getActivity()).livePlayInfo.getTeacher());
                    llTeacher.setVisibility(View.VISIBLE);
                    String html = "<!doctype html>\n" +
                            "<html>\n" +
                            "<head></head>\n" +
                            "<body style=\"font-size: " + (16 + 2 * FormatUtils.getTextSizeOffset()) + "px\">" + ((LivePlayActivity) getActivity()).livePlayInfo.getSummary() + "</body>\n" +
                            "</html>";
                    introduceText = ((LivePlayActivity) getActivity()).livePlayInfo.getSummary();

                    html = PinyinUtils.convertText(html);
                    String img_width = html.replace("<img", "<img style='max-width:100%;height:auto;'");


                    html = img_width.replaceAll("\n", "");

                    wvContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                }
                break;
        }

    }
    private String setImagesWidth(String openTag) {
        Document doc = Jsoup.parse(openTag);
        ArrayList<Element> imgList = doc.select("img");
        if (imgList.size() > 0) {
            for (Element element : imgList) {
                element.attr("style", "width: 100%;height:auto");
            }
        }
        return doc.toString();
    }
    @Override
    public void onVisible() {

    }

    @Override
    public void onViewClick(@NonNull @NotNull View v) {

    }
}
