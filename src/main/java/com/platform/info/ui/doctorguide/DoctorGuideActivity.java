/*
 * Shows one doctor guide entry that start passes in as a parcelable extra. initViews fills the
 * name, county, introduction, address and photo straight from that entry, scales the text sizes
 * and asks the presenter for the detail by id. showDetail later fills the phone, website and HTML
 * body, and keeps the detail, which the appointment button needs before it does anything.
 */
package com.platform.info.ui.doctorguide;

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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.DoctorGuide;
import com.platform.info.entity.DoctorGuideDis;
import com.platform.info.ui.web.WebActivity;
import com.platform.info.util.FormatUtils;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PinyinUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class DoctorGuideActivity extends BaseActivity<DoctorGuidePresenter> implements DoctorGuideView {


    @BindView(R.id.tv_dot)
    TextView mTvDot;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_level)
    QMUIRoundButton mTvLevel;
    @BindView(R.id.tv_featured_unit)
    TextView mTvFeaturedUnit;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address_value)
    TextView mTvAddressValue;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_phone_value)
    TextView mTvPhoneValue;
    @BindView(R.id.tv_website)
    TextView mTvWebsite;
    @BindView(R.id.tv_website_value)
    TextView mTvWebsiteValue;
    @BindView(R.id.tv_registration_platform)
    TextView mTvRegistrationPlatform;
    @BindView(R.id.tv_official_registration_platform)
    TextView mTvOfficialRegistrationPlatform;
    @BindView(R.id.btn_appointment)
    QMUIRoundButton mBtnAppointment;
    @BindView(R.id.tv_hospital_profile)
    TextView mTvHospitalProfile;
    @BindView(R.id.tv_content)
    WebView mTvContent;
    /**
     * Null until showDetail runs; onViewClick checks it before use.
     */
    private DoctorGuideDis detail;
    /**
     * Set by handleExtras from the "doctorGuide" extra. initViews reads it, so handleExtras must
     * run first.
     */
    private DoctorGuide.ListBean doctorGuide;

    /**
     * The extra key here must match the one handleExtras reads.
     */
    public static void start(Context context, DoctorGuide.ListBean doctorGuide) {
        Intent intent = new Intent(context, DoctorGuideActivity.class);
        intent.putExtra("doctorGuide", doctorGuide);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_guide;
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        doctorGuide = extras.getParcelable("doctorGuide");
    }

    @Override
    public void initData() {

    }


    @Override
    public void showDetail(DoctorGuideDis detail) {
        this.detail = detail;
        // Phone, website and body come only from the detail, so they keep their layout state until
        // it arrives.
        mTvPhoneValue.setText(detail.getInfo().getTel());
        mTvWebsiteValue.setText(detail.getInfo().getLink());
        // The body HTML goes through PinyinUtils.formatContent and is then loaded as UTF-8 HTML
        // with no base URL and no history URL.
        mTvContent.loadDataWithBaseURL(null, PinyinUtils.formatContent(detail.getInfo().getContent()), "text/html", "UTF-8", null);
    }

    @Override
    public void initViews() {
        presenter = new DoctorGuidePresenter(this);

        setOnClickListeners(mBtnAppointment);
        // Header fields are filled from the passed entry at once, without waiting for the detail
        // request.
        ImageLoaderHelper.preloadAndLoadUrl(activity,doctorGuide.getPhotoAppend(), mIvIcon);
        mTvName.setText(doctorGuide.getName());
        mTvLevel.setText(doctorGuide.getCounty());
        mTvDes.setText(doctorGuide.getIntroduce());
        mTvAddressValue.setText(doctorGuide.getAddress());
        presenter.loadDetail(doctorGuide.getId());
        // Each size is a base plus FormatUtils.getTextSizeOffset(), in sp as TextView.setTextSize
        // takes it. With an offset of 2, the name and the hospital profile heading get 18 and the
        // other texts get 16. mTvOfficialRegistrationPlatform and mTvLevel keep their layout
        // sizes.
        mTvName.setTextSize(FormatUtils.getTextSizeOffset() + 16);
        mTvFeaturedUnit.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvDes.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvAddress.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvAddressValue.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvPhone.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvPhoneValue.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvWebsite.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvWebsiteValue.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvRegistrationPlatform.setTextSize(FormatUtils.getTextSizeOffset() + 14);
        mTvHospitalProfile.setTextSize(FormatUtils.getTextSizeOffset() + 16);



    }


    @Override
    public void onViewClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_appointment:
                // the detail may not have been loaded yet
                if (detail != null && !StringUtils.isEmpty(detail.getInfo().getCity())) {
                    // WebActivity is opened with the city value taken from the loaded detail.
                    WebActivity.start(activity, detail.getInfo().getCity());
                }
                break;
            default:
        }
    }
}
