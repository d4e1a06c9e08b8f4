/*
 * Shows the detail screen for one list item passed in as a Parcelable extra. handleExtras stores
 * the item, and initViews fills name, county, address and photo from it and asks the presenter for
 * more detail by the item's id. The presenter answers through showDetail, which fills phone, HTML
 * content and introduction. initViews reads guide without a null check, so it needs handleExtras
 * to have already stored the item from a bundle that holds it.
 */
package com.platform.info.ui.pensionservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ActivityUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.DoctorGuide;
import com.platform.info.entity.DoctorGuideDis;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PinyinUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PensionServiceActivity extends BaseActivity<PensionServicePresenter> implements PensionServiceView {
    @BindView(R.id.tv_dot)
    TextView mTvDot;
    @BindView(R.id.convenient_banner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_level)
    QMUIRoundButton mTvLevel;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address_value)
    TextView mTvAddressValue;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_phone_value)
    TextView mTvPhoneValue;
    @BindView(R.id.tv_organization_profilee)
    TextView mTvOrganizationProfilee;
    @BindView(R.id.tv_content1)
    WebView mTvContent1;
    @BindView(R.id.tv_service_content)
    TextView mTvServiceContent;
    @BindView(R.id.tv_content2)
    TextView mTvContent2;
    @BindView(R.id.image_view)
    ImageView mImageView;

    /**
     * Item given by start under the key "doctorGuide"; null until handleExtras stores it.
     */
    private DoctorGuide.ListBean guide;
    @Override
    public void initViews() {
        // The presenter has to exist before loadServiceProvider is called a few lines below.
        presenter=new PensionServicePresenter(this);
        mTvName.setText(guide.getName());
        mTvLevel.setText(guide.getCounty());
        mTvAddressValue.setText(guide.getAddress());
        ImageLoaderHelper.preloadAndLoadUrl(activity, guide.getPhotoAppend(), mImageView);
        // The request runs off the main thread, so phone, content and introduction stay unset
        // until showDetail is called back.
        presenter.loadServiceProvider(guide.getId());
        // Each size is a base size plus the shared offset from FormatUtils; with an offset of 2
        // the name uses 18 and the body rows use 16.
        mTvName.setTextSize(FormatUtils.getTextSizeOffset()+16);
        mTvAddress.setTextSize(FormatUtils.getTextSizeOffset()+14);
        mTvAddressValue.setTextSize(FormatUtils.getTextSizeOffset()+14);
        mTvPhone.setTextSize(FormatUtils.getTextSizeOffset()+14);
        mTvPhoneValue.setTextSize(FormatUtils.getTextSizeOffset()+14);
        mTvOrganizationProfilee.setTextSize(FormatUtils.getTextSizeOffset()+16);
        mTvServiceContent.setTextSize(FormatUtils.getTextSizeOffset()+16);
        mTvContent2.setTextSize(FormatUtils.getTextSizeOffset()+14);

    }

    public static void start(Context context, DoctorGuide.ListBean item) {
        Intent intent = new Intent(context, PensionServiceActivity.class);
        // The key must match the one handleExtras reads back.
        intent.putExtra("doctorGuide",item);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pension_service;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewClick(@NonNull View view) {

    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        guide= extras.getParcelable("doctorGuide");
    }

    @Override
    public void showDetail(DoctorGuideDis doctorGuideDis) {
        mTvPhoneValue.setText(doctorGuideDis.getInfo().getTel());
        // The content goes through PinyinUtils.format before display; with a null base URL,
        // relative links and images in it have no base to resolve against.
        String html = PinyinUtils.format(doctorGuideDis.getInfo().getContent());
        mTvContent1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        mTvContent2.setText(doctorGuideDis.getInfo().getIntroduce());
    }
}
