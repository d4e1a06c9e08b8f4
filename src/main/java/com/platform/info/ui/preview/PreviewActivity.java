/*
 * Shows a read-only preview of one of two application forms, chosen by previewType: 1 fills the
 * 因私出国（境）申请 template and 2 fills the 兼职履职情况报告 template. start packs the type, an id and an
 * optional list item into the Intent, and handleExtras reads them back under the same keys. If a
 * list item came along, initViews fills the views from it at once; otherwise it asks
 * PreviewPresenter.loadDetails for the record, and showDetails fills the same views from the
 * TransactionDetails it gets back. Both paths format string resources with the signed-in user's
 * name and sex from SPManager and load the signature image into mIvSignature.
 */
package com.platform.info.ui.preview;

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
import com.blankj.utilcode.util.ObjectUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.OnlineDeal;
import com.platform.info.entity.TransactionDetails;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.SPManager;

public class PreviewActivity extends BaseActivity<PreviewPresenter> implements PreviewView {

    @BindView(R.id.tv_dot)
    TextView mTvDot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_reporter)
    TextView mTvReporter;
    @BindView(R.id.iv_signature)
    ImageView mIvSignature;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    /**
     * Form kind: only 1 and 2 have templates, and any other value leaves the title and content as
     * laid out.
     */
    private int previewType;
    /**
     * Record id, sent with previewType to the details request when no list item was passed.
     */
    private String sourceId;
    /**
     * List item from the caller; when present it is rendered directly and no request is made.
     */
    private OnlineDeal.ListBean listBean;


    /**
     * The extra keys "type", "tv1" and "listBean" must stay in step with those read in
     * handleExtras. bean may be null, which makes the screen fetch the record by sourceId instead.
     */
    public static void start(Context context, int previewType, String sourceId, OnlineDeal.ListBean bean) {
        Intent intent = new Intent(context, PreviewActivity.class);

        intent.putExtra("type", previewType);
        intent.putExtra("tv1", sourceId);
        intent.putExtra("listBean", bean);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_goabroad;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initViews() {
        // The presenter is created here, before loadDetails may be called below.
        presenter = new PreviewPresenter(this);
        setToolbarTitle(R.string.preview);

        // ObjectUtils.isEmpty is true for null, so a screen started without a list item fetches
        // the record; the type is sent as a string, e.g. 2 becomes "2".
        if (ObjectUtils.isEmpty(listBean)) {
            presenter.loadDetails(sourceId, previewType + "");
        } else {
            if (1 == previewType) {
                mTvTitle.setText("因私出国（境）申请");

                // Arguments fill preview_content1 in order: name, sex ("1" maps to 男, any other
                // value to 女), birthday, post, holiday type, leave date, region, reason and days.
                // When the leave type is 其他, the free-text other reason is shown in place of the
                // type.
                mTvContent.setText(String.format(getString(R.string.preview_content1), SPManager.getUserName(),
                        SPManager.getSex().equals("1") ? "男" : "女",
                        listBean.getBirthday(),
                        listBean.getPost(),
                        listBean.getHolidayType(),
                        listBean.getLeaveDate(),
                        listBean.getRegion(),
                        listBean.getLeaveType().equals("其他") ? listBean.getLeaveOtherReason() : listBean.getLeaveType(),
                        listBean.getDays()));


                mTvReporter.setVisibility(View.VISIBLE);

                mIvSignature.setVisibility(View.VISIBLE);
                ImageLoaderHelper.preloadAndLoadUrl(activity, listBean.getSignAppend(), mIvSignature);
                mTvDate.setVisibility(View.VISIBLE);
            } else if (2 == previewType) {
                mTvTitle.setText("兼职履职情况报告");

                // For preview_content2, department and post are joined by 、, the region is passed
                // twice, and only the text before the first hyphen of the leave date is used, e.g.
                // "A-B" gives "A"; a value without a hyphen is used whole.
                mTvContent.setText(String.format(getString(R.string.preview_content2),
                        listBean.getDept() + "、" + listBean.getPost(),
                        SPManager.getUserName(),
                        listBean.getRegion(),
                        listBean.getLeaveType(),
                        listBean.getLeaveDate().split("-")[0],
                        listBean.getRegion()
                ));

                mTvReporter.setVisibility(View.VISIBLE);


                mIvSignature.setVisibility(View.VISIBLE);
                ImageLoaderHelper.preloadAndLoadUrl(activity, listBean.getSignAppend(), mIvSignature);
                // This report has no date line, so the date view is hidden.
                mTvDate.setVisibility(View.GONE);
            }
        }
        // Each size is the user's offset plus a base, e.g. an offset of 2 gives 18 for title and
        // content and 16 for reporter and date. They are set once here and still apply when
        // showDetails later fills the text.
        mTvTitle.setTextSize(FormatUtils.getTextSizeOffset() + 16);
        mTvContent.setTextSize(FormatUtils.getTextSizeOffset() + 16);
        mTvReporter.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvDate.setTextSize(FormatUtils.getTextSizeOffset() + 14);
    }


    @Override
    public void onViewClick(@NonNull View view) {

    }

    @Override
    public void handleExtras(@Nullable Bundle bundle) {
        // Keys match those written in start; a missing type reads as 0, which matches neither
        // template.
        previewType = bundle.getInt("type");
        sourceId = bundle.getString("tv1");
        listBean = bundle.getParcelable("listBean");
    }

    @Override
    public void showDetails(TransactionDetails details) {

        // Mirrors the list-item branches of initViews but reads TransactionDetails, whose
        // free-text reason for 其他 comes from getLeaveReason.
        if (1 == previewType) {
            mTvTitle.setText("因私出国（境）申请");
            mTvContent.setText(String.format(getString(R.string.preview_content1), SPManager.getUserName(),
                    SPManager.getSex().equals("1") ? "男" : "女",
                    details.getBirthday(),
                    details.getPost(),
                    details.getHolidayType(),
                    details.getLeaveDate(),
                    details.getRegion(),
                    details.getLeaveType().equals("其他") ? details.getLeaveReason() : details.getLeaveType(),
                    details.getDays()));

            mTvReporter.setVisibility(View.VISIBLE);
            mIvSignature.setVisibility(View.VISIBLE);
            ImageLoaderHelper.preloadAndLoadUrl(activity, details.getSignAppend(), mIvSignature);
        } else if (2 == previewType) {
            mTvTitle.setText("兼职履职情况报告");
            mTvContent.setText(String.format(getString(R.string.preview_content2),
                    details.getDept() + "、" + details.getPost(),
                    SPManager.getUserName(),
                    details.getRegion(),
                    details.getLeaveType(),
                    details.getLeaveDate().split("-")[0],
                    details.getRegion()
            ));

            mTvReporter.setVisibility(View.VISIBLE);
            mIvSignature.setVisibility(View.VISIBLE);
            ImageLoaderHelper.preloadAndLoadUrl(activity, details.getSignAppend(), mIvSignature);
        }
        // Runs for every type after the branch and fills the date text from the fetched record.
        mTvDate.setText(details.getDate());
    }
}
