package com.platform.info.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.Comment;
import com.platform.info.entity.FixedComment;
import com.platform.info.entity.OnlineDeal;
import com.platform.info.entity.Praise;

/**
 * 说明：网页页面，打开传入的地址。标题取网页自己的标题。
 */
public class WebActivity extends BaseActivity<WebRecordLinkPresenter> implements WebRecordLinkView {

    /**
     * The online-deal row that was tapped; OnlineDealActivity sets it before start.
     */
    public static OnlineDeal.ListBean sharedDeal;

    private WebView mWebView;
    private String url;

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    /**
     * type names where the page was opened from, such as "question" for an online-deal question.
     */
    public static void start(Context context, String url, String type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        url = extras == null ? null : extras.getString("url");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        presenter = new WebRecordLinkPresenter(this);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page rather than in another browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setToolbarTitleText(title);
            }
        });
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // The pages opened here show no record link, so the presenter's comment and praise results
    // have nothing to update.
    @Override
    public void showComment(Comment comment) {
    }

    @Override
    public void showFixedComment(FixedComment fixedComment) {
    }

    @Override
    public void showLikeResult(Praise praise) {
    }

    @Override
    public void showCommentPosted(Praise praise) {
    }

    @Override
    public void showCollectResult(Praise praise) {
    }
}
