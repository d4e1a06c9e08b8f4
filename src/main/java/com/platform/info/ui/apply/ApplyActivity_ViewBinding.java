/*
 * Connects ApplyActivity's view fields to the views of its layout and disconnects them again. The
 * constructor looks up each field once by resource id; unbind nulls the same fields in the same
 * order, leaving the activity holding no view references. A binding object is good for one cycle
 * only, because unbind clears target and rejects a repeat call.
 */
package com.platform.info.ui.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binds the 36 ApplyActivity views by id, each cast to the class named in its Utils.findRequiredViewAsType call.
 * unbind() must null every field set here.
 */
public class ApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and reset to null by unbind; null marks the bindings as
   * already cleared.
   */
  private ApplyActivity target;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // Uses the window's decor view as the search root, so views are only found once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target, View source) {
    this.target = target;

    // Three ConstraintLayout sections come first; a layout change that drops or retypes any id
    // bound here makes findRequiredViewAsType throw during binding rather than later.
    target.clAboardVisitFamily = Utils.findRequiredViewAsType(source, R.id.cl_abroad_visit_family, "field 'clAboardVisitFamily'", ConstraintLayout.class);
    target.clAboardEducation = Utils.findRequiredViewAsType(source, R.id.cl_abroad_education, "field 'clAboardEducation'", ConstraintLayout.class);
    target.clAboardOther = Utils.findRequiredViewAsType(source, R.id.cl_abroad_other, "field 'clAboardOther'", ConstraintLayout.class);
    target.mTvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'mTvPreview'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'mTvStatusDes'", TextView.class);
    // Despite the mTv prefix this field is bound as EditText, as are the leave-days, original and
    // part-time department and position, and part-days fields below; the matching activity fields
    // must accept an EditText.
    target.mTvPositionValue = Utils.findRequiredViewAsType(source, R.id.tv_position_value, "field 'mTvPositionValue'", EditText.class);
    target.mTvEndTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_end_time_value, "field 'mTvEndTimeValue'", TextView.class);
    target.mTvPartEndTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_part_end_time_value, "field 'mTvPartEndTimeValue'", TextView.class);
    target.mTvDepartureTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_departure_time_value, "field 'mTvDepartureTimeValue'", TextView.class);
    // mEtCountryRegion is the only field here with the Et prefix, and it also binds an EditText.
    target.mEtCountryRegion = Utils.findRequiredViewAsType(source, R.id.et_country_region, "field 'mEtCountryRegion'", EditText.class);
    target.mTvLeaveTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_leave_type_value, "field 'mTvLeaveTypeValue'", TextView.class);
    target.mTvHolidayTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_holiday_type_value, "field 'mTvHolidayTypeValue'", TextView.class);
    target.mTvLeaveDaysValue = Utils.findRequiredViewAsType(source, R.id.tv_leave_days_value, "field 'mTvLeaveDaysValue'", EditText.class);
    // mLayout0 and mLayout1 further down are ConstraintLayout containers known only by their
    // numbered ids.
    target.mLayout0 = Utils.findRequiredViewAsType(source, R.id.layout_0, "field 'mLayout0'", ConstraintLayout.class);
    target.mTvOriginalDepartmentValue = Utils.findRequiredViewAsType(source, R.id.tv_original_department_value, "field 'mTvOriginalDepartmentValue'", EditText.class);
    target.mTvOriginalPositionValue = Utils.findRequiredViewAsType(source, R.id.tv_original_position_value, "field 'mTvOriginalPositionValue'", EditText.class);
    target.mTvPartTimeDepartmentValue = Utils.findRequiredViewAsType(source, R.id.tv_part_time_department_value, "field 'mTvPartTimeDepartmentValue'", EditText.class);
    target.mTvPartTimePositionValue = Utils.findRequiredViewAsType(source, R.id.tv_part_time_position_value, "field 'mTvPartTimePositionValue'", EditText.class);
    target.mTvPartTimeDateValue = Utils.findRequiredViewAsType(source, R.id.tv_part_time_date_value, "field 'mTvPartTimeDateValue'", TextView.class);
    // mIvSignature and mIvSignatureAboard are separate ImageViews, matched by the mTvSignature and
    // mTvSignatureAboard TextViews bound further down.
    target.mIvSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'mIvSignature'", ImageView.class);
    target.mIvSignatureAboard = Utils.findRequiredViewAsType(source, R.id.iv_signature_aboard, "field 'mIvSignatureAboard'", ImageView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'mLayout1'", ConstraintLayout.class);
    // Both action buttons are QMUIRoundButton, so the activity's fields must be that class or a
    // supertype of it.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", QMUIRoundButton.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", QMUIRoundButton.class);
    target.mTvPartDaysDateValue = Utils.findRequiredViewAsType(source, R.id.tv_part_days_date_value, "field 'mTvPartDaysDateValue'", EditText.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvSignatureAboard = Utils.findRequiredViewAsType(source, R.id.tv_signature_aboard, "field 'mTvSignatureAboard'", TextView.class);
    // From here to the end every value field, including mTvPolicitalStatusValue as spelled, is
    // bound as a TextView.
    target.mTvFamilyRelationValue = Utils.findRequiredViewAsType(source, R.id.tv_family_relation_value, "field 'mTvFamilyRelationValue'", TextView.class);
    target.mTvFamilyNameValue = Utils.findRequiredViewAsType(source, R.id.tv_family_name_value, "field 'mTvFamilyNameValue'", TextView.class);
    target.mTvFamilyJobValue = Utils.findRequiredViewAsType(source, R.id.tv_family_job_value, "field 'mTvFamilyJobValue'", TextView.class);
    target.mTvSchoolNameValue = Utils.findRequiredViewAsType(source, R.id.tv_school_name_value, "field 'mTvSchoolNameValue'", TextView.class);
    target.mTvOtherTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_other_type_value, "field 'mTvOtherTypeValue'", TextView.class);
    target.mTvPolicitalStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_policital_status_value, "field 'mTvPolicitalStatusValue'", TextView.class);
    target.mTvBirthdayValue = Utils.findRequiredViewAsType(source, R.id.tv_birthday_value, "field 'mTvBirthdayValue'", TextView.class);
    target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding is already marked released
    // while the fields are being reset.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there but not here would
    // keep its view referenced after unbind.
    target.clAboardVisitFamily = null;
    target.clAboardEducation = null;
    target.clAboardOther = null;
    target.mTvPreview = null;
    target.mTvStatus = null;
    target.mTvStatusDes = null;
    target.mTvPositionValue = null;
    target.mTvEndTimeValue = null;
    target.mTvPartEndTimeValue = null;
    target.mTvDepartureTimeValue = null;
    target.mEtCountryRegion = null;
    target.mTvLeaveTypeValue = null;
    target.mTvHolidayTypeValue = null;
    target.mTvLeaveDaysValue = null;
    target.mLayout0 = null;
    target.mTvOriginalDepartmentValue = null;
    target.mTvOriginalPositionValue = null;
    target.mTvPartTimeDepartmentValue = null;
    target.mTvPartTimePositionValue = null;
    target.mTvPartTimeDateValue = null;
    target.mIvSignature = null;
    target.mIvSignatureAboard = null;
    target.mLayout1 = null;
    target.mBtnSubmit = null;
    target.mBtnSave = null;
    target.mTvPartDaysDateValue = null;
    target.mTvSignature = null;
    target.mTvSignatureAboard = null;
    target.mTvFamilyRelationValue = null;
    target.mTvFamilyNameValue = null;
    target.mTvFamilyJobValue = null;
    target.mTvSchoolNameValue = null;
    target.mTvOtherTypeValue = null;
    target.mTvPolicitalStatusValue = null;
    target.mTvBirthdayValue = null;
    target.mTvPhoneValue = null;
  }
}
