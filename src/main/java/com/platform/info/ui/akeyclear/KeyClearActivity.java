/*
 * Shows the current Glide cache size when the screen's views are set up and, when the clear button
 * is tapped, empties the disk and memory caches and resets the label. All cache work goes through
 * the GlideCacheUtil singleton; the presenter does nothing for this screen.
 */
package com.platform.info.ui.akeyclear;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.util.GlideCacheUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class KeyClearActivity extends BaseActivity<KeyClearPresenter> implements KeyClearView {
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.btn_clear)
    QMUIRoundButton mBtnClear;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_clear1)
    TextView mTvClear1;
    @BindView(R.id.tv_clear_context)
    TextView mTvClearContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_key_clear;
    }


    /**
     * The context is used only to build the Intent; ActivityUtils performs the actual launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, KeyClearActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setToolbarTitle(R.string.key_clear);
        // Registers mBtnClear so its taps reach onViewClick below.
        setOnClickListeners(mBtnClear);
        // The size is read only here, so the label does not change on its own after a later cache
        // change.
        mTvClear.setText(GlideCacheUtil.getInstance().getCacheSize());
    }

    @Override
    public void onViewClick(@NonNull View view) {
        if (view.getId() == R.id.btn_clear) {
            GlideCacheUtil.getInstance().clearDiskCache();
            GlideCacheUtil.getInstance().clearMemoryCache();
            // After clearing, the label is set to a fixed zero string instead of asking
            // GlideCacheUtil for the size again.
            mTvClear.setText("0.0B");

        }
    }
}
