/*
 * Looks up each widget of the NewApplyActivity layout by resource id and stores it in the matching
 * activity field, then clears those fields again on unbind. The one-argument constructor passes
 * the activity window's decor view to the two-argument constructor, which does all the lookups
 * against whatever root view it is given. Every lookup is required, so a missing id or a view of
 * the wrong class stops construction with an exception, and fields assigned before that point stay
 * set. The instance holds the activity in target until unbind, which nulls each field the
 * constructor assigned and throws if it is called again.
 */
package com.platform.info.ui.goabroad.newapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.platform.info.R;

public class NewApplyActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills; it is non-null from construction until unbind,
     * and unbind treats null as proof that it has already run.
     */
    private NewApplyActivity target;

    /**
     * Entry point for an activity bound against its own window. The decor view is searched, so
     * this has to run after the activity's content view is set, or the required lookups below find
     * nothing and throw.
     */
    @UiThread
    public NewApplyActivity_ViewBinding(NewApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs every lookup under source, so source must be an ancestor of all the listed ids. The
     * annotation marks it for the UI thread, since it reads the view hierarchy.
     */
    @UiThread
    public NewApplyActivity_ViewBinding(NewApplyActivity target, View source) {
        // Kept so unbind can reach the same activity fields later without being passed the
        // activity again.
        this.target = target;

        // Each line finds the view with the given id under source and casts it to the given class.
        // If the id is absent, or the view is not that class or a subclass, Butter Knife throws an
        // IllegalStateException whose message quotes the third argument. That argument names the
        // field, not the id.
        target.ll_base_type1 = Utils.findRequiredViewAsType(source, R.id.ll_base_type1, "field 'll_base_type1'", LinearLayout.class);
        target.ll_base_type2 = Utils.findRequiredViewAsType(source, R.id.ll_base_type2, "field 'll_base_type2'", LinearLayout.class);
        target.ll_base_type3 = Utils.findRequiredViewAsType(source, R.id.ll_base_type3, "field 'll_base_type3'", LinearLayout.class);
        // Here the id and the field name differ: ll_approvalType is looked up and ll_approval_type
        // is set. The same holds for cb_1 to cb_3, the ll_date_* ids, recycler_view and
        // iv_signature, so search by the id when tracing a lookup failure.
        target.ll_approval_type = Utils.findRequiredViewAsType(source, R.id.ll_approvalType, "field 'll_approval_type'", LinearLayout.class);
        target.ll_approval_passport = Utils.findRequiredViewAsType(source, R.id.ll_approval_passport, "field 'll_approval_passport'", LinearLayout.class);
        target.ll_approval_type1 = Utils.findRequiredViewAsType(source, R.id.ll_approval_type1, "field 'll_approval_type1'", LinearLayout.class);
        target.ll_approval_type2 = Utils.findRequiredViewAsType(source, R.id.ll_approval_type2, "field 'll_approval_type2'", LinearLayout.class);
        target.ll_other_type3 = Utils.findRequiredViewAsType(source, R.id.ll_other_type3, "field 'll_other_type3'", LinearLayout.class);
        target.ll_mantogether = Utils.findRequiredViewAsType(source, R.id.ll_mantogether, "field 'll_mantogether'", LinearLayout.class);
        // Several fields bound from here look alike, such as et_idcard_type1 and et_idcard_type3,
        // or the three et_unitPosition_* and et_residentAddress_* fields. Each needs its own id in
        // the layout, because every lookup is required and a shared id would bind one view to two
        // fields.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        // Rows like birthday, secret level and retired time bind both the LinearLayout row and the
        // TextView inside it, so the activity holds the container and its text as two separate
        // references.
        target.ll_birthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.ll_politicalOutlook_type1 = Utils.findRequiredViewAsType(source, R.id.ll_politicalOutlook_type1, "field 'll_politicalOutlook_type1'", LinearLayout.class);
        target.tv_politicalOutlook_type1 = Utils.findRequiredViewAsType(source, R.id.tv_politicalOutlook_type1, "field 'tv_politicalOutlook_type1'", TextView.class);
        // EditText casts here mean the activity can read typed text from these fields. A layout
        // that used a plain TextView for one of them would fail at bind time, not later.
        target.et_idcard_type1 = Utils.findRequiredViewAsType(source, R.id.et_idcard_type1, "field 'et_idcard_type1'", EditText.class);
        target.ll_secretPosition = Utils.findRequiredViewAsType(source, R.id.ll_secretPosition, "field 'll_secretPosition'", LinearLayout.class);
        target.et_secretposition = Utils.findRequiredViewAsType(source, R.id.et_secretposition, "field 'et_secretposition'", EditText.class);
        target.ll_secretLevel = Utils.findRequiredViewAsType(source, R.id.ll_secretLevel, "field 'll_secretLevel'", LinearLayout.class);
        target.tv_secretlevel = Utils.findRequiredViewAsType(source, R.id.tv_secretlevel, "field 'tv_secretlevel'", TextView.class);
        target.et_unitPosition_type1 = Utils.findRequiredViewAsType(source, R.id.et_unitPosition_type1, "field 'et_unitPosition_type1'", EditText.class);
        target.et_residentAddress_type1 = Utils.findRequiredViewAsType(source, R.id.et_residentAddress_type1, "field 'et_residentAddress_type1'", EditText.class);
        target.ll_politicalOutlook_type2 = Utils.findRequiredViewAsType(source, R.id.ll_politicalOutlook_type2, "field 'll_politicalOutlook_type2'", LinearLayout.class);
        target.tv_politicalOutlook_type2 = Utils.findRequiredViewAsType(source, R.id.tv_politicalOutlook_type2, "field 'tv_politicalOutlook_type2'", TextView.class);
        target.et_mobile_phone_type2 = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone_type2, "field 'et_mobile_phone_type2'", EditText.class);
        target.et_unitPosition_type2 = Utils.findRequiredViewAsType(source, R.id.et_unitPosition_type2, "field 'et_unitPosition_type2'", EditText.class);
        target.et_office_phone = Utils.findRequiredViewAsType(source, R.id.et_office_phone, "field 'et_office_phone'", EditText.class);
        target.et_residentAddress_type2 = Utils.findRequiredViewAsType(source, R.id.et_residentAddress_type2, "field 'et_residentAddress_type2'", EditText.class);
        // The type3 personal fields start here and mirror the type1 and type2 ones under their own
        // ids.
        target.et_idcard_type3 = Utils.findRequiredViewAsType(source, R.id.et_idcard_type3, "field 'et_idcard_type3'", EditText.class);
        target.ll_retiredTime = Utils.findRequiredViewAsType(source, R.id.ll_retiredTime, "field 'll_retiredTime'", LinearLayout.class);
        target.tv_retiredTime = Utils.findRequiredViewAsType(source, R.id.tv_retiredTime, "field 'tv_retiredTime'", TextView.class);
        target.et_mobile_phone_type3 = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone_type3, "field 'et_mobile_phone_type3'", EditText.class);
        target.et_residentAddress_type3 = Utils.findRequiredViewAsType(source, R.id.et_residentAddress_type3, "field 'et_residentAddress_type3'", EditText.class);
        target.et_unitPosition_type3 = Utils.findRequiredViewAsType(source, R.id.et_unitPosition_type3, "field 'et_unitPosition_type3'", EditText.class);
        // tv_approvaltype_cardinfo_title and tv_approvaltype are plain TextViews; nothing is
        // written to them during binding.
        target.tv_approvaltype_cardinfo_title = Utils.findRequiredViewAsType(source, R.id.tv_approvaltype_cardinfo_title, "field 'tv_approvaltype_cardinfo_title'", TextView.class);
        target.tv_approvaltype = Utils.findRequiredViewAsType(source, R.id.tv_approvaltype, "field 'tv_approvaltype'", TextView.class);
        // cb1 to cb3 must be CheckBox instances in the layout, or this cast fails while binding.
        // No checked-change listener is attached here.
        target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
        target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
        target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
        // The passport views come in three LinearLayout and EditText pairs: ll_passport with
        // et_passport, ll_passport_GangAo with et_passport_GangAo, and ll_passport_taiwan with
        // et_passport_taiwan.
        target.ll_passport = Utils.findRequiredViewAsType(source, R.id.ll_passport, "field 'll_passport'", LinearLayout.class);
        target.et_passport = Utils.findRequiredViewAsType(source, R.id.et_passport, "field 'et_passport'", EditText.class);
        target.ll_passport_GangAo = Utils.findRequiredViewAsType(source, R.id.ll_passport_GangAo, "field 'll_passport_GangAo'", LinearLayout.class);
        target.et_passport_GangAo = Utils.findRequiredViewAsType(source, R.id.et_passport_GangAo, "field 'et_passport_GangAo'", EditText.class);
        target.ll_passport_taiwan = Utils.findRequiredViewAsType(source, R.id.ll_passport_taiwan, "field 'll_passport_taiwan'", LinearLayout.class);
        target.et_passport_taiwan = Utils.findRequiredViewAsType(source, R.id.et_passport_taiwan, "field 'et_passport_taiwan'", EditText.class);
        target.tv_title_placeToGo_type1 = Utils.findRequiredViewAsType(source, R.id.tv_title_placeToGo_type1, "field 'tv_title_placeToGo_type1'", TextView.class);
        target.et_placeToGo_type1 = Utils.findRequiredViewAsType(source, R.id.et_placeToGo_type1, "field 'et_placeToGo_type1'", EditText.class);
        target.et_timesOut = Utils.findRequiredViewAsType(source, R.id.et_timesOut, "field 'et_timesOut'", EditText.class);
        target.et_outReason_type1 = Utils.findRequiredViewAsType(source, R.id.et_outReason_type1, "field 'et_outReason_type1'", EditText.class);
        // Only rg_type1 and one of its buttons, rb_1, are bound. Any other buttons in that group
        // are not reachable through fields and would have to be found through the group.
        target.rg_type1 = Utils.findRequiredViewAsType(source, R.id.rg_type1, "field 'rg_type1'", RadioGroup.class);
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
        // This start-date, end-date and days set is repeated below with the suffixes _type3 and
        // _real. Each copy has distinct ids, so the three sets are separate views that must be
        // kept in step by hand.
        target.llDateStart = Utils.findRequiredViewAsType(source, R.id.ll_date_start, "field 'llDateStart'", LinearLayout.class);
        target.tv_date_start = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tv_date_start'", TextView.class);
        target.llDateEnd = Utils.findRequiredViewAsType(source, R.id.ll_date_end, "field 'llDateEnd'", LinearLayout.class);
        target.tv_date_end = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tv_date_end'", TextView.class);
        target.llDays = Utils.findRequiredViewAsType(source, R.id.ll_days, "field 'llDays'", LinearLayout.class);
        target.tv_title_days = Utils.findRequiredViewAsType(source, R.id.tv_title_days, "field 'tv_title_days'", TextView.class);
        target.et_days = Utils.findRequiredViewAsType(source, R.id.et_days, "field 'et_days'", EditText.class);
        // Three approval containers are bound as LinearLayout only; their child EditTexts are
        // bound individually just below.
        target.ll_approval_visitrelatives = Utils.findRequiredViewAsType(source, R.id.ll_approval_visitrelatives, "field 'll_approval_visitrelatives'", LinearLayout.class);
        target.ll_approval_studyabroad = Utils.findRequiredViewAsType(source, R.id.ll_approval_studyabroad, "field 'll_approval_studyabroad'", LinearLayout.class);
        target.ll_approval_other = Utils.findRequiredViewAsType(source, R.id.ll_approval_other, "field 'll_approval_other'", LinearLayout.class);
        target.et_approvaltype_notes = Utils.findRequiredViewAsType(source, R.id.et_approvaltype_notes, "field 'et_approvaltype_notes'", EditText.class);
        target.et_visit_relationship = Utils.findRequiredViewAsType(source, R.id.et_visit_relationship, "field 'et_visit_relationship'", EditText.class);
        target.et_visit_name = Utils.findRequiredViewAsType(source, R.id.et_visit_name, "field 'et_visit_name'", EditText.class);
        target.et_visit_countryandjob = Utils.findRequiredViewAsType(source, R.id.et_visit_countryandjob, "field 'et_visit_countryandjob'", EditText.class);
        target.et_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'et_school'", EditText.class);
        // The holiday rows follow the same container-plus-value pattern: ll_holidayType with
        // tv_holidaytype, and ll_holiday_other with et_holidaytype_notes.
        target.ll_holidayType = Utils.findRequiredViewAsType(source, R.id.ll_holidayType, "field 'll_holidayType'", LinearLayout.class);
        target.tv_holidaytype = Utils.findRequiredViewAsType(source, R.id.tv_holidaytype, "field 'tv_holidaytype'", TextView.class);
        target.ll_holiday_other = Utils.findRequiredViewAsType(source, R.id.ll_holiday_other, "field 'll_holiday_other'", LinearLayout.class);
        target.et_holidaytype_notes = Utils.findRequiredViewAsType(source, R.id.et_holidaytype_notes, "field 'et_holidaytype_notes'", EditText.class);
        target.tv_title_placeToGo_type2 = Utils.findRequiredViewAsType(source, R.id.tv_title_placeToGo_type2, "field 'tv_title_placeToGo_type2'", TextView.class);
        target.et_placeToGo_type2 = Utils.findRequiredViewAsType(source, R.id.et_placeToGo_type2, "field 'et_placeToGo_type2'", EditText.class);
        // ll_duration and ll_duration_outreason are separate containers; et_outReason_type3 is
        // bound independently of either.
        target.ll_duration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'll_duration'", LinearLayout.class);
        target.ll_duration_outreason = Utils.findRequiredViewAsType(source, R.id.ll_duration_outreason, "field 'll_duration_outreason'", LinearLayout.class);
        target.et_outReason_type3 = Utils.findRequiredViewAsType(source, R.id.et_outReason_type3, "field 'et_outReason_type3'", EditText.class);
        target.tv_title_placeToGo_type3 = Utils.findRequiredViewAsType(source, R.id.tv_title_placeToGo_type3, "field 'tv_title_placeToGo_type3'", TextView.class);
        target.et_placeToGo_type3 = Utils.findRequiredViewAsType(source, R.id.et_placeToGo_type3, "field 'et_placeToGo_type3'", EditText.class);
        // rg_type3 and rb_1_type3 form a second group-and-one-button pair, with the same limit as
        // rg_type1 and rb_1 above.
        target.rg_type3 = Utils.findRequiredViewAsType(source, R.id.rg_type3, "field 'rg_type3'", RadioGroup.class);
        target.rb_1_type3 = Utils.findRequiredViewAsType(source, R.id.rb_1_type3, "field 'rb_1_type3'", RadioButton.class);
        target.llDateStart_type3 = Utils.findRequiredViewAsType(source, R.id.ll_date_start_type3, "field 'llDateStart_type3'", LinearLayout.class);
        target.tv_date_start_type3 = Utils.findRequiredViewAsType(source, R.id.tv_date_start_type3, "field 'tv_date_start_type3'", TextView.class);
        target.llDateEnd_type3 = Utils.findRequiredViewAsType(source, R.id.ll_date_end_type3, "field 'llDateEnd_type3'", LinearLayout.class);
        target.tv_date_end_type3 = Utils.findRequiredViewAsType(source, R.id.tv_date_end_type3, "field 'tv_date_end_type3'", TextView.class);
        target.llDays_type3 = Utils.findRequiredViewAsType(source, R.id.ll_days_type3, "field 'llDays_type3'", LinearLayout.class);
        target.tv_title_days_type3 = Utils.findRequiredViewAsType(source, R.id.tv_title_days_type3, "field 'tv_title_days_type3'", TextView.class);
        target.et_days_type3 = Utils.findRequiredViewAsType(source, R.id.et_days_type3, "field 'et_days_type3'", EditText.class);
        // The _real set begins here. Unlike the set without a suffix and the _type3 set, it binds
        // no days row, no days title and no days EditText.
        target.et_placeToGo_real = Utils.findRequiredViewAsType(source, R.id.et_placeToGo_real, "field 'et_placeToGo_real'", EditText.class);
        target.rg_real = Utils.findRequiredViewAsType(source, R.id.rg_real, "field 'rg_real'", RadioGroup.class);
        target.rb_1_real = Utils.findRequiredViewAsType(source, R.id.rb_1_real, "field 'rb_1_real'", RadioButton.class);
        target.llDateStart_real = Utils.findRequiredViewAsType(source, R.id.ll_date_start_real, "field 'llDateStart_real'", LinearLayout.class);
        target.tv_date_start_real = Utils.findRequiredViewAsType(source, R.id.tv_date_start_real, "field 'tv_date_start_real'", TextView.class);
        target.llDateEnd_real = Utils.findRequiredViewAsType(source, R.id.ll_date_end_real, "field 'llDateEnd_real'", LinearLayout.class);
        target.tv_date_end_real = Utils.findRequiredViewAsType(source, R.id.tv_date_end_real, "field 'tv_date_end_real'", TextView.class);
        // tv_add_mantogether and mRecyclerView are bare lookups; no adapter or layout manager is
        // set on the RecyclerView here.
        target.tv_add_mantogether = Utils.findRequiredViewAsType(source, R.id.tv_add_mantogether, "field 'tv_add_mantogether'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // mIvSignature is only found and cast to ImageView; nothing is loaded into it during
        // binding.
        target.mIvSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'mIvSignature'", ImageView.class);
        // stv_submit is cast to TextView, so any TextView subclass placed under that id also
        // passes.
        target.stv_submit = Utils.findRequiredViewAsType(source, R.id.stv_submit, "field 'stv_submit'", TextView.class);
        // tv_right is the last lookup. If it fails, every field above has already been assigned,
        // yet the binding object is never returned, so nothing calls unbind to clear those fields.
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the fields can still be reached after this.target is cleared two
        // lines down.
        NewApplyActivity target = this.target;
        // A second call throws instead of returning quietly, because the first call left target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so from here on the binding no longer references
        // the activity.
        this.target = null;

        // Nulls the fields in the same order the constructor set them. A field added to the
        // constructor must be added here too, or it keeps its view after unbind.
        target.ll_base_type1 = null;
        target.ll_base_type2 = null;
        target.ll_base_type3 = null;
        target.ll_approval_type = null;
        target.ll_approval_passport = null;
        target.ll_approval_type1 = null;
        target.ll_approval_type2 = null;
        target.ll_other_type3 = null;
        target.ll_mantogether = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.ll_birthday = null;
        target.tv_birthday = null;
        target.ll_politicalOutlook_type1 = null;
        target.tv_politicalOutlook_type1 = null;
        target.et_idcard_type1 = null;
        target.ll_secretPosition = null;
        target.et_secretposition = null;
        target.ll_secretLevel = null;
        target.tv_secretlevel = null;
        target.et_unitPosition_type1 = null;
        target.et_residentAddress_type1 = null;
        target.ll_politicalOutlook_type2 = null;
        target.tv_politicalOutlook_type2 = null;
        target.et_mobile_phone_type2 = null;
        target.et_unitPosition_type2 = null;
        target.et_office_phone = null;
        target.et_residentAddress_type2 = null;
        target.et_idcard_type3 = null;
        target.ll_retiredTime = null;
        target.tv_retiredTime = null;
        target.et_mobile_phone_type3 = null;
        target.et_residentAddress_type3 = null;
        target.et_unitPosition_type3 = null;
        target.tv_approvaltype_cardinfo_title = null;
        target.tv_approvaltype = null;
        // The checkboxes, radio groups and radio buttons are dropped like the rest; their checked
        // state lives on the views, not in this binding.
        target.cb1 = null;
        target.cb2 = null;
        target.cb3 = null;
        target.ll_passport = null;
        target.et_passport = null;
        target.ll_passport_GangAo = null;
        target.et_passport_GangAo = null;
        target.ll_passport_taiwan = null;
        target.et_passport_taiwan = null;
        target.tv_title_placeToGo_type1 = null;
        target.et_placeToGo_type1 = null;
        target.et_timesOut = null;
        target.et_outReason_type1 = null;
        target.rg_type1 = null;
        target.rb_1 = null;
        target.llDateStart = null;
        target.tv_date_start = null;
        target.llDateEnd = null;
        target.tv_date_end = null;
        target.llDays = null;
        target.tv_title_days = null;
        target.et_days = null;
        target.ll_approval_visitrelatives = null;
        target.ll_approval_studyabroad = null;
        target.ll_approval_other = null;
        target.et_approvaltype_notes = null;
        target.et_visit_relationship = null;
        target.et_visit_name = null;
        target.et_visit_countryandjob = null;
        target.et_school = null;
        target.ll_holidayType = null;
        target.tv_holidaytype = null;
        target.ll_holiday_other = null;
        target.et_holidaytype_notes = null;
        target.tv_title_placeToGo_type2 = null;
        target.et_placeToGo_type2 = null;
        target.ll_duration = null;
        target.ll_duration_outreason = null;
        target.et_outReason_type3 = null;
        target.tv_title_placeToGo_type3 = null;
        target.et_placeToGo_type3 = null;
        target.rg_type3 = null;
        target.rb_1_type3 = null;
        target.llDateStart_type3 = null;
        target.tv_date_start_type3 = null;
        target.llDateEnd_type3 = null;
        target.tv_date_end_type3 = null;
        target.llDays_type3 = null;
        target.tv_title_days_type3 = null;
        target.et_days_type3 = null;
        target.et_placeToGo_real = null;
        target.rg_real = null;
        target.rb_1_real = null;
        target.llDateStart_real = null;
        target.tv_date_start_real = null;
        target.llDateEnd_real = null;
        target.tv_date_end_real = null;
        target.tv_add_mantogether = null;
        // mRecyclerView is nulled only as a field; whatever adapter the activity gave it is not
        // touched here.
        target.mRecyclerView = null;
        target.mIvSignature = null;
        target.stv_submit = null;
        // After this line the activity holds none of the views this binding assigned.
        target.tv_right = null;
    }
}
