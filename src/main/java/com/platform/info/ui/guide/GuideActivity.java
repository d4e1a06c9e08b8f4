/*
 * Shows the activity_guide layout and does nothing else: its extras, views, data and click hooks
 * are all left empty, and start() opens it from any Context.
 */
package com.platform.info.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    /**
     * Builds an explicit Intent for this screen and lets ActivityUtils launch it; the Context is
     * used only to build the Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(@NonNull View view) {

    }

}
