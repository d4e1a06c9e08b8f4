/*
 * Runs a three-variant form for applying to travel abroad. The integer extra read in handleExtras
 * chooses variant 1, 2 or 3, and each variant shows its own layout sections. Any other value,
 * together with an id, loads an existing application through the presenter; its showDetail
 * callback works out the variant from the stored flags and fills every field. Pickers, checkboxes
 * and radio groups write their choices into text views, and submitApply later reads those texts,
 * checks them for the current variant and builds a flat map of form keys. The map is sent only
 * after AgreeSubmitActivity returns a commitment signature, and a successful result posts an
 * update event and closes the screen.
 */
package com.platform.info.ui.goabroad.newapply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.adapter.ManTogetherAdapter;
import com.platform.info.base.BaseActivity;
import com.platform.info.config.Constant;
import com.platform.info.dialog.ManTogetherDialog;
import com.platform.info.entity.ArticleType;
import com.platform.info.entity.ManTogetherBean;
import com.platform.info.entity.NewApplyAbroadCommonBack;
import com.platform.info.entity.NewApplyAbroadDetail;
import com.platform.info.entity.SingleDictionaries;
import com.platform.info.ui.goabroad.AgreeSubmitActivity;
import com.platform.info.ui.signature.SignatureActivity;
import com.platform.info.util.ApplyGoAbroadUtil;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.MyLog;
import com.platform.info.util.PermissionHelper;
import com.platform.info.util.StringUtils;
import com.platform.info.util.UploadHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views whose names end in _type1, _type2 or _type3 belong to the three variants. All of them are
 * inflated together and only their visibility changes, so hidden fields can still hold text, and
 * showDetail fills all of them. submitApply reads only the set that matches applyType.
 */
