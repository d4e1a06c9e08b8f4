/*
 * Opens the comment-detail screen through ActivityUtils and sets its layout and toolbar title.
 * initViews creates a CommentDetailPresenter bound to this activity. The extras, click and data
 * hooks have empty bodies, so the screen only shows its layout.
 */
package com.platform.info.ui.commentdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;

public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter> implements CommentDetailView {

    public static void start(Context context) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initViews() {
        // The presenter is created before the title is set, and it holds this activity as its
        // view.
        presenter = new CommentDetailPresenter(this);
        setToolbarTitle(R.string.comment_detail);
    }

    @Override
    public void handleExtras(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onViewClick(@NonNull View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void initData() {

    }
}
