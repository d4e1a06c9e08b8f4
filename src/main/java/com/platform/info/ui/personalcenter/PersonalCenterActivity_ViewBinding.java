/*
 * Attaches the personal-center layout's nine widgets, including layInfo, to the activity's fields
 * and detaches them again. The single-argument constructor passes the activity's decor view to the
 * other constructor, which looks up each id and casts it with ButterKnife's
 * Utils.findRequiredViewAsType; that call fails if a view is missing or has another type. unbind
 * may be called once; a second call throws.
 */
package com.platform.info.ui.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what lets a repeated unbind throw IllegalStateException.
   */
  private PersonalCenterActivity target;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // The lookups search the whole window, so the layout must already be inflated when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvNicknameValue = Utils.findRequiredViewAsType(source, R.id.tv_nickname_value, "field 'mTvNicknameValue'", TextView.class);
    target.mTvBirthValue = Utils.findRequiredViewAsType(source, R.id.tv_birth_value, "field 'mTvBirthValue'", TextView.class);
    target.mTvOrganizationNameValue = Utils.findRequiredViewAsType(source, R.id.tv_organization_name_value, "field 'mTvOrganizationNameValue'", TextView.class);
    target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
    target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
    target.mTvMobilePhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_value, "field 'mTvMobilePhoneValue'", TextView.class);
    target.mTvPasswordValue = Utils.findRequiredViewAsType(source, R.id.tv_password_value, "field 'mTvPasswordValue'", TextView.class);
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'layInfo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released even before the
    // fields are reset.
    this.target = null;

    // Clearing each view field keeps the activity from holding the old view hierarchy after
    // unbind.
    target.mIvHeadPortrait = null;
    target.mTvNicknameValue = null;
    target.mTvBirthValue = null;
    target.mTvOrganizationNameValue = null;
    target.mTvAddressValue = null;
    target.mTvPhoneValue = null;
    target.mTvMobilePhoneValue = null;
    target.mTvPasswordValue = null;
    target.layInfo = null;
  }
}
