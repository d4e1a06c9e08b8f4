/*
 * The settings screen: initViews titles the toolbar and hands both entries to BaseActivity's
 * shared click listener, so each tap arrives in onViewClick, which picks the screen to open by the
 * tapped view's id.
 */
package com.platform.info.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.ui.akeyclear.KeyClearActivity;
import com.platform.info.ui.fontsize.FontSizeActivity;

/**
 * 设置: opened from Me; its entries open the font size and the clear-cache screens.
 */
public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        setToolbarTitleText("设置");
        // findViewById returns null for an id missing from the layout, and setOnClickListeners
        // skips nulls, so a missing entry is simply left without a listener.
        setOnClickListeners(findViewById(R.id.tv_font_size), findViewById(R.id.tv_key_clear));
    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.tv_font_size:
                // activity is set in BaseActivity.onCreate before initViews runs, so it is never
                // null by the time a click arrives.
                FontSizeActivity.launch(activity);
                break;
            case R.id.tv_key_clear:
                KeyClearActivity.start(activity);
                break;
            default:
                break;
        }
    }
}
