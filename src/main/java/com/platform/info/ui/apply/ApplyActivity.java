/*
 * Previews, saves and submits one of two application forms, chosen by the type extra: 0 shows
 * layout_0 and sends type "1", and 1 shows layout_1 and sends "2". handleExtras reads the extras
 * and sets the date bounds. initViews then builds the presenter, wires the listeners and, for an
 * existing item, requests its details, which showTransactionDetails writes back into the fields. A
 * signature arrives as a msg_signature event; onMessageEvent uploads it, and the returned string
 * goes into every preview, save and submit bean. Save and submit run near-identical checks and
 * differ in submit type, "0" or "1"; on success the screen closes and msg_update_apply is posted.
 */
package com.platform.info.ui.apply;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.platform.info.R;
import com.platform.info.base.BaseActivity;
import com.platform.info.entity.ArticleType;
import com.platform.info.entity.OnlineApplyBean;
import com.platform.info.entity.OnlineDeal;
import com.platform.info.entity.TransactionDetails;
import com.platform.info.ui.preview.PreviewActivity;
import com.platform.info.ui.signature.SignatureActivity;
import com.platform.info.util.DialogHelper;
import com.platform.info.util.ImageLoaderHelper;
import com.platform.info.util.PermissionHelper;
import com.platform.info.util.SPManager;
import com.platform.info.util.UploadHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description：申请界面
 */
