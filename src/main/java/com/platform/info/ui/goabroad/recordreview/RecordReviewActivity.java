/*
 * Shows a read-only filing record. The record id and a secret flag arrive as intent extras.
 * initViews sets up the views and asks RecordReviewPresenter to load the record detail, and the
 * presenter then calls showRecordDetail on the main thread to fill the text fields, the signature
 * image and the image grid. The grid adapter and showRecordDetail share imageList, so adding to
 * that list and notifying the adapter is what updates the grid. The submit button only closes the
 * screen.
 */
package com.platform.info.ui.goabroad.recordreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.adapter.ShowImageGridAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.NewApplyRecordDetail;
import com.platform.info.entity.RecordImageBean;
import com.platform.info.util.ApplyGoAbroadUtil;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.ScreenUtils;
import com.platform.info.widget.RecycleViewDivider;

import java.util.ArrayList;

public class RecordReviewActivity extends BaseActivity<RecordReviewPresenter> implements RecordReviewView {
    //申请版主键ID
    private String recordId;
    //是否是密级人员备案
    private boolean isSecret;
    private ShowImageGridAdapter imageAdapter;
    /**
     * The adapter is given this same list object. showRecordDetail adds to it and then calls
     * notifyDataSetChanged, which is how new images reach the grid.
     */
    private ArrayList<RecordImageBean> imageList = new ArrayList<>();

    @BindView(R.id.stv_submit)
    TextView stv_submit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_secret)
    LinearLayout ll_secret;
    @BindView(R.id.ll_reportway_other)
    LinearLayout ll_reportway_other;
    @BindView(R.id.tv_title_passport)
    TextView tv_title_passport;
    @BindView(R.id.tv_title_reason_duration)
    TextView tv_title_reason_duration;
    @BindView(R.id.tv_title_responsible_man)
    TextView tv_title_responsible_man;
    @BindView(R.id.tv_title_handin)
    TextView tv_title_handin;
    @BindView(R.id.tv_reportway)
    TextView tv_reportway;
    @BindView(R.id.et_reportway_notes)
    TextView et_reportway_notes;
    @BindView(R.id.et_goabroad_situation)
    TextView et_goabroad_situation;
    @BindView(R.id.et_goabroad_passport)
    TextView et_goabroad_passport;
    @BindView(R.id.et_goabroad_reason_duration)
    TextView et_goabroad_reason_duration;
    @BindView(R.id.et_goabroad_responsible_man)
    TextView et_goabroad_responsible_man;
    @BindView(R.id.et_goabroad_handin)
    TextView et_goabroad_handin;
    @BindView(R.id.et_goabroad_notes)
    TextView et_goabroad_notes;
    //上传的签名
    @BindView(R.id.iv_signature)
    ImageView mIvSignature;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;

    /**
     * Puts the record id under "id" and the flag under "issecret", the same keys handleExtras
     * reads back. context is used only to build the intent; the launch itself goes through
     * ActivityUtils.
     */
    public static void start(Context context, String recordId, boolean isSecret) {
        Intent intent = new Intent(context, RecordReviewActivity.class);
        intent.putExtra("id", recordId);
        intent.putExtra("issecret", isSecret);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initViews() {
        presenter = new RecordReviewPresenter(this);
        setToolbarTitleText("人员备案表");

        // recordId is set by handleExtras. When it is null or empty the method stops after the
        // toast, so no load is requested and the grid never gets its layout manager or adapter.
        if (StringUtils.isEmpty(recordId)) {
            ToastUtils.showShort("数据错误");
            return;
        }

        // Secret filings show the extra section and the signature row; other filings hide both.
        if (isSecret) {
            ll_secret.setVisibility(View.VISIBLE);
            ll_sign.setVisibility(View.VISIBLE);
        } else {
            ll_secret.setVisibility(View.GONE);
            ll_sign.setVisibility(View.GONE);
        }
        // Only these three titles get the required star; the responsible-person title keeps its
        // plain text.
        markRequired(tv_title_passport);
        markRequired(tv_title_reason_duration);
        markRequired(tv_title_handin);

        // The result is delivered later through the main-thread scheduler, so it is handled after
        // this method returns, by which time the adapter below exists.
        presenter.loadRecordDetail(recordId, "3");

        setOnClickListeners(new View[]{stv_submit});

        // Both callbacks are empty, so tapping or deleting an image has no effect on this screen.
        imageAdapter = new ShowImageGridAdapter(activity, imageList, 99, new ShowImageGridAdapter.Listener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemDelete(View view, int position) {

            }
        });
        // The grid has three columns, with a 10 dp white divider converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, (int) ScreenUtils.dp2px(activity, 10.0F), getResources().getColor(android.R.color.white)));
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_review;
    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.stv_submit:
                // Submit sends nothing; it only finishes the activity.
                finish();
                break;
        }
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // Reads from getIntent() rather than from the passed bundle. A missing issecret extra
        // counts as secret because the default is true.
        recordId = getIntent().getStringExtra("id");
        isSecret = getIntent().getBooleanExtra("issecret", true);
    }

    @Override
    public void initData() {

    }

    //初始化界面展示
    @Override
    public void showRecordDetail(NewApplyRecordDetail recordDetail) {
        // Without a filing detail nothing is filled in, and the views keep whatever text they
        // already had.
        if (recordDetail.getFilingDetail() != null) {
            tv_reportway.setText(ApplyGoAbroadUtil.describeVisitType(recordDetail.getFilingDetail().getReportWay()));
            et_reportway_notes.setText(recordDetail.getFilingDetail().getOtherRemark());
            // The other-notes row is shown only when the mapped label, trimmed, is exactly "其他".
            if (tv_reportway.getText().toString().trim().equals("其他")) {
                ll_reportway_other.setVisibility(View.VISIBLE);
            } else {
                ll_reportway_other.setVisibility(View.GONE);
            }
            et_goabroad_situation.setText(recordDetail.getFilingDetail().getOutDescription());
            et_goabroad_passport.setText(recordDetail.getFilingDetail().getOutCardNoDetail());
            et_goabroad_reason_duration.setText(recordDetail.getFilingDetail().getOutReasonAndTime());
            et_goabroad_responsible_man.setText(recordDetail.getFilingDetail().getOutUnitName());
            et_goabroad_handin.setText(recordDetail.getFilingDetail().getBackTimeAndUpDetail());
            et_goabroad_notes.setText(recordDetail.getFilingDetail().getRemark());
            ImageLoaderHelper.preloadAndLoadUrl(activity, recordDetail.getFilingDetail().getSignAppend(), mIvSignature);
            // Attachment paths arrive as one string separated by a literal "|", which must be
            // escaped because split takes a regex. Empty pieces are skipped, so "a.jpg||b.jpg"
            // yields two images.
            String[] paths = recordDetail.getFilingDetail().getDetailAppend().split("\\|");
            for (int i = 0; i < paths.length; i++) {
                if (!com.platform.info.util.StringUtils.isEmpty(paths[i])) {
                    imageList.add(new RecordImageBean("", paths[i], true));
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    // 在标题后追加红色的 "*"，标记为必填项
    private void markRequired(TextView tv) {
        // The star's index equals the trimmed title's length, so the colour span covers only the
        // star. For "护照" the text becomes "护照*" and the span is [2, 3).
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tv.getText().toString().trim() + "*");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#CF3E40")), tv.getText().toString().trim().length(), tv.getText().toString().trim().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }
}
