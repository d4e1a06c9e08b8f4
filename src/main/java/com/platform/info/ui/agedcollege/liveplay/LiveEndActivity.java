/*
 * Shows the statistics screen for a finished live course. start puts a LivePlayInfo into the
 * Intent, and handleExtras reads it back and builds the presenter. initViews titles the toolbar
 * with it, and initData asks LiveEndPresenter for the statistics by its id 2000 ms later. The
 * answer comes back through showEndData into the five bound text views. handleExtras has to run
 * before initViews and the delayed load, since both read livePlayInfo and the load also uses
 * presenter.
 */
package com.platform.info.ui.agedcollege.liveplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.EndDataBack;
import com.platform.info.entity.LivePlayInfo;

import org.jetbrains.annotations.NotNull;

public class LiveEndActivity extends BaseActivity<LiveEndPresenter> implements LiveEndView {

    private LivePlayInfo livePlayInfo;
    public static void start(Context mContext, LivePlayInfo livePlayInfo) {
        Intent intent = new Intent(mContext, LiveEndActivity.class);
        // The key "liveinfo" must match the one read back in handleExtras, and the extra has to be
        // a LivePlayInfo for that cast to succeed.
        intent.putExtra("liveinfo",livePlayInfo);
        ActivityUtils.startActivity(intent);

    }


    private void loadEndData() {
        presenter.requestEndData(livePlayInfo.getId());
    }

    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_watchtimes)
    TextView tvWatchtimes;
    @BindView(R.id.tv_msgnum)
    TextView tvMsgnum;
    @BindView(R.id.tv_avg_watchduration)
    TextView tvAvgWatchduration;
    @BindView(R.id.tv_max_online)
    TextView tvMaxOnline;


    @Override
    public int getLayoutId() {
        return R.layout.activity_liveend;
    }

    @Override
    public void initViews() {
        setToolbarTitleText(livePlayInfo.getTitle());
    }

    @Override
    public void initData() {
        // load the end statistics after a short delay
        new Handler().postDelayed(() -> loadEndData(), 2000);


    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // The extras argument goes unused; the object is read straight from the Intent.
        livePlayInfo = (LivePlayInfo) getIntent().getSerializableExtra("liveinfo");
        presenter = new LiveEndPresenter(this);
    }

    @Override
    public void showEndData(EndDataBack livePlayInfo) {
        // The parameter shadows the field of the same name: it holds the fetched statistics, not
        // the course info.
        tvDuration.setText(livePlayInfo.getDuration());
        tvWatchtimes.setText(livePlayInfo.getNumOfWatcher());
        tvMsgnum.setText(livePlayInfo.getNumOfChat());
        tvAvgWatchduration.setText(livePlayInfo.getAvgDuration());
        tvMaxOnline.setText(livePlayInfo.getNumOfTheSameTime());
    }

    @Override
    public void onViewClick(@NonNull @NotNull View view) {

    }


}
