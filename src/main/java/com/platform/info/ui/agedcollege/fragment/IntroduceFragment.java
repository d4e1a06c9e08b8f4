/*
 * Shows the title, the teacher and an HTML introduction in a WebView for either a recorded video
 * or a live session. For a video, initData fills the views once from VideoPlayActivity.videoInfo.
 * For a live session, the views are filled when the introducefragment sync message arrives,
 * reading LivePlayActivity.livePlayInfo. Both paths wrap the text in the same page template.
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class IntroduceFragment extends BaseFragment {
    /**
     * Keeps the latest raw introduction HTML, before it is wrapped in the page template.
     */
    private String introduceHtml = "";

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
    @BindView(R.id.wv_introduce)
    WebView wvContent;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduce;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The WebView is set up before any content is loaded, so the video path and the later live
        // path both use the same settings.
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.setHorizontalScrollBarEnabled(false);
        wvContent.setVerticalScrollBarEnabled(false);
        wvContent.setBackgroundColor(Color.parseColor("#F8F8F8"));
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from following links, so tapped links do not
                // navigate away from the introduction.
                return true;
            }
        });

        if(getActivity() instanceof VideoPlayActivity){
            tvTitleValue.setText(((VideoPlayActivity)getActivity()).videoInfo.getTitle());
            // Recorded content hides the whole teacher row; every other type shows the teacher
            // name.
            if(((VideoPlayActivity)getActivity()).videoInfo.getType().equals(NewModuleTypeEnum.RECORD.getName())){
                llTeacher.setVisibility(View.GONE);
            }else{
                tvTeacherValue.setText(((VideoPlayActivity)getActivity()).videoInfo.getTeacher());
                llTeacher.setVisibility(View.VISIBLE);
            }
            introduceHtml = ((VideoPlayActivity)getActivity()).videoInfo.getIntroduce();
            // The body font size is getTextSizeOffset() * 2 + 16 px; for example, an offset of 2
            // gives 20px. Each <img gets an inline max-width of 100% so images shrink to the view
            // width, and all newlines are removed after PinyinUtils.convert.
            String html = PinyinUtils.convert("<!doctype html>\n<html>\n<head></head>\n<body style=\"font-size: "
                    + (FormatUtils.getTextSizeOffset() * 2 + 16) + "px\">" + introduceHtml + "</body>\n</html>")
                    .replace("<img","<img style='max-width:100%;height:auto;'").replaceAll("\n","");
            // The null base URL means the page is loaded from the string alone, with no origin for
            // relative links.
            wvContent.loadDataWithBaseURL(null,html,"text/html","UTF-8",null);
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onViewClick(@NonNull View view) {

    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        switch (msg.what){
            case R.id.msg_agedcollege_sync_introducefragment:
                // Only a live host reacts here, and the teacher row is always shown for live
                // sessions.
                if(getActivity() instanceof LivePlayActivity){
                    tvTitleValue.setText(LivePlayActivity.livePlayInfo.getTitle());
                    tvTeacherValue.setText(LivePlayActivity.livePlayInfo.getTeacher());
                    llTeacher.setVisibility(View.VISIBLE);
                    introduceHtml = LivePlayActivity.livePlayInfo.getSummary();
                    String html = PinyinUtils.convert("<!doctype html>\n<html>\n<head></head>\n<body style=\"font-size: "
                            + (FormatUtils.getTextSizeOffset() * 2 + 16) + "px\">" + introduceHtml + "</body>\n</html>")
                            .replace("<img","<img style='max-width:100%;height:auto;'").replaceAll("\n","");
                    wvContent.loadDataWithBaseURL(null,html,"text/html","UTF-8",null);
                }
                break;
        }
    }

    /**
     * Parses the HTML with Jsoup, sets a full-width, auto-height style on every img element, and
     * returns the serialized document. HTML with no images comes back re-serialized but otherwise
     * unchanged.
     */
    private String addImageStyle(String introduceHtml) {
        Document doc = Jsoup.parse(introduceHtml);
        ArrayList<Element> elements = doc.select("img");
        if(elements.size()>0){
            for (Element element:elements) {
                element.attr("style", "width: 100%;height:auto");
            }
        }
        return doc.toString();
    }
}
