/*
 * Wires the eighteen bound view fields of the doctor guide screen to views found by id, and clears
 * them again on unbind. The lookups need the layout to be set on the activity already.
 */
package com.platform.info.ui.doctorguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class DoctorGuideActivity_ViewBinding implements Unbinder {
    private DoctorGuideActivity target;

    /**
     * Uses the window's decor view as the root to search, so the content view must already be set.
     */
    @UiThread
    public DoctorGuideActivity_ViewBinding(DoctorGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an error naming the field if the id is missing or the view is not of the
     * given type.
     */
    @UiThread
    public DoctorGuideActivity_ViewBinding(DoctorGuideActivity target, View source) {
        this.target = target;

        target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mTvDot'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // The view under tv_level must be a QMUIRoundButton in the layout.
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", QMUIRoundButton.class);
        target.mTvFeaturedUnit = Utils.findRequiredViewAsType(source, R.id.tv_featured_unit, "field 'mTvFeaturedUnit'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        // The divider is bound as a plain View, so only its presence is checked, not its type.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
        target.mTvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'mTvWebsite'", TextView.class);
        target.mTvWebsiteValue = Utils.findRequiredViewAsType(source, R.id.tv_website_value, "field 'mTvWebsiteValue'", TextView.class);
        target.mTvRegistrationPlatform = Utils.findRequiredViewAsType(source, R.id.tv_registration_platform, "field 'mTvRegistrationPlatform'", TextView.class);
        target.mTvOfficialRegistrationPlatform = Utils.findRequiredViewAsType(source, R.id.tv_official_registration_platform, "field 'mTvOfficialRegistrationPlatform'", TextView.class);
        // btn_appointment must be a QMUIRoundButton; initViews registers it for clicks.
        target.mBtnAppointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'mBtnAppointment'", QMUIRoundButton.class);
        target.mTvHospitalProfile = Utils.findRequiredViewAsType(source, R.id.tv_hospital_profile, "field 'mTvHospitalProfile'", TextView.class);
        // tv_content must be a WebView, since showDetail loads HTML into it.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorGuideActivity target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled, so the activity keeps no views after
        // unbind and any later use of them meets null.
        target.mTvDot = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvLevel = null;
        target.mTvFeaturedUnit = null;
        target.mTvDes = null;
        target.mViewDivider = null;
        target.mTvAddress = null;
        target.mTvAddressValue = null;
        target.mTvPhone = null;
        target.mTvPhoneValue = null;
        target.mTvWebsite = null;
        target.mTvWebsiteValue = null;
        target.mTvRegistrationPlatform = null;
        target.mTvOfficialRegistrationPlatform = null;
        target.mBtnAppointment = null;
        target.mTvHospitalProfile = null;
        target.mTvContent = null;
    }
}
