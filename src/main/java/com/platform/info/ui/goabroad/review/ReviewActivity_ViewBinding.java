/*
 * Connects a ReviewActivity to the views of its layout. The constructor looks up each view by
 * resource ID under a root view and stores it in the matching activity field, and unbind later
 * sets all those fields back to null. The one-argument constructor uses the activity window's
 * decor view as that root, so it only works once the content view has been set. The target field
 * is the shared state: it is set on binding and cleared on the first unbind, which is how a second
 * unbind is detected. Lookups and clearing cover the same set of fields, so the two lists must
 * change together.
 */
package com.platform.info.ui.goabroad.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

/**
 * Serves as the Unbinder for the activity; the activity's view fields are assigned directly from
 * here, so they cannot be private and must stay visible within this package.
 */
public class ReviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; non-null from construction until the first unbind, and null
   * afterwards.
   */
  private ReviewActivity target;

  /**
   * Binds against the whole window: the decor view is the window's top view, so every ID in the
   * activity's content can be found under it. Calling this before setContentView leaves the IDs
   * absent, and the first lookup throws.
   */
  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view; every lookup below searches only inside source, so a root
   * that lacks any one of the IDs fails the binding.
   */
  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target, View source) {
    this.target = target;

    // Each call finds the view with the ID under source and casts it to the given class. If the
    // view is missing or of another type, it throws IllegalStateException with a message that
    // includes the quoted description, e.g. field 'll_base_type1'. The lookups run in order, so a
    // failure leaves earlier fields set and later ones unassigned, and no binding object is
    // returned.
    target.ll_base_type1 = Utils.findRequiredViewAsType(source, R.id.ll_base_type1, "field 'll_base_type1'", LinearLayout.class);
    target.ll_base_type2 = Utils.findRequiredViewAsType(source, R.id.ll_base_type2, "field 'll_base_type2'", LinearLayout.class);
    target.ll_base_type3 = Utils.findRequiredViewAsType(source, R.id.ll_base_type3, "field 'll_base_type3'", LinearLayout.class);
    target.ll_approval_type = Utils.findRequiredViewAsType(source, R.id.ll_approval_type, "field 'll_approval_type'", LinearLayout.class);
    target.ll_approval_passport = Utils.findRequiredViewAsType(source, R.id.ll_approval_passport, "field 'll_approval_passport'", LinearLayout.class);
    target.ll_approval_type1 = Utils.findRequiredViewAsType(source, R.id.ll_approval_type1, "field 'll_approval_type1'", LinearLayout.class);
    target.ll_approval_type2 = Utils.findRequiredViewAsType(source, R.id.ll_approval_type2, "field 'll_approval_type2'", LinearLayout.class);
    target.ll_other_type3 = Utils.findRequiredViewAsType(source, R.id.ll_other_type3, "field 'll_other_type3'", LinearLayout.class);
    // The tv_ fields are bound as TextView and the ll_ fields as LinearLayout. A layout that
    // changes a container's kind, for example to another ViewGroup, fails the cast here at bind
    // time, not later at first use.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_politicalOutlook_type1 = Utils.findRequiredViewAsType(source, R.id.tv_politicalOutlook_type1, "field 'tv_politicalOutlook_type1'", TextView.class);
    target.tv_idcard_type1 = Utils.findRequiredViewAsType(source, R.id.tv_idcard_type1, "field 'tv_idcard_type1'", TextView.class);
    target.tv_secretposition = Utils.findRequiredViewAsType(source, R.id.tv_secretposition, "field 'tv_secretposition'", TextView.class);
    target.tv_secretlevel = Utils.findRequiredViewAsType(source, R.id.tv_secretlevel, "field 'tv_secretlevel'", TextView.class);
    target.tv_unitPosition_type1 = Utils.findRequiredViewAsType(source, R.id.tv_unitPosition_type1, "field 'tv_unitPosition_type1'", TextView.class);
    target.tv_residentAddress_type1 = Utils.findRequiredViewAsType(source, R.id.tv_residentAddress_type1, "field 'tv_residentAddress_type1'", TextView.class);
    target.tv_politicalOutlook_type2 = Utils.findRequiredViewAsType(source, R.id.tv_politicalOutlook_type2, "field 'tv_politicalOutlook_type2'", TextView.class);
    target.tv_mobile_phone_type2 = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_type2, "field 'tv_mobile_phone_type2'", TextView.class);
    target.tv_unitPosition_type2 = Utils.findRequiredViewAsType(source, R.id.tv_unitPosition_type2, "field 'tv_unitPosition_type2'", TextView.class);
    target.tv_office_phone = Utils.findRequiredViewAsType(source, R.id.tv_office_phone, "field 'tv_office_phone'", TextView.class);
    target.tv_residentAddress_type2 = Utils.findRequiredViewAsType(source, R.id.tv_residentAddress_type2, "field 'tv_residentAddress_type2'", TextView.class);
    target.tv_idcard_type3 = Utils.findRequiredViewAsType(source, R.id.tv_idcard_type3, "field 'tv_idcard_type3'", TextView.class);
    target.tv_retiredTime = Utils.findRequiredViewAsType(source, R.id.tv_retiredTime, "field 'tv_retiredTime'", TextView.class);
    target.tv_mobile_phone_type3 = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_type3, "field 'tv_mobile_phone_type3'", TextView.class);
    target.tv_residentAddress_type3 = Utils.findRequiredViewAsType(source, R.id.tv_residentAddress_type3, "field 'tv_residentAddress_type3'", TextView.class);
    target.tv_unitPosition_type3 = Utils.findRequiredViewAsType(source, R.id.tv_unitPosition_type3, "field 'tv_unitPosition_type3'", TextView.class);
    target.tv_approvaltype = Utils.findRequiredViewAsType(source, R.id.tv_approvaltype, "field 'tv_approvaltype'", TextView.class);
    target.tv_passport_item = Utils.findRequiredViewAsType(source, R.id.tv_passport_item, "field 'tv_passport_item'", TextView.class);
    target.tv_passport_GangAo_item = Utils.findRequiredViewAsType(source, R.id.tv_passport_GangAo_item, "field 'tv_passport_GangAo_item'", TextView.class);
    target.tv_passport_taiwan_item = Utils.findRequiredViewAsType(source, R.id.tv_passport_taiwan_item, "field 'tv_passport_taiwan_item'", TextView.class);
    target.tv_passport = Utils.findRequiredViewAsType(source, R.id.tv_passport, "field 'tv_passport'", TextView.class);
    target.tv_passport_GangAo = Utils.findRequiredViewAsType(source, R.id.tv_passport_GangAo, "field 'tv_passport_GangAo'", TextView.class);
    target.tv_passport_taiwan = Utils.findRequiredViewAsType(source, R.id.tv_passport_taiwan, "field 'tv_passport_taiwan'", TextView.class);
    target.tv_placeToGo_type1 = Utils.findRequiredViewAsType(source, R.id.tv_placeToGo_type1, "field 'tv_placeToGo_type1'", TextView.class);
    target.tv_timesOut = Utils.findRequiredViewAsType(source, R.id.tv_timesOut, "field 'tv_timesOut'", TextView.class);
    target.tv_date_start_type1 = Utils.findRequiredViewAsType(source, R.id.tv_date_start_type1, "field 'tv_date_start_type1'", TextView.class);
    target.tv_date_end_type1 = Utils.findRequiredViewAsType(source, R.id.tv_date_end_type1, "field 'tv_date_end_type1'", TextView.class);
    target.tv_outReason_type1 = Utils.findRequiredViewAsType(source, R.id.tv_outReason_type1, "field 'tv_outReason_type1'", TextView.class);
    target.tv_title_placeToGo_type2 = Utils.findRequiredViewAsType(source, R.id.tv_title_placeToGo_type2, "field 'tv_title_placeToGo_type2'", TextView.class);
    target.tv_placeToGo_type2 = Utils.findRequiredViewAsType(source, R.id.tv_placeToGo_type2, "field 'tv_placeToGo_type2'", TextView.class);
    target.tv_holidaytype = Utils.findRequiredViewAsType(source, R.id.tv_holidaytype, "field 'tv_holidaytype'", TextView.class);
    target.tv_date_start_type2 = Utils.findRequiredViewAsType(source, R.id.tv_date_start_type2, "field 'tv_date_start_type2'", TextView.class);
    target.tv_date_end_type2 = Utils.findRequiredViewAsType(source, R.id.tv_date_end_type2, "field 'tv_date_end_type2'", TextView.class);
    target.tv_outReason_type3 = Utils.findRequiredViewAsType(source, R.id.tv_outReason_type3, "field 'tv_outReason_type3'", TextView.class);
    target.tv_placeToGo_type3 = Utils.findRequiredViewAsType(source, R.id.tv_placeToGo_type3, "field 'tv_placeToGo_type3'", TextView.class);
    target.tv_date_start_type3 = Utils.findRequiredViewAsType(source, R.id.tv_date_start_type3, "field 'tv_date_start_type3'", TextView.class);
    target.tv_date_end_type3 = Utils.findRequiredViewAsType(source, R.id.tv_date_end_type3, "field 'tv_date_end_type3'", TextView.class);
    target.tv_placeToGo_real = Utils.findRequiredViewAsType(source, R.id.tv_placeToGo_real, "field 'tv_placeToGo_real'", TextView.class);
    target.tv_date_start_real = Utils.findRequiredViewAsType(source, R.id.tv_date_start_real, "field 'tv_date_start_real'", TextView.class);
    target.tv_date_end_real = Utils.findRequiredViewAsType(source, R.id.tv_date_end_real, "field 'tv_date_end_real'", TextView.class);
    // These passport containers are looked up separately from the tv_passport text views above, so
    // the layout must hold both each container and its text view.
    target.ll_passport = Utils.findRequiredViewAsType(source, R.id.ll_passport, "field 'll_passport'", LinearLayout.class);
    target.ll_passport_GangAo = Utils.findRequiredViewAsType(source, R.id.ll_passport_GangAo, "field 'll_passport_GangAo'", LinearLayout.class);
    target.ll_passport_taiwan = Utils.findRequiredViewAsType(source, R.id.ll_passport_taiwan, "field 'll_passport_taiwan'", LinearLayout.class);
    target.ll_mantogether = Utils.findRequiredViewAsType(source, R.id.ll_mantogether, "field 'll_mantogether'", LinearLayout.class);
    // Here the field name and the ID differ: the lookup uses R.id.recycler_view while the
    // description names mRecyclerView. Renaming either one means updating both the ID and the
    // quoted text, or error messages will point at the wrong name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Same split for the ImageView: the ID is iv_signature and the field is mIvSignature.
    target.mIvSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'mIvSignature'", ImageView.class);
    // Typed as TextView, so the view with ID stv_submit may be any TextView subclass and still
    // pass the cast.
    target.stv_submit = Utils.findRequiredViewAsType(source, R.id.stv_submit, "field 'stv_submit'", TextView.class);
    target.ll_approval_visitrelatives = Utils.findRequiredViewAsType(source, R.id.ll_approval_visitrelatives,"field 'll_approval_visitrelatives'", LinearLayout.class);
    target.ll_approval_studyabroad = Utils.findRequiredViewAsType(source, R.id.ll_approval_studyabroad, "field 'll_approval_studyabroad'", LinearLayout.class);
    target.ll_approval_other = Utils.findRequiredViewAsType(source, R.id.ll_approval_other, "field 'll_approval_other'", LinearLayout.class);
    target.tv_approvaltype_notes = Utils.findRequiredViewAsType(source, R.id.tv_approvaltype_notes, "field 'tv_approvaltype_notes'", TextView.class);
    target.tv_visit_relationship = Utils.findRequiredViewAsType(source, R.id.tv_visit_relationship, "field 'tv_visit_relationship'", TextView.class);
    target.tv_visit_name = Utils.findRequiredViewAsType(source, R.id.tv_visit_name, "field 'tv_visit_name'", TextView.class);
    target.tv_visit_countryandjob = Utils.findRequiredViewAsType(source, R.id.tv_visit_countryandjob, "field 'tv_visit_countryandjob'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.ll_holiday_other = Utils.findRequiredViewAsType(source, R.id.ll_holiday_other, "field 'll_holiday_other'", LinearLayout.class);
    target.tv_holidaytype_notes = Utils.findRequiredViewAsType(source, R.id.tv_holidaytype_notes, "field 'tv_holidaytype_notes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before clearing makes the null check a
    // one-time guard: a second call finds null and throws IllegalStateException with "Bindings
    // already cleared."
    ReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set back to null here. A field bound there but
    // left out of this list would keep its view referenced after unbind.
    target.ll_base_type1 = null;
    target.ll_base_type2 = null;
    target.ll_base_type3 = null;
    target.ll_approval_type = null;
    target.ll_approval_passport = null;
    target.ll_approval_type1 = null;
    target.ll_approval_type2 = null;
    target.ll_other_type3 = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_politicalOutlook_type1 = null;
    target.tv_idcard_type1 = null;
    target.tv_secretposition = null;
    target.tv_secretlevel = null;
    target.tv_unitPosition_type1 = null;
    target.tv_residentAddress_type1 = null;
    target.tv_politicalOutlook_type2 = null;
    target.tv_mobile_phone_type2 = null;
    target.tv_unitPosition_type2 = null;
    target.tv_office_phone = null;
    target.tv_residentAddress_type2 = null;
    target.tv_idcard_type3 = null;
    target.tv_retiredTime = null;
    target.tv_mobile_phone_type3 = null;
    target.tv_residentAddress_type3 = null;
    target.tv_unitPosition_type3 = null;
    target.tv_approvaltype = null;
    target.tv_passport_item = null;
    target.tv_passport_GangAo_item = null;
    target.tv_passport_taiwan_item = null;
    target.tv_passport = null;
    target.tv_passport_GangAo = null;
    target.tv_passport_taiwan = null;
    target.tv_placeToGo_type1 = null;
    target.tv_timesOut = null;
    target.tv_date_start_type1 = null;
    target.tv_date_end_type1 = null;
    target.tv_outReason_type1 = null;
    target.tv_title_placeToGo_type2 = null;
    target.tv_placeToGo_type2 = null;
    target.tv_holidaytype = null;
    target.tv_date_start_type2 = null;
    target.tv_date_end_type2 = null;
    target.tv_outReason_type3 = null;
    target.tv_placeToGo_type3 = null;
    target.tv_date_start_type3 = null;
    target.tv_date_end_type3 = null;
    target.tv_placeToGo_real = null;
    target.tv_date_start_real = null;
    target.tv_date_end_real = null;
    target.ll_passport = null;
    target.ll_passport_GangAo = null;
    target.ll_passport_taiwan = null;
    target.ll_mantogether = null;
    target.mRecyclerView = null;
    target.mIvSignature = null;
    target.stv_submit = null;
    target.ll_approval_visitrelatives = null;
    target.ll_approval_studyabroad = null;
    target.ll_approval_other = null;
    target.tv_approvaltype_notes = null;
    target.tv_visit_relationship = null;
    target.tv_visit_name = null;
    target.tv_visit_countryandjob = null;
    target.tv_school = null;
    target.ll_holiday_other = null;
    // The clearing order does not matter because each assignment is independent; only the set of
    // fields has to match the constructor's.
    target.tv_holidaytype_notes = null;
  }
}
