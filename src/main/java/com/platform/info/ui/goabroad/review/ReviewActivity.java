/*
 * Shows a read-only preview of an outbound travel application fetched by id. start puts the id
 * into the launching Intent, handleExtras reads it back, and initViews asks ReviewPresenter to
 * load the detail, which comes back through showDetail. showDetail sorts the applicant into one of
 * three user types and switches whole layout sections on or off for that type. It then fills every
 * bound view from the detail, whether or not that view's section is shown. The userType field is
 * shared with updateApprovalVisibility, which acts only for type 2 and reads labels that
 * showDetail has already written; the submit button only closes the screen.
 */
package com.platform.info.ui.goabroad.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.adapter.ManTogetherAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ManTogetherBean;
import com.platform.info.entity.NewApplyAbroadDetail;
import com.platform.info.util.ApplyGoAbroadUtil;
import com.platform.info.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class ReviewActivity extends BaseActivity<ReviewPresenter> implements ReviewView {

    /**
     * Views ending in type1, type2 and type3 belong to the sections shown for user types 1, 2 and
     * 3, so several of them hold the same detail value, letting each section show it on its own.
     */
    @BindView(R.id.iv_signature)                ImageView mIvSignature;
    @BindView(R.id.tv_name)                     TextView tv_name;
    @BindView(R.id.tv_sex)                      TextView tv_sex;
    @BindView(R.id.tv_birthday)                 TextView tv_birthday;
    @BindView(R.id.tv_idcard_type1)             TextView tv_idcard_type1;
    @BindView(R.id.tv_idcard_type3)             TextView tv_idcard_type3;
    @BindView(R.id.tv_secretposition)           TextView tv_secretposition;
    @BindView(R.id.tv_secretlevel)              TextView tv_secretlevel;
    @BindView(R.id.tv_unitPosition_type1)       TextView tv_unitPosition_type1;
    @BindView(R.id.tv_unitPosition_type2)       TextView tv_unitPosition_type2;
    @BindView(R.id.tv_unitPosition_type3)       TextView tv_unitPosition_type3;
    @BindView(R.id.tv_residentAddress_type1)    TextView tv_residentAddress_type1;
    @BindView(R.id.tv_residentAddress_type2)    TextView tv_residentAddress_type2;
    @BindView(R.id.tv_residentAddress_type3)    TextView tv_residentAddress_type3;
    @BindView(R.id.tv_politicalOutlook_type1)   TextView tv_politicalOutlook_type1;
    @BindView(R.id.tv_politicalOutlook_type2)   TextView tv_politicalOutlook_type2;
    @BindView(R.id.tv_office_phone)             TextView tv_office_phone;
    @BindView(R.id.tv_mobile_phone_type2)       TextView tv_mobile_phone_type2;
    @BindView(R.id.tv_mobile_phone_type3)       TextView tv_mobile_phone_type3;
    @BindView(R.id.tv_retiredTime)              TextView tv_retiredTime;
    @BindView(R.id.tv_approvaltype)             TextView tv_approvaltype;
    @BindView(R.id.tv_approvaltype_notes)       TextView tv_approvaltype_notes;
    @BindView(R.id.tv_holidaytype)              TextView tv_holidaytype;
    @BindView(R.id.tv_holidaytype_notes)        TextView tv_holidaytype_notes;


    @BindView(R.id.tv_placeToGo_type1)          TextView tv_placeToGo_type1;
    @BindView(R.id.tv_timesOut)                 TextView tv_timesOut;
    @BindView(R.id.tv_date_start_type1)         TextView tv_date_start_type1;
    @BindView(R.id.tv_date_end_type1)           TextView tv_date_end_type1;
    @BindView(R.id.tv_outReason_type1)          TextView tv_outReason_type1;
    @BindView(R.id.tv_placeToGo_type2)          TextView tv_placeToGo_type2;
    @BindView(R.id.tv_date_start_type2)         TextView tv_date_start_type2;
    @BindView(R.id.tv_date_end_type2)           TextView tv_date_end_type2;
    @BindView(R.id.tv_visit_relationship)       TextView tv_visit_relationship;
    @BindView(R.id.tv_visit_name)               TextView tv_visit_name;
    @BindView(R.id.tv_visit_countryandjob)       TextView tv_visit_countryandjob;
    @BindView(R.id.tv_school)                   TextView tv_school;
    @BindView(R.id.tv_outReason_type3)          TextView tv_outReason_type3;
    @BindView(R.id.tv_placeToGo_type3)          TextView tv_placeToGo_type3;
    @BindView(R.id.tv_date_start_type3)         TextView tv_date_start_type3;
    @BindView(R.id.tv_date_end_type3)           TextView tv_date_end_type3;
    @BindView(R.id.tv_placeToGo_real)           TextView tv_placeToGo_real;
    @BindView(R.id.tv_date_start_real)          TextView tv_date_start_real;
    @BindView(R.id.tv_date_end_real)            TextView tv_date_end_real;

    /**
     * Each passport kind has a value view, a label view and a row; showDetail toggles the label
     * and row together from whether the number is present.
     */
    @BindView(R.id.tv_passport)                 TextView tv_passport;
    @BindView(R.id.tv_passport_GangAo)          TextView tv_passport_GangAo;
    @BindView(R.id.tv_passport_taiwan)          TextView tv_passport_taiwan;
    @BindView(R.id.tv_passport_item)            TextView tv_passport_item;
    @BindView(R.id.tv_passport_GangAo_item)     TextView tv_passport_GangAo_item;
    @BindView(R.id.tv_passport_taiwan_item)     TextView tv_passport_taiwan_item;
    @BindView(R.id.ll_passport)                 LinearLayout ll_passport;
    @BindView(R.id.ll_passport_GangAo)          LinearLayout ll_passport_GangAo;
    @BindView(R.id.ll_passport_taiwan)          LinearLayout ll_passport_taiwan;

    @BindView(R.id.tv_title_placeToGo_type2)    TextView tv_title_placeToGo_type2;
    @BindView(R.id.recycler_view)               RecyclerView mRecyclerView;
    @BindView(R.id.stv_submit)                  TextView stv_submit;

    /**
     * Section containers whose visibility showDetail sets per user type; the ll_holiday_other row
     * and the last three ll_approval_* sub-sections are toggled separately by
     * updateApprovalVisibility.
     */
    @BindView(R.id.ll_base_type1)                LinearLayout ll_base_type1;
    @BindView(R.id.ll_base_type2)                LinearLayout ll_base_type2;
    @BindView(R.id.ll_base_type3)                LinearLayout ll_base_type3;
    @BindView(R.id.ll_approval_type)             LinearLayout ll_approval_type;
    @BindView(R.id.ll_approval_passport)         LinearLayout ll_approval_passport;
    @BindView(R.id.ll_approval_type1)            LinearLayout ll_approval_type1;
    @BindView(R.id.ll_approval_type2)            LinearLayout ll_approval_type2;
    @BindView(R.id.ll_other_type3)               LinearLayout ll_other_type3;
    @BindView(R.id.ll_mantogether)               LinearLayout ll_mantogether;
    @BindView(R.id.ll_holiday_other)               LinearLayout ll_holiday_other;
    @BindView(R.id.ll_approval_visitrelatives)               LinearLayout ll_approval_visitrelatives;
    @BindView(R.id.ll_approval_studyabroad)               LinearLayout ll_approval_studyabroad;
    @BindView(R.id.ll_approval_other)               LinearLayout ll_approval_other;




    private ManTogetherAdapter adapter;
    /**
     * Application id taken from the Intent extra "id" in handleExtras; when it is empty, initViews
     * stops before any load.
     */
    private String reviewId;
    //1是涉密人员，2是中层干部，3是普通人员
    private int userType = -1;
    /**
     * Backing list handed to ManTogetherAdapter; showDetail adds the detail's companions to it
     * before building the adapter.
     */
    private List<ManTogetherBean> togetherList = new ArrayList<>();

    /**
     * The key "id" must match the one read in handleExtras. The context is used only to build the
     * Intent; the launch itself goes through ActivityUtils.
     */
    public static void start(Context context, String reviewId) {
        Intent starter = new Intent(context, ReviewActivity.class);
        starter.putExtra("id", reviewId);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    public void initData() {

    }

    // Shows the approval and leave sub-sections that match the selected types
    private void updateApprovalVisibility() {
        // Both values are read back from the views, so they hold the approval type as described by
        // ApplyGoAbroadUtil and the raw leave type, as set by showDetail, with surrounding spaces
        // trimmed.
        String approvaltype =  tv_approvaltype.getText().toString().trim();
        String holidaytype =  tv_holidaytype.getText().toString().trim();
        // Only type-2 applicants use these sub-sections; for any other userType, including the
        // initial -1, nothing changes.
        if (userType==2) {
            // The first label hides all three approval sub-sections, and each of the next three
            // labels shows exactly one of them. Text that matches none of the four labels leaves
            // all three at their current visibility.
            if (approvaltype.equals("旅游")) {
                ll_approval_visitrelatives.setVisibility(View.GONE);
                ll_approval_studyabroad.setVisibility(View.GONE);
                ll_approval_other.setVisibility(View.GONE);

            }else if (approvaltype.equals("探亲")) {
                ll_approval_visitrelatives.setVisibility(View.VISIBLE);
                ll_approval_studyabroad.setVisibility(View.GONE);
                ll_approval_other.setVisibility(View.GONE);
            }else if (approvaltype.equals("留学")) {
                ll_approval_visitrelatives.setVisibility(View.GONE);
                ll_approval_studyabroad.setVisibility(View.VISIBLE);
                ll_approval_other.setVisibility(View.GONE);
            }else if (approvaltype.equals("其他")) {
                ll_approval_visitrelatives.setVisibility(View.GONE);
                ll_approval_studyabroad.setVisibility(View.GONE);
                ll_approval_other.setVisibility(View.VISIBLE);
            }

            // Unlike the approval rows, the leave remarks row is always set, either shown or
            // hidden, from the leave type alone.
            if (holidaytype.equals("其他")) {
                ll_holiday_other.setVisibility(View.VISIBLE);
            }else{
                ll_holiday_other.setVisibility(View.GONE);
            }

        }
    }



    @Override
    public void initViews() {
        // Two title setters are called in a row: a literal first, then the preview string
        // resource.
        setToolbarTitleText("出国(境)申请");
        // The presenter is created here, so it exists before loadDetail is called below.
        presenter = new ReviewPresenter(this);
        setToolbarTitle(R.string.preview);
        // With no id, nothing is requested and the submit listener is never attached, so only the
        // toast appears.
        if (StringUtils.isEmpty(reviewId)) {
            ToastUtils.showShort("数据错误");
            return;
        }

        // The result arrives later through showDetail; the second argument is passed through as
        // given.
        presenter.loadDetail(reviewId,"1");

        setOnClickListeners(stv_submit);
    }

    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            // The screen is a preview, so submit only closes it and sends nothing.
            case R.id.stv_submit:
                finish();

                break;

            default:

                break;
        }
    }

    @Override
    public void handleExtras(@Nullable Bundle bundle) {
        // Reads from getIntent() instead of the bundle argument; a missing extra gives null, which
        // StringUtils.isEmpty in initViews treats as empty.
        reviewId = getIntent().getStringExtra("id");
    }

    @Override
    public void showDetail(NewApplyAbroadDetail detail) {

        //1是涉密人员，2是中层干部，3是普通人员
        if (detail.getDetail().getDecryptionFlag().equals("0")) {
            // The decryption flag decides first: "0" gives type 1 whatever the position level is.
            userType = 1;
        }else{
            // Otherwise position level "1" gives type 2 and any other value gives type 3; for
            // example, flag "1" with level "2" ends as type 3.
            if (detail.getDetail().getPositionLevel().equals("1")) {
                userType = 2;
            }else{userType = 3;}
        }

        // Type 1 shows its base block, the approval block with passports, the type-1 approval rows
        // and the companions list. Type 2 shows its base block and the type-2 approval rows,
        // without passports or companions. Type 3 shows its base block, the passports and the
        // type-3 extra section, but no approval block.
        if (userType==1) {
            ll_base_type1.setVisibility(View.VISIBLE);
            ll_base_type2.setVisibility(View.GONE);
            ll_base_type3.setVisibility(View.GONE);
            ll_approval_type.setVisibility(View.VISIBLE);
            ll_approval_passport.setVisibility(View.VISIBLE);
            ll_approval_type1.setVisibility(View.VISIBLE);
            ll_approval_type2.setVisibility(View.GONE);
            ll_other_type3.setVisibility(View.GONE);
            ll_mantogether.setVisibility(View.VISIBLE);
        } else if (userType==2) {
            ll_base_type1.setVisibility(View.GONE);
            ll_base_type2.setVisibility(View.VISIBLE);
            ll_base_type3.setVisibility(View.GONE);
            ll_approval_type.setVisibility(View.VISIBLE);
            ll_approval_passport.setVisibility(View.GONE);
            ll_approval_type1.setVisibility(View.GONE);
            ll_approval_type2.setVisibility(View.VISIBLE);
            ll_other_type3.setVisibility(View.GONE);
            ll_mantogether.setVisibility(View.GONE);
        } else if (userType==3) {
            ll_base_type1.setVisibility(View.GONE);
            ll_base_type2.setVisibility(View.GONE);
            ll_base_type3.setVisibility(View.VISIBLE);
            ll_approval_type.setVisibility(View.GONE);
            ll_approval_passport.setVisibility(View.VISIBLE);
            ll_approval_type1.setVisibility(View.GONE);
            ll_approval_type2.setVisibility(View.GONE);
            ll_other_type3.setVisibility(View.VISIBLE);
            ll_mantogether.setVisibility(View.GONE);
        }
        else {
            // For any other userType value, the screen reports a data error and closes before any
            // field is filled.
            ToastUtils.showShort("数据错误");
            finish();
            return ;
        }


        // Text views are filled for all user types; views in hidden sections keep their values out
        // of sight.
        tv_name.setText(detail.getDetail().getName());
        tv_sex.setText(detail.getDetail().getGender());
        tv_birthday.setText(detail.getDetail().getBirthday());
        tv_politicalOutlook_type1.setText(detail.getDetail().getPoliticalOutlook());
        tv_idcard_type1.setText(detail.getDetail().getIdcard());
        tv_secretposition.setText(detail.getDetail().getClassifiedPosition());
        tv_secretlevel.setText(detail.getDetail().getClassifiedLevel());
        tv_unitPosition_type1.setText(detail.getDetail().getUnitPosition());
        tv_residentAddress_type1.setText(detail.getDetail().getResidentAddress());
        tv_politicalOutlook_type2.setText(detail.getDetail().getPoliticalOutlook());
        tv_mobile_phone_type2.setText(detail.getDetail().getPhone());
        tv_unitPosition_type2.setText(detail.getDetail().getUnitPosition());
        tv_office_phone.setText(detail.getDetail().getOfficePhone());
        tv_residentAddress_type2.setText(detail.getDetail().getResidentAddress());
        tv_idcard_type3.setText(detail.getDetail().getIdcard());
        tv_retiredTime.setText(detail.getDetail().getRetiredTime());
        tv_mobile_phone_type3.setText(detail.getDetail().getPhone());
        tv_residentAddress_type3.setText(detail.getDetail().getResidentAddress());
        tv_unitPosition_type3.setText(detail.getDetail().getUnitPosition());
        // The approval view shows the description from ApplyGoAbroadUtil, not the raw auth type,
        // and later label comparisons read that described text.
        tv_approvaltype.setText(ApplyGoAbroadUtil.describeOutboundType(detail.getDetail().getAuthType()));
        tv_approvaltype_notes.setText(detail.getDetail().getAuthTypeRemark());
        tv_holidaytype.setText(detail.getDetail().getLeaveType());
        tv_holidaytype_notes.setText(detail.getDetail().getLeaveTypeRemark());
        // Must stay after the four setText calls above, because updateApprovalVisibility reads the text they
        // set.
        if (userType == 2) updateApprovalVisibility();

        // Each passport's label and row appear only when its number is non-empty; a null or empty
        // number hides both, apart from the ll_approval_passport container set above.
        if (!StringUtils.isEmpty(detail.getDetail().getPrivatePassportNo())){
            tv_passport_item.setVisibility(View.VISIBLE);
            ll_passport.setVisibility(View.VISIBLE);
            tv_passport.setText(detail.getDetail().getPrivatePassportNo());
        } else {
            tv_passport_item.setVisibility(View.GONE);
            ll_passport.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(detail.getDetail().getGaPassportNo())){
            tv_passport_GangAo_item.setVisibility(View.VISIBLE);
            ll_passport_GangAo.setVisibility(View.VISIBLE);
            tv_passport_GangAo.setText(detail.getDetail().getGaPassportNo());
        } else {
            tv_passport_GangAo_item.setVisibility(View.GONE);
            ll_passport_GangAo.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(detail.getDetail().getTwPassportNo())){
            tv_passport_taiwan_item.setVisibility(View.VISIBLE);
            ll_passport_taiwan.setVisibility(View.VISIBLE);
            tv_passport_taiwan.setText(detail.getDetail().getTwPassportNo());
        } else {
            tv_passport_taiwan_item.setVisibility(View.GONE);
            ll_passport_taiwan.setVisibility(View.GONE);
        }


        // The type-1 and type-2 trip fields show the same planned place and dates from the detail.
        tv_placeToGo_type1.setText(detail.getDetail().getPlaceToGo());
        tv_timesOut.setText(detail.getDetail().getTimesOut());
        tv_date_start_type1.setText(detail.getDetail().getStartTime());
        tv_date_end_type1.setText(detail.getDetail().getEndTime());
        tv_outReason_type1.setText(detail.getDetail().getOutReason());
        tv_placeToGo_type2.setText(detail.getDetail().getPlaceToGo());
        tv_date_start_type2.setText(detail.getDetail().getStartTime());
        tv_date_end_type2.setText(detail.getDetail().getEndTime());
        // The relatives and school values come from the top-level detail object, not from
        // getDetail().
        tv_visit_relationship.setText(detail.getRelationship());
        tv_visit_name.setText(detail.getRelatives());
        // The relatives' country and job are filled only when the described approval type equals
        // the visit-relatives label; otherwise that view keeps the text the layout gave it.
        if (tv_approvaltype.getText().toString().trim().equals("探亲")) {
            tv_visit_countryandjob.setText(detail.getRelativesJob());
        }
        tv_school.setText(detail.getSchool());


        // The type-3 section shows the planned place and dates next to the real ones from
        // getRealPlaceToGo, getRealStartTime and getRealEndTime.
        tv_outReason_type3.setText(detail.getDetail().getOutReason());
        tv_placeToGo_type3.setText(detail.getDetail().getPlaceToGo());
        tv_date_start_type3.setText(detail.getDetail().getStartTime());
        tv_date_end_type3.setText(detail.getDetail().getEndTime());
        tv_placeToGo_real.setText(detail.getDetail().getRealPlaceToGo());
        tv_date_start_real.setText(detail.getDetail().getRealStartTime());
        tv_date_end_real.setText(detail.getDetail().getRealEndTime());




        // The companions are added to the existing list, and a new adapter over that list is
        // attached each time showDetail runs.
        togetherList.addAll(detail.getTogetherList());
        adapter = new ManTogetherAdapter(togetherList, null,false);
        mRecyclerView.setAdapter(adapter);
        // The layout manager is built with the activity field inherited from BaseActivity.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Loads the signature image from the URL in the detail into mIvSignature, through
        // ImageLoaderHelper.
        ImageLoaderHelper.preloadAndLoadUrl(activity, detail.getSignAppend(), mIvSignature);
    }
}