public class NewApplyActivity extends BaseActivity<NewApplyPresenter> implements NewApplyView {
     /**
      * Toolbar action that calls submitApply with "0"; the bottom stv_submit button passes "1".
      * The value goes out unchanged as submitType.
      */
     @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.ll_base_type1)
    LinearLayout ll_base_type1;
    @BindView(R.id.ll_base_type2)
    LinearLayout ll_base_type2;
   @BindView(R.id.ll_base_type3)
    LinearLayout ll_base_type3;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.ll_politicalOutlook_type1)
    LinearLayout ll_politicalOutlook_type1;
    @BindView(R.id.ll_politicalOutlook_type2)
    LinearLayout ll_politicalOutlook_type2;
    @BindView(R.id.tv_politicalOutlook_type1)
    TextView tv_politicalOutlook_type1;
    @BindView(R.id.tv_politicalOutlook_type2)
    TextView tv_politicalOutlook_type2;
    @BindView(R.id.ll_secretPosition)
    LinearLayout ll_secretPosition;
    @BindView(R.id.et_secretposition)
    EditText et_secretposition;
    @BindView(R.id.ll_secretLevel)
    LinearLayout ll_secretLevel;
    @BindView(R.id.tv_secretlevel)
    TextView tv_secretlevel;
    @BindView(R.id.et_unitPosition_type1)
    EditText et_unitPosition_type1;
    @BindView(R.id.et_unitPosition_type2)
    EditText et_unitPosition_type2;
    @BindView(R.id.et_unitPosition_type3)
    EditText et_unitPosition_type3;

    /**
     * The ID number belongs to variants 1 and 3 only; variant 2 collects a mobile phone and an
     * office phone instead.
     */
    @BindView(R.id.et_idcard_type1)
    EditText et_idcard_type1;
    @BindView(R.id.et_idcard_type3)
    EditText et_idcard_type3;
    /**
     * Each passport number field is shown only while its checkbox (cb1, cb2 or cb3) is ticked, and
     * submitApply sends a number only for a ticked box.
     */
    @BindView(R.id.et_passport)
    EditText et_passport;
    @BindView(R.id.et_passport_GangAo)
    EditText et_passport_GangAo;
    @BindView(R.id.et_passport_taiwan)
    EditText et_passport_taiwan;

    @BindView(R.id.et_residentAddress_type1)
      EditText et_residentAddress_type1;
    @BindView(R.id.et_residentAddress_type2)
    EditText et_residentAddress_type2;
    @BindView(R.id.et_residentAddress_type3)
    EditText et_residentAddress_type3;
    @BindView(R.id.et_outReason_type1)
    EditText et_outReason_type1;
    @BindView(R.id.et_outReason_type3)
    EditText et_outReason_type3;
      @BindView(R.id.et_placeToGo_type1)
    EditText et_placeToGo_type1;
      @BindView(R.id.et_placeToGo_type2)
      EditText et_placeToGo_type2;
      @BindView(R.id.et_placeToGo_type3)
      EditText et_placeToGo_type3;
    @BindView(R.id.et_placeToGo_real)
    EditText et_placeToGo_real;

    /**
     * The planned-trip rows are shared by variants 1 and 2. Variant 3 has its own _type3 set for
     * the planned trip and a separate _real set for the actual trip.
     */
    @BindView(R.id.et_timesOut)
    EditText et_timesOut;
    @BindView(R.id.ll_date_start)
    LinearLayout llDateStart;
    @BindView(R.id.ll_date_end)
    LinearLayout llDateEnd;
    @BindView(R.id.tv_date_start)
    TextView tv_date_start;
    @BindView(R.id.tv_date_end)
    TextView tv_date_end;
    @BindView(R.id.ll_days)
    LinearLayout llDays;
    /**
     * Day count typed by hand. It is shown only when month-precision dates are chosen, because
     * with full dates submitApply works out the days itself.
     */
    @BindView(R.id.et_days)
    EditText et_days;
    @BindView(R.id.ll_date_start_type3)
    LinearLayout llDateStart_type3;
    @BindView(R.id.ll_date_end_type3)
    LinearLayout llDateEnd_type3;
    @BindView(R.id.ll_days_type3)
    LinearLayout llDays_type3;
    @BindView(R.id.tv_date_start_type3)
    TextView tv_date_start_type3;
    @BindView(R.id.tv_date_end_type3)
    TextView tv_date_end_type3;
    @BindView(R.id.et_days_type3)
    EditText et_days_type3;
    @BindView(R.id.ll_date_start_real)
    LinearLayout llDateStart_real;
    @BindView(R.id.ll_date_end_real)
    LinearLayout llDateEnd_real;
    @BindView(R.id.tv_date_start_real)
    TextView tv_date_start_real;
    @BindView(R.id.tv_date_end_real)
    TextView tv_date_end_real;

    @BindView(R.id.et_visit_relationship)
    EditText et_visit_relationship;
    @BindView(R.id.et_visit_name)
    EditText et_visit_name;
    @BindView(R.id.et_visit_countryandjob)
    EditText et_visit_countryandjob;
    @BindView(R.id.et_school)
    EditText et_school;


    @BindView(R.id.ll_retiredTime)
    LinearLayout ll_retiredTime;
    @BindView(R.id.tv_retiredTime)
    TextView tv_retiredTime;
    @BindView(R.id.et_mobile_phone_type2)
    EditText et_mobile_phone_type2;
    @BindView(R.id.et_mobile_phone_type3)
    EditText et_mobile_phone_type3;
    @BindView(R.id.et_office_phone)
    EditText et_office_phone;

    @BindView(R.id.et_approvaltype_notes)
    EditText et_approvaltype_notes;
    @BindView(R.id.et_holidaytype_notes)
    EditText et_holidaytype_notes;
    @BindView(R.id.tv_approvaltype_cardinfo_title)
    TextView tv_approvaltype_cardinfo_title;
    @BindView(R.id.tv_title_days)
    TextView tv_title_days;
    @BindView(R.id.tv_title_days_type3)
    TextView tv_title_days_type3;
    @BindView(R.id.tv_title_placeToGo_type1)
    TextView tv_title_placeToGo_type1;
    @BindView(R.id.tv_title_placeToGo_type2)
    TextView tv_title_placeToGo_type2;
    @BindView(R.id.tv_title_placeToGo_type3)
    TextView tv_title_placeToGo_type3;
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.ll_passport)
    LinearLayout ll_passport;
    @BindView(R.id.ll_passport_GangAo)
    LinearLayout ll_passport_GangAo;
    @BindView(R.id.ll_passport_taiwan)
    LinearLayout ll_passport_taiwan;
    /**
     * Each radio group switches its date rows between day precision (first button checked) and
     * month precision. showDatePicker reads that first button to choose the date format.
     */
    @BindView(R.id.rg_type1)
    RadioGroup rg_type1;
    @BindView(R.id.rg_type3)
    RadioGroup rg_type3;
    @BindView(R.id.rg_real)
    RadioGroup rg_real;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_1_type3)
    RadioButton rb_1_type3;
    @BindView(R.id.rb_1_real)
    RadioButton rb_1_real;


    /**
     * Section containers switched together per variant. initViews and showDetail hold identical
     * tables of these settings, so a layout change must be made in both places.
     */
    @BindView(R.id.ll_duration)
    LinearLayout ll_duration;
    @BindView(R.id.ll_duration_outreason)
    LinearLayout ll_duration_outreason;
    @BindView(R.id.ll_other_type3)
    LinearLayout ll_other_type3;
    @BindView(R.id.ll_mantogether)
    LinearLayout ll_mantogether;
    @BindView(R.id.tv_add_mantogether)
    TextView tv_add_mantogether;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Adapter over manTogetherList, created in initViews. The list field is never reassigned, so
     * changing that same list and then notifying or resetting the adapter keeps the rows in sync.
     */
    private ManTogetherAdapter manTogetherAdapter;

    @BindView(R.id.ll_approvalType)
    LinearLayout ll_approval_type;
    @BindView(R.id.tv_approvaltype)
    TextView tv_approvaltype;
    @BindView(R.id.ll_approval_other)
    LinearLayout ll_approval_other;
    @BindView(R.id.ll_approval_studyabroad)
    LinearLayout ll_approval_studyabroad;
    @BindView(R.id.ll_approval_visitrelatives)
    LinearLayout ll_approval_visitrelatives;
    @BindView(R.id.ll_approval_passport)
    LinearLayout ll_approval_passport;
    @BindView(R.id.ll_approval_type1)
    LinearLayout ll_approval_type1;
    @BindView(R.id.ll_approval_type2)
    LinearLayout ll_approval_type2;
    @BindView(R.id.ll_holidayType)
    LinearLayout ll_holidayType;
    @BindView(R.id.tv_holidaytype)
    TextView tv_holidaytype;
    @BindView(R.id.ll_holiday_other)
    LinearLayout ll_holiday_other;
    @BindView(R.id.iv_signature)
    ImageView mIvSignature;

    @BindView(R.id.stv_submit)
    TextView stv_submit;
    //申请类型
    private int applyType = -1;
    /**
     * Range bounds for the date picker. They are created in initViews and changed on every
     * showDatePicker call rather than rebuilt, so each call must set both ends before passing them
     * to setRangDate. The applyType field above holds 1, 2 or 3 for a form variant; -1 (no extra)
     * or any other value sends initViews down the load-existing path.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Id of the chosen approval item, sent as leaveDetail.authType. It is set from the first
     * option in initViews for variants 1 and 2, by the selection dialog, and from the loaded
     * record in showDetail. Variant 3 does not send it.
     */
    private String authType;

    /**
     * Holds the value returned by UploadHelper.uploadPortrait for the drawn signature, or the
     * stored signAppend when editing. Every variant's checks refuse to submit while it is empty,
     * and it is sent as signAppend.
     */
    private String signaturePath;

    //保密岗位
    private List<ArticleType.ListBean> securePositions = new ArrayList<>();
    //保密级别
    private List<ArticleType.ListBean> secretLevels = new ArrayList<>();

    /**
     * Options for the approval-type and leave-type dialogs, filled by fillTypeOptions according to
     * applyType. Variant 3 gets no entries, which is why initViews skips the default selection for
     * it.
     */
    private List<ArticleType.ListBean> approvalTypes = new ArrayList<>();
    private List<ArticleType.ListBean> holidayTypes = new ArrayList<>();
    //政治面貌
    public static List<ArticleType.ListBean> politicalOutlooks = new ArrayList<>();

    //带动人员
    private List<ManTogetherBean> manTogetherList = new ArrayList<>();

    /**
     * Opens a date picker whose precision, display pattern and allowed range depend on pickerType.
     * Code 1 is the birthday (year and month, up to today) and 2 is the retirement date (full
     * date, wide range). Codes 10/11, 20/21 and 30/31 are the start and end of the variant 1/2
     * plan, the variant 3 plan and the variant 3 actual trip. The chosen Date is formatted with
     * the pattern and written into the matching text view, which is the only place the value is
     * kept.
     */
    private void showDatePicker(final int pickerType) {

        // The six flags stand for year, month, day, hour, minute and second; the default keeps
        // year, month and day.
        boolean[] types = new boolean[]{true, true, true, false, false, false};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());//设置当前日期
        final String pattern;
        if (pickerType == 1) {
            //选择出生日期，不能大于当前日期
            pattern = "yyyy年MM月";
            types = new boolean[]{true, true, false, false, false, false};
            startCalendar.set(1800, 1, 1);
            endCalendar.setTime(new Date());
        } else if (pickerType == 2) {
            //退休日期
            pattern = "yyyy年MM月dd日";
            types = new boolean[]{true, true, true, false, false, false};
            startCalendar.set(1800, 1, 1);
            endCalendar.set(3000, 1, 1);
        } else {
            // Trip dates drop to month precision when the first radio button of their group is not
            // checked. For example, pickerType 20 with rb_1_type3 unchecked gives "yyyy.MM" (7
            // characters), and with it checked gives "yyyy.MM.dd" (10 characters). submitApply and
            // showDetail tell the two apart only by that length, so the patterns must keep those
            // lengths.
            if ((!rb_1.isChecked()&&(pickerType==10||pickerType==11))
            ||(!rb_1_type3.isChecked()&&(pickerType==20||pickerType==21))
           ||(!rb_1_real.isChecked()&&(pickerType==30||pickerType==31))){
                pattern = "yyyy.MM";
                types = new boolean[]{true, true, false, false, false, false};
                // Trip pickers start at the current moment, so a trip date before today cannot be
                // picked.
                startCalendar.setTime(new Date());
                endCalendar.set(3000, 1, 1);
            } else {
                pattern = "yyyy.MM.dd";
                startCalendar.setTime(new Date());
                endCalendar.set(3000, 1, 1);
            }

        }

        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String time = new SimpleDateFormat(pattern).format(date);
                // A pickerType not listed here still formats the date but writes it into no view.
                if (pickerType == 1) {
                    tv_birthday.setText(time);
                } else if (pickerType == 2) {
                    tv_retiredTime.setText(time);
                } else if (pickerType == 10) {
                    tv_date_start.setText(time);
                } else if (pickerType == 11) {
                    tv_date_end.setText(time);
                } else if (pickerType == 20) {
                    tv_date_start_type3.setText(time);
                } else if (pickerType == 21) {
                    tv_date_end_type3.setText(time);
                } else if (pickerType == 30) {
                    tv_date_start_real.setText(time);
                } else if (pickerType == 31) {
                    tv_date_end_real.setText(time);
                }
            }
        })
                .setType(types)
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.confirm))//确认按钮文字
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2.0F)
                .setCancelColor(getResources().getColor(com.platform.info.R.color.light_black3))
                .setSubmitColor(getResources().getColor(com.platform.info.R.color.blue))
                .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                .setDate(calendar)
                .isCenterLabel(false)
                .build()
                .show();
    }

    /**
     * Builds the dialog options as name/id pairs. Approval ids are sent as authType. Leave type is
     * sent as its displayed name in submitApply, so for holidayTypes only the names reach the
     * request.
     */
    private void fillTypeOptions() {
        //审批事项内容
        //出入境证件 1-新申请办理出入境证件，2-申请出国境
        if (applyType == 1) {
            approvalTypes.add(new ArticleType.ListBean("新申办出入境证件", "1"));
            approvalTypes.add(new ArticleType.ListBean("申请出国境", "2"));
        } else if (applyType == 2) {
            //类型 3：旅游 4：探亲 5：留学 9：其他
            approvalTypes.add(new ArticleType.ListBean("旅游", "3"));
            approvalTypes.add(new ArticleType.ListBean("探亲", "4"));
            approvalTypes.add(new ArticleType.ListBean("留学", "5"));
            approvalTypes.add(new ArticleType.ListBean("其他", "9"));
            //类型1：年休假2：法定节假日3：事假4：探亲假5：其他
            holidayTypes.add(new ArticleType.ListBean("年休假", "1"));
            holidayTypes.add(new ArticleType.ListBean("法定节假日", "2"));
            holidayTypes.add(new ArticleType.ListBean("事假", "3"));
            holidayTypes.add(new ArticleType.ListBean("探亲假", "4"));
            holidayTypes.add(new ArticleType.ListBean("其他", "5"));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_new;
    }

    /**
     * Only type 2 has sub-sections per approval type. Matching is on the displayed name, so a
     * label changed in fillTypeOptions must change here too. A name matching none of the four leaves
     * visibility as it was.
     */
    private void updateApprovalVisibility() {
        String approvalType = tv_approvaltype.getText().toString().trim();
        String holidayType = tv_holidaytype.getText().toString().trim();
        if (applyType == 2) {
            if (approvalType.equals("旅游")) {
                ll_approval_visitrelatives.setVisibility(View.GONE);
                ll_approval_studyabroad.setVisibility(View.GONE);
                ll_approval_other.setVisibility(View.GONE);
            } else if (approvalType.equals("探亲")) {
                ll_approval_visitrelatives.setVisibility(View.VISIBLE);
                ll_approval_studyabroad.setVisibility(View.GONE);
                ll_approval_other.setVisibility(View.GONE);
            } else if (approvalType.equals("留学")) {
                ll_approval_visitrelatives.setVisibility(View.GONE);
                ll_approval_studyabroad.setVisibility(View.VISIBLE);
                ll_approval_other.setVisibility(View.GONE);
            } else if (approvalType.equals("其他")) {
                ll_approval_visitrelatives.setVisibility(View.GONE);
                ll_approval_studyabroad.setVisibility(View.GONE);
                ll_approval_other.setVisibility(View.VISIBLE);
            }

            if (holidayType.equals("其他")) {
                ll_holiday_other.setVisibility(View.VISIBLE);
            } else {
                ll_holiday_other.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initViews() {
        // The presenter is created before any branch because the edit path below calls loadDetail
        // on it, and initData uses it as well.
        presenter = new NewApplyPresenter(this);
        // Variants 1 and 2 preselect the first approval option so that a default authType exists.
        // Variant 3 retitles the certificate block and hides the approval chooser.
        if (applyType == 1) {
            // Default approval type is the first list entry. fillTypeOptions must have filled
            // approvalTypes for this type, or get(0) throws.
            authType = approvalTypes.get(0).getId();
            tv_approvaltype.setText(approvalTypes.get(0).getName());
            ll_base_type1.setVisibility(View.VISIBLE);
            ll_base_type2.setVisibility(View.GONE);
            ll_base_type3.setVisibility(View.GONE);
            ll_approval_type.setVisibility(View.VISIBLE);
            ll_approval_passport.setVisibility(View.VISIBLE);
            ll_approval_type1.setVisibility(View.VISIBLE);
            ll_approval_type2.setVisibility(View.GONE);
            ll_duration.setVisibility(View.VISIBLE);
            ll_duration_outreason.setVisibility(View.VISIBLE);
            ll_other_type3.setVisibility(View.GONE);
            ll_mantogether.setVisibility(View.VISIBLE);
        } else if (applyType == 2) {
            authType = approvalTypes.get(0).getId();
            tv_approvaltype.setText(approvalTypes.get(0).getName());
             ll_base_type1.setVisibility(View.GONE);
            ll_base_type2.setVisibility(View.VISIBLE);
            ll_base_type3.setVisibility(View.GONE);
            ll_approval_type.setVisibility(View.VISIBLE);
            ll_approval_passport.setVisibility(View.GONE);
            ll_approval_type1.setVisibility(View.GONE);
            ll_approval_type2.setVisibility(View.VISIBLE);
            ll_duration.setVisibility(View.VISIBLE);
            ll_duration_outreason.setVisibility(View.GONE);
            ll_other_type3.setVisibility(View.GONE);
            ll_mantogether.setVisibility(View.GONE);
        } else if (applyType == 3) {
            ll_base_type1.setVisibility(View.GONE);
             ll_base_type2.setVisibility(View.GONE);
             ll_base_type3.setVisibility(View.VISIBLE);
            tv_approvaltype_cardinfo_title.setText("证件信息");
            ll_approval_type.setVisibility(View.GONE);
            ll_approval_passport.setVisibility(View.VISIBLE);
            ll_approval_type1.setVisibility(View.GONE);
            ll_approval_type2.setVisibility(View.GONE);
            ll_duration.setVisibility(View.GONE);
            ll_duration_outreason.setVisibility(View.GONE);
            ll_other_type3.setVisibility(View.VISIBLE);
            ll_mantogether.setVisibility(View.GONE);
        } else {
            // Any applyType outside 1 to 3 is the edit path. Without an id there is nothing to
            // load, so the screen closes. With an id, the record arrives later in showDetail,
            // which repeats the visibility setup using the record's flags.
            if (StringUtils.isEmpty(applyId)) {
                ToastUtils.showShort("数据错误");
                finish();
                return;
            }else{
                presenter.loadDetail(applyId,"1");
            }
        }


        // Clicks on every view listed here are routed to onViewClick.
        setOnClickListeners(tv_right,ll_birthday, ll_politicalOutlook_type1, ll_politicalOutlook_type2, ll_secretPosition, ll_secretLevel, ll_retiredTime,
                ll_approval_type, ll_holidayType, llDateStart, llDateEnd, llDateStart_type3, llDateEnd_type3,
                llDateStart_real, llDateEnd_real, tv_add_mantogether, mIvSignature, stv_submit);
        setToolbarTitleText("出国(境)申请");


        // These are created only here, so showDatePicker depends on initViews having run.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();



        // Ticking a passport checkbox shows its number field, and unticking hides it. Unticking
        // keeps the typed text, but submitApply checks the box state before it reads the number.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    ll_passport.setVisibility(View.VISIBLE);
                } else {

                    ll_passport.setVisibility(View.GONE);
                }

            }

        });

        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    ll_passport_GangAo.setVisibility(View.VISIBLE);
                } else {

                    ll_passport_GangAo.setVisibility(View.GONE);
                }

            }

        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    ll_passport_taiwan.setVisibility(View.VISIBLE);
                } else {

                    ll_passport_taiwan.setVisibility(View.GONE);
                }

            }

        });
        // Changing precision clears both trip dates, so a start and an end in different formats
        // cannot be left behind. The typed day count is cleared and shown for month precision, and
        // hidden for day precision, because days are computed in that case.
        rg_type1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tv_date_start.setText("");
                tv_date_end.setText("");
                if (rb_1.isChecked()) {
                    llDays.setVisibility(View.GONE);
                } else {
                    et_days.setText("");
                    llDays.setVisibility(View.VISIBLE);
                }

            }
        });
        rg_type3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tv_date_start_type3.setText("");
                tv_date_end_type3.setText("");
                if (rb_1_type3.isChecked()) {
                    llDays_type3.setVisibility(View.GONE);
                } else {
                    et_days_type3.setText("");
                    llDays_type3.setVisibility(View.VISIBLE);
                }
            }
        });
        // The actual-trip group has no day field, so it only clears its two dates.
        rg_real.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tv_date_start_real.setText("");
                tv_date_end_real.setText("");
            }
        });

        //带动人员
        manTogetherAdapter = new ManTogetherAdapter(manTogetherList, new ManTogetherAdapter.Listener() {
            @Override
            public void onEdit(int position) {
            }

            @Override
            public void onDelete(int position) {
                // Removes by position and redraws the whole list; an out-of-range position is
                // caught and printed instead of crashing.
                try {
                    manTogetherList.remove(position);
                    manTogetherAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);

        mRecyclerView.setAdapter(manTogetherAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        //新增时进行自动带出个人信息的赋值
        try {
            // Prefill runs only for a new form; when editing, showDetail overwrites these fields
            // with the stored record. The display name falls back to the nested user name when the
            // extended name is empty. Sex "1" maps to 男 and any other value to 女. A null anywhere
            // in these getter chains throws into the catch, which skips the rest of the prefill
            // but not the required-field marks below.
            if (StringUtils.isEmpty(applyId)) {
                if (Constant.userInfo != null) {
                    if (!StringUtils.isEmpty(Constant.userInfo.getExtendsX().getName())) {
                        tv_name.setText(Constant.userInfo.getExtendsX().getName());
                    } else {
                        tv_name.setText(Constant.userInfo.getExtendsX().getUser().getName());
                    }
                    tv_sex.setText(Constant.userInfo.getExtendsX().getSex().equals("1") ? "男" : "女");
                    tv_birthday.setText(Constant.userInfo.getExtendsX().getBirthday());
                    tv_politicalOutlook_type1.setText(Constant.userInfo.getExtendsX().getPolitical1());
                    tv_politicalOutlook_type2.setText(Constant.userInfo.getExtendsX().getPolitical1());
                    et_idcard_type1.setText(Constant.userInfo.getExtendsX().getCard());
                    et_idcard_type3.setText(Constant.userInfo.getExtendsX().getCard());
                    et_mobile_phone_type2.setText(Constant.userInfo.getMobile());
                    et_mobile_phone_type3.setText(Constant.userInfo.getMobile());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds a red asterisk to each of these titles once per screen; calling markRequired again
        // on the same view would add a second asterisk.
        markRequired(tv_title_placeToGo_type1);
        markRequired(tv_title_placeToGo_type2);
        markRequired(tv_title_placeToGo_type3);
        markRequired(tv_title_days);
        markRequired(tv_title_days_type3);
    }

    @Override
    public void initData() {
        // Requests the political-outlook dictionary. The result arrives in showDictionaries and
        // fills the static list that both outlook dialogs read.
        presenter.loadDictionaries();
    }

    @Override
    public void handleExtras(@Nullable Bundle extras) {
        // Reads from the launching intent rather than from the extras argument, using the keys
        // that startActivity writes. A missing type gives -1, which sends initViews down the edit
        // path.
        applyType = getIntent().getIntExtra("type", -1);
        applyId = getIntent().getStringExtra("id");
        // Secret level is chosen from secretLevels in a dialog; the secret position is typed into
        // et_secretposition as free text.
        securePositions.add(new ArticleType.ListBean("涉密岗位1", "1"));
        securePositions.add(new ArticleType.ListBean("涉密岗位2", "2"));
        securePositions.add(new ArticleType.ListBean("涉密岗位3", "3"));

        secretLevels.add(new ArticleType.ListBean("核心", "1"));
        secretLevels.add(new ArticleType.ListBean("重要", "2"));
        secretLevels.add(new ArticleType.ListBean("一般", "3"));

        // Runs after applyType is read, because the option lists depend on it.
        fillTypeOptions();

    }

    @Override
    public void onMessageEvent(Message message) {
        // The base class handles the message first. The cases here cover adding or editing a
        // co-traveller and a finished signature.
        super.onMessageEvent(message);
        switch (message.what) {
            case R.id.msg_goabroad_mantogether_addoredit:
                try {
                    ManTogetherBean manTogtherBean = (ManTogetherBean) message.obj;
                    // The dialog encodes the target in pos: -1 appends, and any other value
                    // replaces the entry at that index by removing and then inserting. For
                    // example, pos 2 in a list of 4 removes item 2 and inserts the new one at
                    // index 2, so the order is kept. A bad index or an obj that is not a bean is
                    // caught and printed.
                    if (manTogtherBean.getPos() == -1) {
                        manTogetherList.add(manTogtherBean);
                        manTogetherAdapter.notifyDataSetChanged();
                    } else { //修改
                        manTogetherList.remove(manTogtherBean.getPos());
                        manTogetherList.add(manTogtherBean.getPos(), manTogtherBean);
                        manTogetherAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.msg_signature:
                //填写的签名
                Uri uri = Uri.parse((String) message.obj);
                new UploadHelper();
                signaturePath = UploadHelper.uploadPortrait(uri.getPath());
                mIvSignature.setImageURI(uri);
                break;
        }
    }

    @Override
    public void onViewClick(@NonNull View view) {

        switch (view.getId()) {
case R.id.tv_right:
    submitApply("0");
    break;
            // The outlook list comes from the dictionary request; while it is still empty, the
            // dialog is not opened and a toast is shown instead.
            case R.id.ll_politicalOutlook_type1:
                //政治面貌
                if (politicalOutlooks.size() == 0) {
                    ToastUtils.showShort("未获取到数据");
                    return;

                }
                DialogHelper.showSelectDialog(politicalOutlooks, (DialogHelper.OnSelectListener) position -> tv_politicalOutlook_type1.setText(politicalOutlooks.get(position).getName()));
                break;
            case R.id.ll_politicalOutlook_type2:
                //政治面貌
                if (politicalOutlooks.size() == 0) {
                    ToastUtils.showShort("未获取到数据");
                    return;

                }
                DialogHelper.showSelectDialog(politicalOutlooks, (DialogHelper.OnSelectListener) position -> tv_politicalOutlook_type2.setText(politicalOutlooks.get(position).getName()));
                break;
            case R.id.ll_birthday:

                showDatePicker(1);
                break;
            case R.id.ll_retiredTime:
                showDatePicker(2);
                break;

            case R.id.ll_approvalType:

                // Choosing an approval type stores its id in authType and its name in the text
                // view. updateApprovalVisibility then matches on that name to show the right
                // sub-section.
                DialogHelper.showSelectDialog(approvalTypes, (DialogHelper.OnSelectListener) position -> {
                    authType = approvalTypes.get(position).getId();
                    tv_approvaltype.setText(approvalTypes.get(position).getName());
                    updateApprovalVisibility();
                });

                break;
            case R.id.ll_holidayType:

                // Leave type keeps only the name. The notes block shows for 其他, the same rule
                // updateApprovalVisibility applies when a record is loaded.
                DialogHelper.showSelectDialog(holidayTypes, (DialogHelper.OnSelectListener) position -> {
                    tv_holidaytype.setText(holidayTypes.get(position).getName());
                    if (holidayTypes.get(position).getName().equals("其他")) {
                        ll_holiday_other.setVisibility(View.VISIBLE);
                    } else {
                        ll_holiday_other.setVisibility(View.GONE);
                    }
                });

                break;
            case R.id.ll_secretLevel:

                DialogHelper.showSelectDialog(secretLevels, (DialogHelper.OnSelectListener) position -> tv_secretlevel.setText(secretLevels.get(position).getName()));

                break;

            // Each row opens the picker with its own code. The tens digit selects the date pair
            // and the units digit selects start (0) or end (1), matching the checks in
            // showDatePicker.
            case R.id.ll_date_start:
                //开始时间
                showDatePicker(10);
                break;
            case R.id.ll_date_end:
                //结束时间
                showDatePicker(11);
                break;
            case R.id.ll_date_start_type3:
                //开始时间
                showDatePicker(20);
                break;
            case R.id.ll_date_end_type3:
                //结束时间
                showDatePicker(21);
                break;
            case R.id.ll_date_start_real:
                //实际开始时间
                showDatePicker(30);
                break;
            case R.id.ll_date_end_real:
                //实际结束时间
                showDatePicker(31);
                break;
            case R.id.tv_add_mantogether:
                // Opens an empty co-traveller dialog with position -1, so its result is appended
                // in onMessageEvent.
                new ManTogetherDialog(activity, null, -1).show();
                break;
            case R.id.stv_submit:
                //提交
                submitApply("1");
                break;
            case R.id.iv_signature:
                // The signature screen opens only after the permission request succeeds; a denial
                // shows a toast and leaves the current signature unchanged.
                PermissionHelper.requestPermissions(() -> {
                    SignatureActivity.start(activity);
                }, () -> {
                    ToastUtils.showShort(R.string.no_permission);
                }, new String[]{"android.permission-group.STORAGE", "android.permission-group.STORAGE"});
                break;
        }
    }


    /**
     * Launcher for this screen. Type 1 to 3 starts a new form of that variant, while another type
     * with a non-empty id reopens an existing application.
     */
    public static void startActivity(Context from, int applyType, String ApplyId) {
        Intent intent = new Intent(from, NewApplyActivity.class);
        intent.putExtra("type", applyType);
        intent.putExtra("id", ApplyId);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Checks the current variant, builds the request parameters, and waits for the commitment
     * screen before sending. type is passed through as submitType. Each failed check shows one
     * toast and returns, so the user sees only the first problem. Values are read from every view
     * up front, hidden ones included, but only the current variant's set is checked and sent.
     */
    private void submitApply(String type) {
        //基本信息
        final String birthday = tv_birthday.getText().toString().trim();
        final String politicalOutlook_type1 = tv_politicalOutlook_type1.getText().toString().trim();
        final String idcard_type1 = et_idcard_type1.getText().toString().trim();
        final String secretPosition = et_secretposition.getText().toString().trim();
        final String secretLevel = tv_secretlevel.getText().toString().trim();
        final String unitPosition_type1 = et_unitPosition_type1.getText().toString().trim();
        final String residentAddress_type1 = et_residentAddress_type1.getText().toString().trim();
        final String approvalType = tv_approvaltype.getText().toString().trim();
        final String placeToGo_type1 = et_placeToGo_type1.getText().toString().trim();
        final String timesOut = et_timesOut.getText().toString().trim();
        final String dateStart_type1 = tv_date_start.getText().toString().trim();
        final String dateEnd_type1 = tv_date_end.getText().toString().trim();
        final String days_type1 = et_days.getText().toString().trim();
        final String reason_type1 = et_outReason_type1.getText().toString().trim();
        final String passport = et_passport.getText().toString().trim();
        final String t_passport_GangAo = et_passport_GangAo.getText().toString().trim();
        final String passport_taiwan = et_passport_taiwan.getText().toString().trim();
        //类型2
        final String politicalOutlook_type2 = tv_politicalOutlook_type2.getText().toString().trim();
        final String mobile_phone_type2 = et_mobile_phone_type2.getText().toString().trim();
        final String unitPosition_type2 = et_unitPosition_type2.getText().toString().trim();
        final String officePhone = et_office_phone.getText().toString().trim();
        final String residentAddress_type2 = et_residentAddress_type2.getText().toString().trim();
        final String placeToGo_type2 = et_placeToGo_type2.getText().toString().trim();
        final String approval_notes = et_approvaltype_notes.getText().toString().trim();
        final String holidayType = tv_holidaytype.getText().toString().trim();
        final String holiday_notes = et_holidaytype_notes.getText().toString().trim();

        final String visit_relationship = et_visit_relationship.getText().toString().trim();
        final String visit_name = et_visit_name.getText().toString().trim();
        final String visit_relativesJob = et_visit_countryandjob.getText().toString().trim();
        final String school = et_school.getText().toString().trim();
        //类型3
        final String idcard_type3 = et_idcard_type3.getText().toString().trim();
        final String retiredTime = tv_retiredTime.getText().toString().trim();
        final String mobile_phone_type3 = et_mobile_phone_type3.getText().toString().trim();
        final String residentAddress_type3 = et_residentAddress_type3.getText().toString().trim();
        final String unitPosition_type3 = et_unitPosition_type3.getText().toString().trim();
        final String reason_type3 = et_outReason_type3.getText().toString().trim();
        final String placeToGo_type3 = et_placeToGo_type3.getText().toString().trim();
        final String dateStart_type3 = tv_date_start_type3.getText().toString().trim();
        final String dateEnd_type3 = tv_date_end_type3.getText().toString().trim();
        final String days_type3 = et_days_type3.getText().toString().trim();
        final String real_placeToGo_type3 = et_placeToGo_real.getText().toString().trim();
        final String realDateStart_type3 = tv_date_start_real.getText().toString().trim();
        final String realDateEnd_type3 = tv_date_end_real.getText().toString().trim();
        // Variant 1 checks, in order: required fields, then the passport choice, then date format,
        // date range and day count.
        if (applyType == 1) {
            if (StringUtils.isEmpty(birthday) || StringUtils.isEmpty(politicalOutlook_type1) || StringUtils.isEmpty(idcard_type1)
                    || StringUtils.isEmpty(secretPosition) || StringUtils.isEmpty(secretLevel) || StringUtils.isEmpty(unitPosition_type1) || StringUtils.isEmpty(residentAddress_type1)
                    || StringUtils.isEmpty(approvalType) || StringUtils.isEmpty(placeToGo_type1) || StringUtils.isEmpty(dateStart_type1)
                    || StringUtils.isEmpty(dateEnd_type1)  || StringUtils.isEmpty(reason_type1) || StringUtils.isEmpty(signaturePath)) {
                ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                return;
            }
            // At least one certificate box must be ticked, and each ticked box needs its number.
            // For example, cb1 and cb3 ticked with only the passport number filled fails because
            // of cb3.
            if ((cb1.isChecked()&&(StringUtils.isEmpty(passport)))
                    ||(cb2.isChecked()&&(StringUtils.isEmpty(t_passport_GangAo)))
                    ||(cb3.isChecked()&&(StringUtils.isEmpty(passport_taiwan)))
                    ||(!(cb1.isChecked()||cb2.isChecked()||cb3.isChecked()))){
                ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                return;
            }
            // Equal lengths mean both dates have the same precision, which isValidDateRange then
            // compares. "yyyy.MM" against "yyyy.MM.dd" is 7 characters against 10, so it is
            // rejected before the range check.
            if (dateStart_type1.length() != dateEnd_type1.length()) {
                ToastUtils.showShort("请选择格式一致的起止日期");
                return;
            }
            if (!ApplyGoAbroadUtil.isValidDateRange(dateStart_type1, dateEnd_type1)) {
                ToastUtils.showShort("结束日期不能早于开始日期");
                return;
            }
            // A length of 7 or less means month precision; the day count cannot be worked out from
            // such dates, so it must be typed.
            if (dateEnd_type1.length() <= 7) {
                if (StringUtils.isEmpty(days_type1)) {
                    ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                    return;
                }
            }
        } else if (applyType == 2) {
            // Variant 2 reuses the variant 1 date views and day field but has no passport or
            // reason checks.
            if (StringUtils.isEmpty(birthday) || StringUtils.isEmpty(politicalOutlook_type2) || StringUtils.isEmpty(mobile_phone_type2) || StringUtils.isEmpty(unitPosition_type2)
                    || StringUtils.isEmpty(officePhone) || StringUtils.isEmpty(residentAddress_type2)
                    || StringUtils.isEmpty(approvalType) || StringUtils.isEmpty(holidayType) || StringUtils.isEmpty(placeToGo_type2) || StringUtils.isEmpty(dateStart_type1)
                    || StringUtils.isEmpty(dateEnd_type1) || StringUtils.isEmpty(signaturePath)) {
                ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                return;
            }
            // Extra fields are required only for the selected approval type. The names must match
            // the labels from fillTypeOptions.
            if (approvalType.equals("旅游")) {

                if (StringUtils.isEmpty(placeToGo_type2)) {
                    ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                    return;
                }
            } else if (approvalType.equals("探亲")) {
                if (StringUtils.isEmpty(visit_relationship) || StringUtils.isEmpty(visit_name) || StringUtils.isEmpty(visit_relativesJob)) {
                    ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                    return;
                }

            } else if (approvalType.equals("留学")) {
                if (StringUtils.isEmpty(placeToGo_type2) || StringUtils.isEmpty(school)) {
                    ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                    return;
                }

            } else if (approvalType.equals("其他")) {
                // For 其他, approval notes are required, and a missing note gets its own message
                // instead of the generic one.
                if (StringUtils.isEmpty(approval_notes)) {
                    ToastUtils.showShort("请填写审批事项备注");
                    return;
                }
            }
            if (holidayType.equals("其他")) {
                if (StringUtils.isEmpty(holiday_notes)) {
                    ToastUtils.showShort("请填写请假类型备注");
                    return;
                }
            }
            if (dateStart_type1.length() != dateEnd_type1.length()) {
                ToastUtils.showShort("请选择格式一致的起止日期");
                return;
            }
            if (!ApplyGoAbroadUtil.isValidDateRange(dateStart_type1, dateEnd_type1)) {
                ToastUtils.showShort("结束日期不能早于开始日期");
                return;
            }
            if (dateEnd_type1.length() <= 7) {
                if (StringUtils.isEmpty(days_type1)) {
                    ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                    return;
                }
            }
        } else if (applyType == 3) {
            // Variant 3 also requires a retirement date and a reason, and uses its own _type3 date
            // views.
            if (StringUtils.isEmpty(birthday) || StringUtils.isEmpty(idcard_type3) || StringUtils.isEmpty(retiredTime) || StringUtils.isEmpty(mobile_phone_type3) || StringUtils.isEmpty(residentAddress_type3)
                    || StringUtils.isEmpty(unitPosition_type3) || StringUtils.isEmpty(reason_type3) || StringUtils.isEmpty(placeToGo_type3) || StringUtils.isEmpty(dateStart_type3)
                    || StringUtils.isEmpty(dateEnd_type3)  || StringUtils.isEmpty(signaturePath)) {
                ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                return;
            }
            if ((cb1.isChecked()&&(StringUtils.isEmpty(passport)))
                    ||(cb2.isChecked()&&(StringUtils.isEmpty(t_passport_GangAo)))
                    ||(cb3.isChecked()&&(StringUtils.isEmpty(passport_taiwan)))
                    ||(!(cb1.isChecked()||cb2.isChecked()||cb3.isChecked()))){
                ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                return;
            }
            if (dateStart_type3.length() != dateEnd_type3.length()) {
                ToastUtils.showShort("请选择格式一致的起止日期");
                return;
            }
            if (!ApplyGoAbroadUtil.isValidDateRange(dateStart_type3, dateEnd_type3)) {
                ToastUtils.showShort("结束日期不能早于开始日期");
                return;
            }
            // The actual trip is optional, but once either actual date is set the pair must match
            // in length. So one filled date and one empty date fails here: 10 characters against
            // 0.
            if (!StringUtils.isEmpty(realDateStart_type3)||!StringUtils.isEmpty(realDateEnd_type3)) {
                //有一个不为空就必须有另外一个
                if (realDateStart_type3.length() != realDateEnd_type3.length()) {
                    ToastUtils.showShort("请选择格式一致的实际起止日期");
                    return;
                }
                if (!ApplyGoAbroadUtil.isValidDateRange(realDateStart_type3, realDateEnd_type3)) {
                    ToastUtils.showShort("实际结束日期不能早于开始日期");
                    return;
                }
            }

            if (dateEnd_type3.length() <= 7) {
                if (StringUtils.isEmpty(days_type3)) {
                    ToastUtils.showShort(R.string.goabroad_apply_notfinished);
                    return;
                }
            }
        } else {
            // With no variant chosen yet, for example an edit whose record has not loaded, nothing
            // is submitted.
            return;
        }
        // User info supplies the user and office ids below, so submission stops without it.
        if (Constant.userInfo == null) {
            ToastUtils.showShort("未获取到数据");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // An existing application sends its id and the detail id saved in showDetail, so the
        // request refers to the stored record.
        if (!StringUtils.isEmpty(applyId)){
            params.put("id",applyId);
            params.put("leaveDetail.id",detailId);
        }

        // Fields shared by all variants. positionLevel and decryptionFlag are read from the static
        // Constant values, which showDetail overwrites when a record is loaded.
        params.put("isSlef", "0");
        params.put("user.id", Constant.userInfo.getExtendsX().getUser().getId());
        params.put("office.id", Constant.userInfo.getExtendsX().getUser().getOffice().getId());
        params.put("isSign", "1");
        params.put("signAppend", signaturePath);
        params.put("leaveDetail.positionLevel", Constant.positionLevel);
        params.put("leaveDetail.decryptionFlag", Constant.decryptionFlag);

        if (applyType == 1) {
            params.put("leaveDetail.birthday", birthday);
            params.put("leaveDetail.politicalOutlook", politicalOutlook_type1);
            params.put("leaveDetail.idcard", idcard_type1);
            params.put("leaveDetail.classifiedPosition", secretPosition);
            params.put("leaveDetail.classifiedLevel", secretLevel);
            params.put("leaveDetail.unitPosition", unitPosition_type1);
            params.put("leaveDetail.residentAddress", residentAddress_type1);


            params.put("leaveDetail.authType", authType);
            if (cb1.isChecked()){
                params.put("leaveDetail.privatePassportNo", passport);
            }
            if (cb2.isChecked()){
                params.put("leaveDetail.gaPassportNo", t_passport_GangAo);
            }
            if (cb3.isChecked()){
                params.put("leaveDetail.twPassportNo", passport_taiwan);
            }
            params.put("leaveDetail.placeToGo", placeToGo_type1);
            params.put("leaveDetail.timesOut", timesOut);
            params.put("leaveDetail.startTime", dateStart_type1);
            params.put("leaveDetail.endTime", dateEnd_type1);
            // Full-precision dates (longer than 7 characters) get days computed by getDaysBetween;
            // month precision sends the typed count. Checking only the start length is enough,
            // because the checks above already made both lengths equal.
            if (dateStart_type1.length() > 7) {
                String daystr = ApplyGoAbroadUtil.getDaysBetween(dateStart_type1, dateEnd_type1);
                params.put("days", daystr);
            } else {
                params.put("days", days_type1);
            }
            params.put("leaveDetail.outReason", reason_type1);

            // Co-travellers go out as one JSON array string under a single parameter, with five
            // fields per entry; the keys, including palceAndPosition, are sent exactly as spelled
            // here.
            JSONArray togetherList = new JSONArray();
            JSONObject temp;
            for (int i = 0; i < manTogetherList.size(); i++) {
                temp = new JSONObject();
                temp.put("relationType", manTogetherList.get(i).getRelationType());
                temp.put("name", manTogetherList.get(i).getName());
                temp.put("age", manTogetherList.get(i).getAge());
                temp.put("politicalOutlook", manTogetherList.get(i).getPoliticalOutlook());
                temp.put("palceAndPosition", manTogetherList.get(i).getPalceAndPosition());
                togetherList.add(temp);
            }
            params.put("togetherList", togetherList.toJSONString());

        } else if (applyType == 2) {

            params.put("leaveDetail.birthday", birthday);

            params.put("leaveDetail.politicalOutlook", politicalOutlook_type2);

            params.put("leaveDetail.phone", mobile_phone_type2);
            params.put("leaveDetail.unitPosition", unitPosition_type2);
            params.put("leaveDetail.officePhone", officePhone);
            params.put("leaveDetail.residentAddress", residentAddress_type2);

            params.put("leaveDetail.authType", authType);
            //旅游，探亲，留学，其他
            params.put("leaveDetail.placeToGo", placeToGo_type2);

            // Extra fields depend on the approval name. 旅游 adds nothing beyond the shared
            // destination already put above.
            if (approvalType.equals("旅游")) {
            } else if (approvalType.equals("探亲")) {

                params.put("relationship", visit_relationship);
                params.put("relativesJob", visit_relativesJob);
                params.put("relatives", visit_name);
            } else if (approvalType.equals("留学")) {
                params.put("school", school);
            } else if (approvalType.equals("其他")) {
                params.put("leaveDetail.authTypeRemark", approval_notes);
            }


            // Leave type is sent as its displayed name, not as an id.
            params.put("leaveDetail.leaveType", holidayType);
            if (holidayType.equals("其他")) {
                params.put("leaveDetail.leaveTypeRemark", holiday_notes);
            }

            params.put("leaveDetail.startTime", dateStart_type1);
            params.put("leaveDetail.endTime", dateEnd_type1);
            if (dateStart_type1.length() > 7) {
                String daystr = ApplyGoAbroadUtil.getDaysBetween(dateStart_type1, dateEnd_type1);
                params.put("days", daystr);
            } else {
                params.put("days", days_type1);
            }
        } else if (applyType == 3) {

            params.put("leaveDetail.birthday", birthday);
            params.put("leaveDetail.idcard", idcard_type3);
            params.put("leaveDetail.retiredTime", retiredTime);
            params.put("leaveDetail.phone", mobile_phone_type3);
            params.put("leaveDetail.residentAddress", residentAddress_type3);
            params.put("leaveDetail.unitPosition", unitPosition_type3);
            if (cb1.isChecked()){
                params.put("leaveDetail.privatePassportNo", passport);
            }
            if (cb2.isChecked()){
                params.put("leaveDetail.gaPassportNo", t_passport_GangAo);
            }
            if (cb3.isChecked()){
                params.put("leaveDetail.twPassportNo", passport_taiwan);
            }
            params.put("leaveDetail.placeToGo", placeToGo_type3);
            params.put("leaveDetail.outReason", reason_type3);
            params.put("leaveDetail.startTime", dateStart_type3);
            params.put("leaveDetail.endTime", dateEnd_type3);
            if (dateStart_type3.length() > 7) {
                String daystr = ApplyGoAbroadUtil.getDaysBetween(dateStart_type3, dateEnd_type3);
                params.put("days", daystr);
            } else {
                params.put("days", days_type3);
            }
            // Actual-trip values are always put, even when empty, unlike the passport numbers,
            // which depend on their checkboxes.
            params.put("leaveDetail.realPlaceToGo", real_placeToGo_type3);
            params.put("leaveDetail.realStartTime", realDateStart_type3);
            params.put("leaveDetail.realEndTime", realDateEnd_type3);
        }

        params.put("submitType", type);

        // params is captured by the callback. The callback adds the commitment text and the
        // signature returned from AgreeSubmitActivity, then hands the map to the presenter, so
        // nothing is sent unless that screen calls back.
        AgreeSubmitActivity.launch(activity, new AgreeSubmitActivity.Listener() {
            @Override
            public void onResult(String signature) {

                params.put("leaveDetail.commitment", getString(R.string.goabroad_commitment_1) + "\n" + getString(R.string.goabroad_commitment_2));
                params.put("leaveDetail.commitAppend", signature);
                MyLog.error("request", "申请出国请求参数：" + JSON.toJSONString(params));
                presenter.submitApplication(params);

            }
        });


    }

    @Override
    public void showDictionaries(SingleDictionaries dictionaries) {
        // Rebuilds the static list in place, so the outlook dialogs, which read it when clicked,
        // see the new entries. Because the list is static, every instance of this screen shares
        // it. A failure partway through keeps the entries added so far.
        try {
            politicalOutlooks.clear();
            for (int i = 0; i < dictionaries.getDictValueList().size(); i++) {
                SingleDictionaries.DictionarieItem item = dictionaries.getDictValueList().get(i);
                politicalOutlooks.add(new ArticleType.ListBean(item.getLabel(), item.getId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示拼接着【*】的必填标记
     **/
    private void markRequired(TextView tdtv) {
        // For example, a 4-character title becomes 5 characters with the asterisk, and the span
        // colours only the range 4 to 5. The title is trimmed first, so any leading or trailing
        // spaces are dropped.
        SpannableStringBuilder partOne = new SpannableStringBuilder();
        partOne.append(tdtv.getText().toString().trim() + "*");
        partOne.setSpan(new ForegroundColorSpan(Color.parseColor("#CF3E40")), tdtv.getText().toString().trim().length(), tdtv.getText().toString().trim().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tdtv.setText(partOne);
    }

    /**
     * applyId comes from the intent and detailId from the record in showDetail. Both are sent back
     * by submitApply when applyId is present.
     */
    private String applyId=null;
    private String detailId=null;

    @Override
    public void showDetail(NewApplyAbroadDetail newApplyAbroadDetail) {
        // The record's flags choose the variant: decryption flag "0" means variant 1; otherwise
        // position level "1" means variant 2 and any other level means variant 3. Both flags are
        // also copied into Constant, because submitApply sends them from there.
        Constant.positionLevel=newApplyAbroadDetail.getDetail().getPositionLevel();
        Constant.decryptionFlag=newApplyAbroadDetail.getDetail().getDecryptionFlag();
        detailId=newApplyAbroadDetail.getDetail().getId();
        if (newApplyAbroadDetail.getDetail().getDecryptionFlag().equals("0")){
            applyType=1;
        }else{
            if (Constant.positionLevel.equals("1")){
                applyType=2;
            }else{
                applyType=3;
            }
        }
        // handleExtras ran fillTypeOptions with an applyType outside 1 to 3, which added nothing;
        // this call fills the lists for the variant just worked out.
        fillTypeOptions();
        // Same visibility table as in initViews. The default authType set here is replaced by the
        // stored one further down.
        if (applyType == 1) {
            authType = approvalTypes.get(0).getId();
            tv_approvaltype.setText(approvalTypes.get(0).getName());
            ll_base_type1.setVisibility(View.VISIBLE);
            ll_base_type2.setVisibility(View.GONE);
            ll_base_type3.setVisibility(View.GONE);
            ll_approval_type.setVisibility(View.VISIBLE);
            ll_approval_passport.setVisibility(View.VISIBLE);
            ll_approval_type1.setVisibility(View.VISIBLE);
            ll_approval_type2.setVisibility(View.GONE);
            ll_duration.setVisibility(View.VISIBLE);
            ll_duration_outreason.setVisibility(View.VISIBLE);
            ll_other_type3.setVisibility(View.GONE);
            ll_mantogether.setVisibility(View.VISIBLE);
        } else if (applyType == 2) {
            authType = approvalTypes.get(0).getId();
            tv_approvaltype.setText(approvalTypes.get(0).getName());

            ll_base_type1.setVisibility(View.GONE);
            ll_base_type2.setVisibility(View.VISIBLE);
            ll_base_type3.setVisibility(View.GONE);
            ll_approval_type.setVisibility(View.VISIBLE);
            ll_approval_passport.setVisibility(View.GONE);
            ll_approval_type1.setVisibility(View.GONE);
            ll_approval_type2.setVisibility(View.VISIBLE);
            ll_duration.setVisibility(View.VISIBLE);
            ll_duration_outreason.setVisibility(View.GONE);
            ll_other_type3.setVisibility(View.GONE);
            ll_mantogether.setVisibility(View.GONE);
        } else if (applyType == 3) {
            ll_base_type1.setVisibility(View.GONE);
            ll_base_type2.setVisibility(View.GONE);
            ll_base_type3.setVisibility(View.VISIBLE);
            tv_approvaltype_cardinfo_title.setText("证件信息");
            ll_approval_type.setVisibility(View.GONE);
            ll_approval_passport.setVisibility(View.VISIBLE);
            ll_approval_type1.setVisibility(View.GONE);
            ll_approval_type2.setVisibility(View.GONE);
            ll_duration.setVisibility(View.GONE);
            ll_duration_outreason.setVisibility(View.GONE);
            ll_other_type3.setVisibility(View.VISIBLE);
            ll_mantogether.setVisibility(View.GONE);
        } else {
            ToastUtils.showShort("数据错误");
            finish();
            return;
        }





        // All three variant sets are filled from the same record, whether visible or not;
        // submitApply reads only the set for applyType.
        tv_name.setText(newApplyAbroadDetail.getDetail().getName());
        tv_sex.setText(newApplyAbroadDetail.getDetail().getGender());
        tv_birthday.setText(newApplyAbroadDetail.getDetail().getBirthday());

        tv_politicalOutlook_type1.setText(newApplyAbroadDetail.getDetail().getPoliticalOutlook());
        et_idcard_type1.setText(newApplyAbroadDetail.getDetail().getIdcard());
        et_secretposition.setText(newApplyAbroadDetail.getDetail().getClassifiedPosition());
        tv_secretlevel.setText(newApplyAbroadDetail.getDetail().getClassifiedLevel());
        et_unitPosition_type1.setText(newApplyAbroadDetail.getDetail().getUnitPosition());
        et_residentAddress_type1.setText(newApplyAbroadDetail.getDetail().getResidentAddress());

        tv_politicalOutlook_type2.setText(newApplyAbroadDetail.getDetail().getPoliticalOutlook());
        et_mobile_phone_type2.setText(newApplyAbroadDetail.getDetail().getPhone());
        et_unitPosition_type2.setText(newApplyAbroadDetail.getDetail().getUnitPosition());
        et_office_phone.setText(newApplyAbroadDetail.getDetail().getOfficePhone());
        et_residentAddress_type2.setText(newApplyAbroadDetail.getDetail().getResidentAddress());

        et_idcard_type3.setText(newApplyAbroadDetail.getDetail().getIdcard());
        tv_retiredTime.setText(newApplyAbroadDetail.getDetail().getRetiredTime());
        et_mobile_phone_type3.setText(newApplyAbroadDetail.getDetail().getPhone());
        et_residentAddress_type3.setText(newApplyAbroadDetail.getDetail().getResidentAddress());
        et_unitPosition_type3.setText(newApplyAbroadDetail.getDetail().getUnitPosition());

        // The stored authType replaces the default chosen above, and its display name comes from
        // describeOutboundType. updateApprovalVisibility matches on that name, so it must match
        // the labels in fillTypeOptions for the right sub-section to show.
        authType = newApplyAbroadDetail.getDetail().getAuthType();
        tv_approvaltype.setText(ApplyGoAbroadUtil.describeOutboundType(newApplyAbroadDetail.getDetail().getAuthType()));
        et_approvaltype_notes.setText(newApplyAbroadDetail.getDetail().getAuthTypeRemark());
        tv_holidaytype.setText(newApplyAbroadDetail.getDetail().getLeaveType());
         et_holidaytype_notes.setText(newApplyAbroadDetail.getDetail().getLeaveTypeRemark());
        if (applyType == 2){
            updateApprovalVisibility();
        }
        // setChecked calls the listener only when the state changes, so visibility is also set
        // directly to cover a box that is already in the target state.
        if (!StringUtils.isEmpty(newApplyAbroadDetail.getDetail().getPrivatePassportNo())) {
            cb1.setChecked(true);
            ll_passport.setVisibility(View.VISIBLE);
            et_passport.setText(newApplyAbroadDetail.getDetail().getPrivatePassportNo());
        } else {
            cb1.setChecked(false);
            ll_passport.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(newApplyAbroadDetail.getDetail().getGaPassportNo())) {
            cb2.setChecked(true);
            ll_passport_GangAo.setVisibility(View.VISIBLE);
            et_passport_GangAo.setText(newApplyAbroadDetail.getDetail().getGaPassportNo());
        } else {
            cb2.setChecked(false);
            ll_passport_GangAo.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(newApplyAbroadDetail.getDetail().getTwPassportNo())) {
            cb3.setChecked(true);
            ll_passport_taiwan.setVisibility(View.VISIBLE);
            et_passport_taiwan.setText(newApplyAbroadDetail.getDetail().getTwPassportNo());
        } else {
            cb3.setChecked(false);
            ll_passport_taiwan.setVisibility(View.GONE);
        }

        et_placeToGo_type1.setText(newApplyAbroadDetail.getDetail().getPlaceToGo());
        et_timesOut.setText(newApplyAbroadDetail.getDetail().getTimesOut());
        tv_date_start.setText(newApplyAbroadDetail.getDetail().getStartTime());
        tv_date_end.setText(newApplyAbroadDetail.getDetail().getEndTime());
        // The stored end time's length decides precision, as in submitApply: more than 7
        // characters hides the day field; otherwise the stored day count is shown.
        if (newApplyAbroadDetail.getDetail().getEndTime().length() > 7) {
            llDays.setVisibility(View.GONE);
        } else {
            llDays.setVisibility(View.VISIBLE);
            et_days.setText(newApplyAbroadDetail.getDays());
        }
        et_outReason_type1.setText(newApplyAbroadDetail.getDetail().getOutReason());

        et_placeToGo_type2.setText(newApplyAbroadDetail.getDetail().getPlaceToGo());
        et_visit_relationship.setText(newApplyAbroadDetail.getRelationship());
        et_visit_name.setText(newApplyAbroadDetail.getRelatives());
        // The relative's job is filled only for 探亲, so this relies on tv_approvaltype having been
        // set above.
        if (tv_approvaltype.getText().toString().trim().equals("探亲")) {
            et_visit_countryandjob.setText(newApplyAbroadDetail.getRelativesJob());
        }
        et_school.setText(newApplyAbroadDetail.getSchool());

        et_outReason_type3.setText(newApplyAbroadDetail.getDetail().getOutReason());
        et_placeToGo_type3.setText(newApplyAbroadDetail.getDetail().getPlaceToGo());
        tv_date_start_type3.setText(newApplyAbroadDetail.getDetail().getStartTime());
        tv_date_end_type3.setText(newApplyAbroadDetail.getDetail().getEndTime());
        if (newApplyAbroadDetail.getDetail().getEndTime().length() > 7) {
            llDays_type3.setVisibility(View.GONE);
        } else {
            llDays_type3.setVisibility(View.VISIBLE);
            et_days_type3.setText(newApplyAbroadDetail.getDays());
        }

        et_placeToGo_real.setText(newApplyAbroadDetail.getDetail().getRealPlaceToGo());
        tv_date_start_real.setText(newApplyAbroadDetail.getDetail().getRealStartTime());
        tv_date_end_real.setText(newApplyAbroadDetail.getDetail().getRealEndTime());

        // Appends the stored co-travellers to the list the adapter already wraps; setting the
        // adapter again redraws the rows.
        manTogetherList.addAll(newApplyAbroadDetail.getTogetherList());

        //带动人员
        mRecyclerView.setAdapter(manTogetherAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Reusing the stored signature lets the form pass the signature check without a new
        // drawing; the image view loads that same value.
        signaturePath=newApplyAbroadDetail.getSignAppend();
        ImageLoaderHelper.preloadAndLoadUrl(activity, newApplyAbroadDetail.getSignAppend(), mIvSignature);

    }

    @Override
    public void showSubmitResult(NewApplyAbroadCommonBack commonBack) {
        // Only state "1" posts msg_update_apply and closes the screen; any other state leaves the
        // form open, with no message from this method.
        if(commonBack.getState().equals("1")){
             postEvent(R.id.msg_update_apply,null);
            finish();
        }
    }
}
