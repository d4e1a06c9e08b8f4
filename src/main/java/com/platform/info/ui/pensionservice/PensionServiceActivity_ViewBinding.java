/*
 * Connects the activity's view fields to the views in its layout and lets them be released again.
 * Binding looks up each id under a root view and stores the result in the matching field, and
 * unbind sets every field back to null and drops the reference to the activity.
 */
package com.platform.info.ui.pensionservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PensionServiceActivity_ViewBinding implements Unbinder {
    private PensionServiceActivity target;

    @UiThread
    public PensionServiceActivity_ViewBinding(PensionServiceActivity target) {
        // Uses the window's decor view as root, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PensionServiceActivity_ViewBinding(PensionServiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mTvDot'", TextView.class);
        target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", QMUIRoundButton.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
        target.mTvOrganizationProfilee = Utils.findRequiredViewAsType(source, R.id.tv_organization_profilee, "field 'mTvOrganizationProfilee'", TextView.class);
        target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'mTvContent1'", WebView.class);
        target.mTvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'mTvServiceContent'", TextView.class);
        target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'mTvContent2'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PensionServiceActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what marks this binding as used for the check above.
        this.target = null;

        // After this, any code touching these fields gets null, so view access must stop once the
        // activity is unbound.
        target.mTvDot = null;
        target.mConvenientBanner = null;
        target.mTvName = null;
        target.mTvLevel = null;
        target.mTvAddress = null;
        target.mTvAddressValue = null;
        target.mTvPhone = null;
        target.mTvPhoneValue = null;
        target.mTvOrganizationProfilee = null;
        target.mTvContent1 = null;
        target.mTvServiceContent = null;
        target.mTvContent2 = null;
        target.mImageView = null;
    }
}