public class ApplyActivity extends BaseActivity<ApplyPresenter> implements ApplyView {
    @BindView(R.id.tv_departure_time_value)
    TextView mTvDepartureTimeValue;
    @BindView(R.id.tv_end_time_value)
    TextView mTvEndTimeValue;
    @BindView(R.id.btn_submit)
    QMUIRoundButton mBtnSubmit;
    @BindView(R.id.btn_save)
    QMUIRoundButton mBtnSave;
    @BindView(R.id.iv_signature)
    ImageView mIvSignature;
    @BindView(R.id.tv_part_time_date_value)
    TextView mTvPartTimeDateValue;
    @BindView(R.id.tv_part_end_time_value)
    TextView mTvPartEndTimeValue;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    /**
     * Its text is watched in initViews. The values 旅游, 探亲, 留学 and 其他 decide which of the three
     * section layouts below is visible, and save and submit use the same text to pick the extra
     * required fields.
     */
    @BindView(R.id.tv_leave_type_value)
    TextView mTvLeaveTypeValue;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_des)
    TextView mTvStatusDes;
    @BindView(R.id.tv_signature_aboard)
    TextView mTvSignatureAboard;
    @BindView(R.id.iv_signature_aboard)
    ImageView mIvSignatureAboard;
    @BindView(R.id.tv_preview)
    TextView mTvPreview;
    @BindView(R.id.et_country_region)
    EditText mEtCountryRegion;
    /**
     * The day count is typed freely and sent as the raw string; nothing here parses it as a
     * number.
     */
    @BindView(R.id.tv_leave_days_value)
    EditText mTvLeaveDaysValue;
    @BindView(R.id.tv_family_relation_value)
    TextView mTvFamilyRelationValue;
    @BindView(R.id.tv_family_name_value)
    TextView mTvFamilyNameValue;
    @BindView(R.id.tv_family_job_value)
    TextView mTvFamilyJobValue;
    @BindView(R.id.tv_part_time_department_value)
    EditText mTvPartTimeDepartmentValue;
    @BindView(R.id.tv_part_time_position_value)
    EditText mTvPartTimePositionValue;
    @BindView(R.id.tv_part_days_date_value)
    EditText mTvPartDaysDateValue;
    @BindView(R.id.layout_0)
    ConstraintLayout mLayout0;
    @BindView(R.id.layout_1)
    ConstraintLayout mLayout1;
    @BindView(R.id.tv_birthday_value)
    TextView mTvBirthdayValue;
    @BindView(R.id.tv_school_name_value)
    TextView mTvSchoolNameValue;
    @BindView(R.id.tv_other_type_value)
    TextView mTvOtherTypeValue;
    @BindView(R.id.tv_holiday_type_value)
    TextView mTvHolidayTypeValue;
    /**
     * Checked against the mobile-number pattern before save or submit, and sent as the mobile
     * field only for the first form.
     */
    @BindView(R.id.tv_phone_value)
    TextView mTvPhoneValue;
    @BindView(R.id.tv_position_value)
    EditText mTvPositionValue;
    @BindView(R.id.tv_original_department_value)
    EditText mTvOriginalDepartmentValue;
    @BindView(R.id.tv_original_position_value)
    EditText mTvOriginalPositionValue;
    @BindView(R.id.tv_policital_status_value)
    TextView mTvPolicitalStatusValue;
    /**
     * Shown only while the leave type reads 探亲; its relation, name and job fields are required
     * only then.
     */
    @BindView(R.id.cl_abroad_visit_family)
    ConstraintLayout clAboardVisitFamily;
    /**
     * Shown only while the leave type reads 留学; the school field is required only then.
     */
    @BindView(R.id.cl_abroad_education)
    ConstraintLayout clAboardEducation;
    /**
     * Shown only while the leave type reads 其他; the reason field is required only then.
     */
    @BindView(R.id.cl_abroad_other)
    ConstraintLayout clAboardOther;
    /**
     * 0 or 1, read from the intent in handleExtras. It selects the visible layout, the fields that
     * are read and written, the signature ImageView and the server type, which is always type + 1.
     */
    private int type;
    /**
     * The application being edited, or null for a new one. Its id goes into loadTransactionDetails
     * and into each saved or submitted bean, and its status can disable saving.
     */
    private OnlineDeal.ListBean onlineDeal;
    /**
     * Lower bound of the birthday picker, set in handleExtras with Calendar fields year 1800,
     * month 1, day 1.
     */
    private Calendar minDate;
    /**
     * Earliest selectable date for the four period pickers: the moment handleExtras ran, so
     * earlier dates cannot be picked.
     */
    private Calendar startDate;
    /**
     * Latest selectable date for the period pickers, set to year 3000.
     */
    private Calendar endDate;
    /**
     * Initial position of both pickers and the upper bound of the birthday picker. It holds the
     * time handleExtras ran, and nothing in this class changes it, so no birthday after that
     * moment can be chosen.
     */
    private Calendar selectedDate;
    /**
     * Uri string of the latest local signature image from a msg_signature event. It is used only
     * to show the image and to derive the upload path.
     */
    private String signaturePath;
    /**
     * The signature value the beans carry: the string uploadPortrait returns, or getSignAppend()
     * from loaded details. Save and submit both stop with a toast while it is empty.
     */
    private String signature;
    /**
     * Leave types from the server, set by showArticleTypes. It stays null until that callback
     * runs, and the leave-type tap shows an error toast meanwhile.
     */
    private List<ArticleType.ListBean> leaveTypeList;
    /**
     * Fixed holiday-type choices built by initLeaveTypes. Creating the list at declaration means
     * the isEmpty check in onViewClick never meets a null reference.
     */
    private List<ArticleType.ListBean> holidayTypeList = new ArrayList<>();

    /**
     * Rebuilds holidayTypeList with four local entries whose ids are i + 100 as strings. For
     * example, 事假 at i = 2 gets "102". Clearing first keeps a repeated call from duplicating the
     * entries. The loop bound of 4 must match the length of names.
     */
    private void initLeaveTypes() {
        String[] names = {"年休假", "法定节假日", "事假", "探亲假"};
        holidayTypeList.clear();
        for (int i = 0; i < 4; i++) {
            ArticleType.ListBean listBean = new ArticleType.ListBean(names[i], (i + 100) + "");
            holidayTypeList.add(listBean);
        }
    }

    /**
     * @param receiveItem 要编辑的申请，新建时为空
     */
    public static void start(Context context, OnlineDeal.ListBean receiveItem,int type) {
        // Packs the item, which may be null for a new form, and the type under the keys
        // "onlineDeal" and "type". handleExtras reads the extras back with exactly these keys.
        Intent intent = new Intent(context, ApplyActivity.class);
        intent.putExtra("onlineDeal", receiveItem);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }


    /**
     * 提交成功，刷新申请列表
     */
    @Override
    public void showSubmitSuccess() {
        // The screen closes first, and then msg_update_apply is posted with no payload so that any
        // listener for that id can reload its list.
        finish();
        postEvent(R.id.msg_update_apply, null);
    }

    /**
     * 每次申请都刷新列表
     */
    @Override
    public void showApplySuccess() {
        // Same steps as showSubmitSuccess: finish, then post msg_update_apply with no payload.
        finish();
        postEvent(R.id.msg_update_apply, null);
    }


    /**
     * Reads type and onlineDeal, so it relies on handleExtras having run first. initData relies on
     * it in turn, because the presenter is created here.
     */
    @Override
    public void initViews() {
        presenter = new ApplyPresenter(this);
        // The watcher is registered before the details request below. When showTransactionDetails
        // later sets the leave type, the watcher fires and reveals the matching section.
        mTvLeaveTypeValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Exact-match tests. 旅游 hides all three sections, and 探亲, 留学 or 其他 each show
                // exactly one. Any other text, including empty, leaves visibility as it was.
                if(charSequence.toString().equals("旅游")){
                    clAboardVisitFamily.setVisibility(View.GONE);
                    clAboardEducation.setVisibility(View.GONE);
                    clAboardOther.setVisibility(View.GONE);
                }else if(charSequence.toString().equals("探亲")){
                    clAboardVisitFamily.setVisibility(View.VISIBLE);
                    clAboardEducation.setVisibility(View.GONE);
                    clAboardOther.setVisibility(View.GONE);
                }else if(charSequence.toString().equals("留学")){
                    clAboardVisitFamily.setVisibility(View.GONE);
                    clAboardEducation.setVisibility(View.VISIBLE);
                    clAboardOther.setVisibility(View.GONE);
                }else if(charSequence.toString().equals("其他")){
                    clAboardVisitFamily.setVisibility(View.GONE);
                    clAboardEducation.setVisibility(View.GONE);
                    clAboardOther.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Every view listed here routes its taps to onViewClick. The leave-type field is both a
        // tapped picker and the watched text.
        setOnClickListeners(mTvPreview, mBtnSave, mBtnSubmit, mTvDepartureTimeValue, mTvEndTimeValue, mTvPartTimeDateValue,
                mTvPartEndTimeValue, mTvSignature, mTvSignatureAboard, mTvLeaveTypeValue, mTvHolidayTypeValue, mTvBirthdayValue);
        setToolbarTitle(R.string.apply);
        // Only 0 and 1 are handled; any other value leaves both layouts as inflated.
        switch (type) {
            case 0:
                mLayout0.setVisibility(View.VISIBLE);
                mLayout1.setVisibility(View.GONE);
                // The phone is prefilled from SPManager only under ObjectUtils.isEmpty(onlineDeal).
                // Details are requested below only when that same call is false, so prefill and
                // loaded details never both apply.
                if (ObjectUtils.isEmpty(onlineDeal))
                    mTvPhoneValue.setText(SPManager.getTel());
                break;
            case 1:
                mLayout0.setVisibility(View.GONE);
                mLayout1.setVisibility(View.VISIBLE);
                break;
        }
        // Runs only for an existing item. The server type is type + 1, so type 0 asks for "1" and
        // type 1 asks for "2", matching the type written into saved beans. showTransactionDetails
        // is the view callback that fills the fields from such details.
        if (!ObjectUtils.isEmpty(onlineDeal)) {
            presenter.loadTransactionDetails(onlineDeal.getId(), (type + 1) + "");
        }

        // Status "44" disables and greys out only the save button; submit stays enabled for such
        // an item.
        if (!ObjectUtils.isEmpty(onlineDeal) && StringUtils
                .equals("44", onlineDeal.getStatus())) {
            mBtnSave.setEnabled(false);
            mBtnSave.setBackgroundColor(ColorUtils.getColor(R.color.light_black5));
        }
    }

    @Override
    public void initData() {
        // Starts the leave-type request, which needs the presenter created in initViews. Until
        // showArticleTypes runs, leaveTypeList stays null.
        presenter.loadArticleTypes();
    }

    /**
     * Handles the event that carries a signed image. message.obj is cast straight to String, so
     * the poster must put the image's Uri string there.
     */
    @Override
    public void onMessageEvent(Message message) {
        super.onMessageEvent(message);
        if (message.what == R.id.msg_signature) {
            signaturePath = (String) message.obj;
            new UploadHelper();
            // Uri.parse followed by getPath turns the string into a file path for uploadPortrait.
            // The return value of the upload becomes signature, not the local path, so save and
            // submit stay blocked if it comes back empty.
            Uri uri = Uri.parse(signaturePath);
            signature = UploadHelper.uploadPortrait(uri.getPath());
            // The local image is shown at once, in the first or second form's signature view
            // according to type.
            if (type == 0)
                mIvSignatureAboard.setImageURI(uri);

            else if (type == 1)
                mIvSignature.setImageURI(uri);
        }
    }


    /**
     * A single handler for every registered view. Preview builds a display bean, save and submit
     * validate and then send an OnlineApplyBean, and the remaining ids open pickers or the
     * signature screen.
     */
    @Override
    public void onViewClick(@NonNull View view) {
        switch (view.getId()) {
            // Preview sends whatever is currently typed, unchecked, to PreviewActivity. It passes
            // mode 1 for the first form and mode 2 for the second, plus an empty string.
            case R.id.tv_preview:
                switch (type) {
                    case 0:
                        // This bean names some fields differently from OnlineApplyBean (job versus
                        // relativesJob, leaveOtherReason versus leaveReason). A field added to the
                        // form must therefore be mapped here and in both save and submit.
                        OnlineDeal.ListBean listBean = new OnlineDeal.ListBean();

                        listBean.setPost(mTvPositionValue.getText().toString());//单位职务
                        listBean.setLeaveDate(mTvDepartureTimeValue.getText().toString());//离境开始时间
                        listBean.setRegion(mEtCountryRegion.getText().toString());//国家/地区
                        listBean.setLeaveType(mTvLeaveTypeValue.getText().toString());//休假类型
                        listBean.setDays(mTvLeaveDaysValue.getText().toString());//休假天数
                        listBean.setPolicitalStatus(mTvPolicitalStatusValue.getText().toString());
                        listBean.setBirthday(mTvBirthdayValue.getText().toString());
                        listBean.setPhone(mTvPhoneValue.getText().toString());
                        listBean.setLeaveEndDate(mTvEndTimeValue.getText().toString());
                        listBean.setHolidayType(mTvHolidayTypeValue.getText().toString());
                        listBean.setRelationship(mTvFamilyRelationValue.getText().toString());
                        listBean.setRelatives(mTvFamilyNameValue.getText().toString());
                        listBean.setJob(mTvFamilyJobValue.getText().toString());
                        listBean.setSchool(mTvSchoolNameValue.getText().toString());
                        listBean.setLeaveOtherReason(mTvOtherTypeValue.getText().toString());
                        listBean.setSignAppend(signature);
                        PreviewActivity.start(activity, 1, "", listBean);
                        break;
                    case 1:
                        // The second form reuses first-form fields: the part-time unit goes into
                        // region, the part-time position into leaveType and the part-time days
                        // into days. Saving and showTransactionDetails use the same mapping.
                        OnlineDeal.ListBean listBean1 = new OnlineDeal.ListBean();
                        listBean1.setDept(mTvOriginalDepartmentValue.getText().toString());//原部门
                        listBean1.setPost(mTvOriginalPositionValue.getText().toString());//原职务
                        listBean1.setLeaveDate(mTvPartTimeDateValue.getText().toString());//兼职开始时间
                        listBean1.setLeaveEndDate(mTvPartEndTimeValue.getText().toString());//兼职结束时间
                        listBean1.setRegion(mTvPartTimeDepartmentValue.getText().toString());//兼职单位
                        listBean1.setLeaveType(mTvPartTimePositionValue.getText().toString());//兼职职务
                        listBean1.setDays(mTvPartDaysDateValue.getText().toString());//兼职天数
                        listBean1.setSignAppend(signature);
                        PreviewActivity.start(activity, 2, "", listBean1);
                        break;
                }
                break;
            // Save path, sent with submit type "0". Each check stops at the first failure with a
            // toast, so one tap reports one problem.
            case R.id.btn_save:
                switch (type) {
                    case 0:
                        // When saving, days is checked right after the end date. Submitting checks
                        // it after the holiday type, so the same incomplete form can produce a
                        // different first toast.
                        if (StringUtils.isEmpty(mTvPolicitalStatusValue.getText().toString())) {
                            ToastUtils.showShort( "请输入政治面貌" );
                            return;
                        } else if (StringUtils.isEmpty(mTvBirthdayValue.getText().toString())) {
                            ToastUtils.showShort("请输入出生日期");
                            return;
                        } else if (StringUtils.isEmpty(mTvPositionValue.getText().toString())) {
                            ToastUtils.showShort("请输入单位职务");
                            return;
                        } else if (StringUtils.isEmpty(mTvPhoneValue.getText().toString().trim())) {
                            ToastUtils.showShort("请输入手机号");
                            return;
                        } else if (!(mTvPhoneValue.getText().toString().trim()).matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
                            ToastUtils.showShort(R.string.phone_format_error);
                            return;
                        } else if (StringUtils.isEmpty(mTvDepartureTimeValue.getText().toString())) {
                            ToastUtils.showShort("请输入离境开始时间");
                            return;
                        } else if (StringUtils.isEmpty(mTvEndTimeValue.getText().toString())) {
                            ToastUtils.showShort("请输入离境截止时间");
                            return;
                        } else if (StringUtils.isEmpty(mTvLeaveDaysValue.getText().toString())) {
                            ToastUtils.showShort("请输入休假天数");
                            return;
                        } else if (StringUtils.isEmpty(mEtCountryRegion.getText().toString())) {
                            ToastUtils.showShort("请输入国家/地区");
                            return;
                        } else if (StringUtils.isEmpty(mTvLeaveTypeValue.getText().toString())) {
                            ToastUtils.showShort("请输入休假类型");
                            return;
                        } else if (StringUtils.isEmpty(mTvHolidayTypeValue.getText().toString())) {
                            ToastUtils.showShort("请选择请假类型");
                            return;
                        }  else if (StringUtils.isEmpty(signature)) {
                            ToastUtils.showShort("请进行个性签名");
                            return;
                        }

                        // Extra requirements depend on the exact leave-type text; 旅游 or any other
                        // value adds none. Fields in hidden sections are still sent with whatever
                        // text they hold.
                        if (mTvLeaveTypeValue.getText().toString().equals("探亲")) {
                            if (StringUtils.isEmpty(mTvFamilyRelationValue.getText().toString())) {
                                ToastUtils.showShort("请输入亲属关系");
                                return;
                            } else if (StringUtils.isEmpty(mTvFamilyNameValue.getText().toString())) {
                                ToastUtils.showShort("请输入亲属姓名");
                                return;
                            } else if (StringUtils.isEmpty(mTvFamilyJobValue.getText().toString())) {
                                ToastUtils.showShort("请输入亲属职业");
                                return;
                            }
                        } else if (mTvLeaveTypeValue.getText().toString().equals("留学")){
                            if (StringUtils.isEmpty(mTvSchoolNameValue.getText().toString())) {
                                ToastUtils.showShort("请输入学校");
                                return;
                            }
                        } else if (mTvLeaveTypeValue.getText().toString().equals("其他")) {
                            if (StringUtils.isEmpty(mTvOtherTypeValue.getText().toString())) {
                                ToastUtils.showShort("请输入其他类型");
                                return;
                            }
                        }

                        // Built from the same views the checks read. setDept gets an empty string
                        // because the first form has no department field.
                        OnlineApplyBean onlineApplyBean = new OnlineApplyBean();

                        onlineApplyBean.setSubmitType("0");     //0:保存，1:提交

                        onlineApplyBean.setType("1");    //类型 1：因私出国        2：兼职
                        onlineApplyBean.setDept("");           //原部门
                        onlineApplyBean.setMobile(mTvPhoneValue.getText().toString());      //手机号
                        onlineApplyBean.setBirthday(mTvBirthdayValue.getText().toString());//出生日期
                        onlineApplyBean.setPoliticCountenance(mTvPolicitalStatusValue.getText().toString());//政治面貌
                        onlineApplyBean.setPost(mTvPositionValue.getText().toString());   //单位职务
                        onlineApplyBean.setLeaveDate(mTvDepartureTimeValue.getText().toString());      //离境开始时间
                        onlineApplyBean.setLeaveEndDate(mTvEndTimeValue.getText().toString()); //离境截止时间
                        onlineApplyBean.setRegion(mEtCountryRegion.getText().toString());//国家/地区
                        onlineApplyBean.setLeaveType(mTvLeaveTypeValue.getText().toString());//休假类型
                        onlineApplyBean.setDays(mTvLeaveDaysValue.getText().toString());//休假天数
                        onlineApplyBean.setHolidayType(mTvHolidayTypeValue.getText().toString());//请假类型
                        onlineApplyBean.setRelationship(mTvFamilyRelationValue.getText().toString());//亲属关系
                        onlineApplyBean.setRelatives(mTvFamilyNameValue.getText().toString());//亲属姓名
                        onlineApplyBean.setRelativesJob(mTvFamilyJobValue.getText().toString());//亲属职业
                        onlineApplyBean.setSchool(mTvSchoolNameValue.getText().toString());//学校
                        onlineApplyBean.setLeaveReason(mTvOtherTypeValue.getText().toString());//其他类型
                        onlineApplyBean.setSignAppend(signature);    //个人签名
                        // Carries the edited item's id, or null for a new application, so the same
                        // presenter call is used both for a new form and for an edited one.
                        onlineApplyBean.setId(!ObjectUtils.isEmpty(onlineDeal) ? onlineDeal.getId() : null);
                        presenter.submitOnlineApply(onlineApplyBean);
                        break;
                    // Second-form checks run in this order: department, position, part-time unit,
                    // part-time position, start, end, days, signature. Submitting uses the same
                    // order.
                    case 1:
                        if (StringUtils.isEmpty(mTvOriginalDepartmentValue.getText().toString())) {
                            ToastUtils.showShort("请输入部门");
                            return;
                        } else if (StringUtils.isEmpty(mTvOriginalPositionValue.getText().toString())) {
                            ToastUtils.showShort("请输入职务");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartTimeDepartmentValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职单位");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartTimePositionValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职职务");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartTimeDateValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职时间");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartEndTimeValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职结束时间");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartDaysDateValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职天数");
                            return;
                        }  else if (StringUtils.isEmpty(signature)) {
                            ToastUtils.showShort("请进行个性签名");
                            return;
                        }
                        //保存兼职申请
                        OnlineApplyBean onlineApplyBean1 = new OnlineApplyBean();

                        // Part-time data travels in the shared fields, with the unit in region and
                        // the position in leaveType. Every first-form-only field is set to an
                        // empty string rather than left unset.
                        onlineApplyBean1.setSubmitType("0");     //0:保存，1:提交

                        onlineApplyBean1.setType("2");    //类型 1：因私出国        2：兼职
                        onlineApplyBean1.setDept(mTvOriginalDepartmentValue.getText().toString());           //原部门
                        onlineApplyBean1.setPost(mTvOriginalPositionValue.getText().toString());   //原职务
                        onlineApplyBean1.setLeaveDate(mTvPartTimeDateValue.getText().toString());      //兼职开始日期
                        onlineApplyBean1.setLeaveEndDate(mTvPartEndTimeValue.getText().toString()); //兼职结束日期
                        onlineApplyBean1.setRegion(mTvPartTimeDepartmentValue.getText().toString());//兼职单位
                        onlineApplyBean1.setLeaveType(mTvPartTimePositionValue.getText().toString());//兼职职务
                        onlineApplyBean1.setDays(mTvPartDaysDateValue.getText().toString());//兼职天数
                        onlineApplyBean1.setHolidayType("");//请假类型
                        onlineApplyBean1.setRelationship("");//亲属关系
                        onlineApplyBean1.setRelatives("");//亲属姓名
                        onlineApplyBean1.setRelativesJob("");//亲属职业
                        onlineApplyBean1.setSchool("");//学校
                        onlineApplyBean1.setLeaveReason("");//其他类型
                        onlineApplyBean1.setMobile("");      //手机号
                        onlineApplyBean1.setBirthday("");//出生日期
                        onlineApplyBean1.setPoliticCountenance("");//政治面貌
                        onlineApplyBean1.setSignAppend(signature);    //个人签名
                        onlineApplyBean1.setId(!ObjectUtils.isEmpty(onlineDeal) ? onlineDeal.getId() : null);
                        presenter.submitOnlineApply(onlineApplyBean1);

                        break;
                }
                break;
            // Submit path: the same beans as saving, with submit type "1". The status "44" check
            // in initViews leaves this button enabled.
            case R.id.btn_submit:
                switch (type) {
                    case 0:
                        if (StringUtils.isEmpty(mTvPolicitalStatusValue.getText().toString())) {
                            ToastUtils.showShort( "请输入政治面貌" );
                            return;
                        } else if (StringUtils.isEmpty(mTvBirthdayValue.getText().toString())) {
                            ToastUtils.showShort("请输入出生日期");
                            return;
                        } else if (StringUtils.isEmpty(mTvPositionValue.getText().toString())) {
                            ToastUtils.showShort("请输入单位职务");
                            return;
                        } else if (StringUtils.isEmpty(mTvPhoneValue.getText().toString())) {
                            ToastUtils.showShort("请输入手机号");
                            return;
                        } else if (!(mTvPhoneValue.getText().toString().trim()).matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
                            ToastUtils.showShort(R.string.phone_format_error);
                            return;
                        } else if (StringUtils.isEmpty(mTvDepartureTimeValue.getText().toString())) {
                            ToastUtils.showShort("请输入离境开始时间");
                            return;
                        } else if (StringUtils.isEmpty(mTvEndTimeValue.getText().toString())) {
                            ToastUtils.showShort("请输入离境截止时间");
                            return;
                        } else if (StringUtils.isEmpty(mEtCountryRegion.getText().toString())) {
                            ToastUtils.showShort("请输入国家/地区");
                            return;
                        } else if (StringUtils.isEmpty(mTvLeaveTypeValue.getText().toString())) {
                            ToastUtils.showShort("请输入休假类型");
                            return;
                        } else if (StringUtils.isEmpty(mTvHolidayTypeValue.getText().toString())) {
                            ToastUtils.showShort("请选择请假类型");
                            return;
                        } else if (StringUtils.isEmpty(mTvLeaveDaysValue.getText().toString())) {
                            ToastUtils.showShort("请输入休假天数");
                            return;
                        } else if (StringUtils.isEmpty(signature)) {
                            ToastUtils.showShort("请进行个性签名");
                            return;
                        }

                        // The same leave-type-dependent requirements as saving: 探亲 needs the three
                        // relative fields, 留学 the school, and 其他 the reason.
                        if (mTvLeaveTypeValue.getText().toString().equals("探亲")) {
                            if (StringUtils.isEmpty(mTvFamilyRelationValue.getText().toString())) {
                                ToastUtils.showShort("请输入亲属关系");
                                return;
                            } else if (StringUtils.isEmpty(mTvFamilyNameValue.getText().toString())) {
                                ToastUtils.showShort("请输入亲属姓名");
                                return;
                            } else if (StringUtils.isEmpty(mTvFamilyJobValue.getText().toString())) {
                                ToastUtils.showShort("请输入亲属职业");
                                return;
                            }
                        } else if (mTvLeaveTypeValue.getText().toString().equals("留学")){
                            if (StringUtils.isEmpty(mTvSchoolNameValue.getText().toString())) {
                                ToastUtils.showShort("请输入学校");
                                return;
                            }
                        } else if (mTvLeaveTypeValue.getText().toString().equals("其他")) {
                            if (StringUtils.isEmpty(mTvOtherTypeValue.getText().toString())) {
                                ToastUtils.showShort("请输入其他类型");
                                return;
                            }
                        }

                        // Field for field this matches the save bean except for the submit type,
                        // so a change to one should be mirrored in the other.
                        OnlineApplyBean onlineApplyBean = new OnlineApplyBean();

                        onlineApplyBean.setSubmitType("1");     //0:保存，1:提交

                        onlineApplyBean.setType("1");    //类型 1：因私出国        2：兼职
                        onlineApplyBean.setDept("");           //原部门
                        onlineApplyBean.setMobile(mTvPhoneValue.getText().toString());      //手机号
                        onlineApplyBean.setBirthday(mTvBirthdayValue.getText().toString());//出生日期
                        onlineApplyBean.setPoliticCountenance(mTvPolicitalStatusValue.getText().toString());//政治面貌
                        onlineApplyBean.setPost(mTvPositionValue.getText().toString());   //单位职务
                        onlineApplyBean.setLeaveDate(mTvDepartureTimeValue.getText().toString());      //离境开始时间
                        onlineApplyBean.setLeaveEndDate(mTvEndTimeValue.getText().toString()); //离境截止时间
                        onlineApplyBean.setRegion(mEtCountryRegion.getText().toString());//国家/地区
                        onlineApplyBean.setLeaveType(mTvLeaveTypeValue.getText().toString());//休假类型
                        onlineApplyBean.setDays(mTvLeaveDaysValue.getText().toString());//休假天数
                        onlineApplyBean.setHolidayType(mTvHolidayTypeValue.getText().toString());//请假类型
                        onlineApplyBean.setRelationship(mTvFamilyRelationValue.getText().toString());//亲属关系
                        onlineApplyBean.setRelatives(mTvFamilyNameValue.getText().toString());//亲属姓名
                        onlineApplyBean.setRelativesJob(mTvFamilyJobValue.getText().toString());//亲属职业
                        onlineApplyBean.setSchool(mTvSchoolNameValue.getText().toString());//学校
                        onlineApplyBean.setLeaveReason(mTvOtherTypeValue.getText().toString());//其他类型
                        onlineApplyBean.setSignAppend(signature);    //个人签名
                        onlineApplyBean.setId(!ObjectUtils.isEmpty(onlineDeal) ? onlineDeal.getId() : null);
                        presenter.submitOnlineApply(onlineApplyBean);

                        break;
                    case 1:
                        if (StringUtils.isEmpty(mTvOriginalDepartmentValue.getText().toString())) {
                            ToastUtils.showShort("请输入部门");
                            return;
                        } else if (StringUtils.isEmpty(mTvOriginalPositionValue.getText().toString())) {
                            ToastUtils.showShort("请输入职务");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartTimeDepartmentValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职单位");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartTimePositionValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职职务");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartTimeDateValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职时间");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartEndTimeValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职结束时间");
                            return;
                        } else if (StringUtils.isEmpty(mTvPartDaysDateValue.getText().toString())) {
                            ToastUtils.showShort("请输入兼职天数");
                            return;
                        }  else if (StringUtils.isEmpty(signature)) {
                            ToastUtils.showShort("请进行个性签名");
                            return;
                        }
                        //提交兼职申请
                        OnlineApplyBean onlineApplyBean1 = new OnlineApplyBean();

                        onlineApplyBean1.setSubmitType("1");     //0:保存，1:提交

                        onlineApplyBean1.setType("2");    //类型 1：因私出国        2：兼职
                        onlineApplyBean1.setDept(mTvOriginalDepartmentValue.getText().toString());           //原部门
                        onlineApplyBean1.setPost(mTvOriginalPositionValue.getText().toString());   //原职务
                        onlineApplyBean1.setLeaveDate(mTvPartTimeDateValue.getText().toString());      //兼职开始日期
                        onlineApplyBean1.setLeaveEndDate(mTvPartEndTimeValue.getText().toString()); //兼职结束日期
                        onlineApplyBean1.setRegion(mTvPartTimeDepartmentValue.getText().toString());//兼职单位
                        onlineApplyBean1.setLeaveType(mTvPartTimePositionValue.getText().toString());//兼职职务
                        onlineApplyBean1.setDays(mTvPartDaysDateValue.getText().toString());//兼职天数
                        onlineApplyBean1.setHolidayType("");//请假类型
                        onlineApplyBean1.setRelationship("");//亲属关系
                        onlineApplyBean1.setRelatives("");//亲属姓名
                        onlineApplyBean1.setRelativesJob("");//亲属职业
                        onlineApplyBean1.setSchool("");//学校
                        onlineApplyBean1.setLeaveReason("");//其他类型
                        onlineApplyBean1.setMobile("");      //手机号
                        onlineApplyBean1.setBirthday("");//出生日期
                        onlineApplyBean1.setPoliticCountenance("");//政治面貌
                        onlineApplyBean1.setSignAppend(signature);    //个人签名
                        onlineApplyBean1.setId(!ObjectUtils.isEmpty(onlineDeal) ? onlineDeal.getId() : null);
                        presenter.submitOnlineApply(onlineApplyBean1);

                        break;
                }
                break;
            // Picker codes: 10 and 11 fill the departure and end dates, 20 and 21 fill the
            // part-time start and end, and 30 fills the birthday.
            case R.id.tv_departure_time_value:
                showDatePicker(10);
                break;
            case R.id.tv_end_time_value:
                showDatePicker(11);
                break;
            case R.id.tv_part_time_date_value:
                showDatePicker(20);
                break;
            case R.id.tv_part_end_time_value:
                showDatePicker(21);
                break;
            // Both signature labels open SignatureActivity once the permissions are granted, and
            // otherwise show a no-permission toast. onMessageEvent handles the msg_signature event
            // that carries the signed image's path.
            case R.id.tv_signature_aboard:
            case R.id.tv_signature:
                PermissionHelper.requestPermissions(
                        () -> SignatureActivity.start(activity),
                        () -> ToastUtils.showShort(R.string.no_permission),
                        new String[]{"android.permission-group.STORAGE", "android.permission-group.STORAGE"});
                break;
            // Shows the server list once showArticleTypes has filled it; before that, or if the
            // list is empty, only an error toast appears. Picking index i writes that entry's
            // name, which fires the section watcher.
            case R.id.tv_leave_type_value:
                if (!ObjectUtils.isEmpty(leaveTypeList)) {
                    DialogHelper.showSelectDialog(leaveTypeList, index -> mTvLeaveTypeValue.setText(leaveTypeList.get(index).getName()));
                } else {
                    ToastUtils.showShort("获取休假类型失败");
                }
                break;
            // holidayTypeList gets its four entries in handleExtras, so once that has run this
            // branch always has choices to show.
            case R.id.tv_holiday_type_value:
                if (!ObjectUtils.isEmpty(holidayTypeList)) {
                    DialogHelper.showSelectDialog(holidayTypeList, index -> mTvHolidayTypeValue.setText(holidayTypeList.get(index).getName()));
                } else {
                    ToastUtils.showShort("获取请假类型失败");
                }
                break;
            case R.id.tv_birthday_value:
                showDatePicker(30);
                break;

            default:
                break;
        }
    }

    @Override
    public void handleExtras(@Nullable Bundle bundle) {
        // The bundle is used without a null check, so it relies on extras such as the ones start()
        // puts. A missing onlineDeal yields null, which is treated as a new form. A missing type
        // defaults to 0 under Bundle.getInt, which selects the first form.
        onlineDeal = bundle.getParcelable("onlineDeal");
        type = bundle.getInt("type");
        initLeaveTypes();
        // Each Calendar starts at the current time. minDate and endDate then get explicit year,
        // month and day fields, but their time of day stays the current one.
        minDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        minDate.set(1800, 1, 1);
        startDate.setTime(new Date());
        endDate.set(3000, 1, 1);

        getWindow().setSoftInputMode(32);
    }

    /**
     * 显示业务信息详情
     */
    @Override
    public void showTransactionDetails(TransactionDetails transactionDetails) {
        // Writes the loaded details into the views for the current type. Setting the leave type
        // here fires the watcher from initViews and shows the matching section.
        switch (type) {
            case 0:
                mTvPolicitalStatusValue.setText(transactionDetails.getPoliticCountenance());//政治面貌
                mTvBirthdayValue.setText(transactionDetails.getBirthday());//出生日期
                mTvPositionValue.setText(transactionDetails.getPost());  //单位职务（兼职：原职务）
                mTvPhoneValue.setText(transactionDetails.getMobile());//手机号
                mTvDepartureTimeValue.setText(transactionDetails.getLeaveDate());//离境开始时间
                mTvEndTimeValue.setText(transactionDetails.getLeaveEndDate());//离境截止时间
                mEtCountryRegion.setText(transactionDetails.getRegion());//国家/地区
                mTvLeaveTypeValue.setText(transactionDetails.getLeaveType());//休假类型
                mTvLeaveDaysValue.setText(transactionDetails.getDays());//休假天数
                // The stored signature string is given to ImageLoaderHelper for display and also
                // copied into signature, so a reloaded item passes the signature check without
                // signing again.
                ImageLoaderHelper.preloadAndLoadUrl(this,transactionDetails.getSignAppend(),mIvSignatureAboard);//个人签名
                signature = transactionDetails.getSignAppend();    //个人签名
                mTvHolidayTypeValue.setText(transactionDetails.getHolidayType());//请假类型
                mTvFamilyRelationValue.setText(transactionDetails.getRelationship());//亲属关系
                mTvFamilyNameValue.setText(transactionDetails.getRelatives());//亲属姓名
                mTvFamilyJobValue.setText(transactionDetails.getRelativesJob());//亲属职业
                mTvSchoolNameValue.setText(transactionDetails.getSchool());//学校
                mTvOtherTypeValue.setText(transactionDetails.getLeaveReason());//其他类型

                break;
            case 1:
                // Reads back the shared fields the second form writes: region holds the part-time
                // unit and leaveType holds the part-time position.
                mTvOriginalDepartmentValue.setText(transactionDetails.getDept());//原部门
                mTvOriginalPositionValue.setText(transactionDetails.getPost());//原职务
                mTvPartTimeDepartmentValue.setText(transactionDetails.getRegion());//兼职单位
                mTvPartTimePositionValue.setText(transactionDetails.getLeaveType());//兼职职务
                mTvPartTimeDateValue.setText(transactionDetails.getLeaveDate());//兼职时间
                mTvPartEndTimeValue.setText(transactionDetails.getLeaveEndDate());//兼职结束时间
                mTvPartDaysDateValue.setText(transactionDetails.getDays());//兼职天数

                ImageLoaderHelper.preloadAndLoadUrl(this,transactionDetails.getSignAppend(),mIvSignature);//个人签名
                signature = transactionDetails.getSignAppend();    //个人签名
                break;
        }
    }


    /**
     * @param dateType 日期类型
     *                 10：离境开始时间       11：离境截止时间
     *                 20：兼职开始时间       21：兼职结束时间
     *                 30：出生日期
     */
    public void showDatePicker(final int dateType) {
        // The birthday has its own picker, limited to minDate through selectedDate, so no date
        // after the screen opened can be picked. Every other code uses the startDate to endDate
        // range.
        if (dateType == 30) {
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The date is formatted as yyyy-MM-dd: a four-digit year, then a zero-padded
                    // month and day. This text is later sent unchanged in the beans.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String dateTime = sdf.format(date);

                    if (30 == dateType) {
                        mTvBirthdayValue.setText(dateTime);
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.confirm))
                    .setContentTextSize(15)
                    .setSubCalSize(15)
                    .setContentTextSize(15)
                    .setLineSpacingMultiplier(2f)
                    .setDate(selectedDate)
                    .setCancelColor(getResources().getColor(R.color.light_black3))
                    .setSubmitColor(getResources().getColor(R.color.blue))
                    .setRangDate(minDate, selectedDate)
                    .isCenterLabel(false)
                    .build().show();
        } else {
            // The period pickers run from startDate to endDate and open on selectedDate. A code
            // other than 10, 11, 20 or 21 still shows a picker, but the chosen date is discarded.
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String dateTime = sdf.format(date);

                    if (10 == dateType) {
                        mTvDepartureTimeValue.setText(dateTime);
                    } else if (11 == dateType) {
                        mTvEndTimeValue.setText(dateTime);
                    } else if (20 == dateType) {
                        mTvPartTimeDateValue.setText(dateTime);
                    } else if (21 == dateType) {
                        mTvPartEndTimeValue.setText(dateTime);
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.confirm))
                    .setContentTextSize(15)
                    .setSubCalSize(15)
                    .setContentTextSize(15)
                    .setLineSpacingMultiplier(2f)
                    .setDate(selectedDate)
                    .setCancelColor(getResources().getColor(R.color.light_black3))
                    .setSubmitColor(getResources().getColor(R.color.blue))
                    .setRangDate(startDate, endDate)
                    .isCenterLabel(false)
                    .build().show();
        }
    }


    /**
     * 显示休假类型列表
     *
     * @param articleType
     */
    @Override
    public void showArticleTypes(ArticleType articleType) {
        // May store null or an empty list. The leave-type tap in onViewClick checks with
        // ObjectUtils.isEmpty before showing it.
        leaveTypeList = articleType.getNoteApplyTypeList();
    }


    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, because the handlers use those views
        // without null checks.
        return R.layout.activity_apply;
    }

}
