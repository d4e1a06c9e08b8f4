/*
 * Drives the going-abroad screens end to end in Robolectric. Each step clicks a view, then takes
 * the activity it started with AppDriver.next(), and checks results through toasts, view
 * visibility and text. The backend's JSON "applications" array in stub.state() is both seeded and
 * read back: tests copy seeded rows with addApplication before opening My applications, then look
 * up what the app stored with application and applications. The private helpers at the end wrap
 * the repeated steps: logging in, answering the before-applying questions, picking dates and list
 * entries, signing, and laying out lists so their rows exist.
 */
package com.platform.info;

import static com.platform.info.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.info.adapter.GoAbroadAdapter;
import com.platform.info.ui.goabroad.AgreeSubmitActivity;
import com.platform.info.ui.goabroad.BeforeApplyActivity;
import com.platform.info.ui.goabroad.GoAbroadNotifyActivity;
import com.platform.info.ui.goabroad.newapply.NewApplyActivity;
import com.platform.info.ui.goabroad.record.RecordActivity;
import com.platform.info.ui.goabroad.recordreview.RecordReviewActivity;
import com.platform.info.ui.goabroad.review.ReviewActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.ui.myapply.MyApplyActivity;
import com.platform.info.ui.signature.SignatureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import stubserver.StubServer;

/**
 * Going abroad from the app's start against the stand-in backend: before applying, a new application
 * (form, dates, companions, checks, agree and submit with the uploaded signature), reviewing it, the
 * report after the trip and its review, and how they show in My applications. Member m30 (13800000030)
 * has the seeded applications ap-30 (approved, secret) and ap-31 (submitted); m31 holds rows the tests
 * add themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class AbroadTest {
    /**
     * Set before each test. Every helper that reads or adds applications goes through its state(),
     * and assertStoredPng uses its baseUrl.
     */
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the stub and AppDriver's upload setting are ready before any
        // screen opens.
        stub = AppDriver.backend();
        AppDriver.pointUploadsAtTheStandIn();
    }

    // ---- job 1: before applying ----

    @Test
    public void beforeApplyingTheAnswersAndTheReadNoticeOpenTheFormOfTheirType() throws Exception {
        // From Online affairs (going abroad is its first tab) the new application starts here.
        home("13800000030").findViewById(R.id.tv_online_deal).performClick();
        // The Online affairs screen is taken as a plain Activity; its confirm button opens the
        // before-applying questions.
        Activity affairs = AppDriver.next();
        affairs.findViewById(R.id.btn_confirm).performClick();
        BeforeApplyActivity before = AppDriver.next();
        choose(before, R.id.tv_select, 1);   // 处级
        choose(before, R.id.tv_select2, 1);  // 否
        before.findViewById(R.id.tv_notify).performClick();
        GoAbroadNotifyActivity notice = AppDriver.next();
        // The notice's confirm button is disabled when shown. It is enabled once the main looper
        // has been advanced ten seconds of simulated time, so without idleFor the click below
        // would do nothing.
        assertFalse(notice.findViewById(R.id.tv_sure).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(notice.findViewById(R.id.tv_sure).isEnabled());
        assertEquals("已知晓", text(notice, R.id.tv_sure));
        notice.findViewById(R.id.tv_sure).performClick();
        assertTrue(notice.isFinishing());
        // Closing the notice ticks the before-applying checkbox, which is the condition the last
        // refusal in the next test checks.
        assertTrue(((CheckBox) before.findViewById(R.id.cb_notify)).isChecked());

        before.findViewById(R.id.tv_sure).performClick();
        NewApplyActivity form = AppDriver.next();
        assertTrue(before.isFinishing());
        // Level index 1 with "not in the period" gives the type 3 sections, and the type 1
        // sections stay hidden.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_base_type3).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_base_type1).getVisibility());
    }

    @Test
    public void beforeApplyingAsksLevelThenPeriodThenNoticeRoutesByTheAnswersAndPreviewsEachType() throws Exception {
        MyApplyActivity my = myApplications("13800000030");
        my.findViewById(R.id.btn_confirm).performClick();
        BeforeApplyActivity before = AppDriver.next();
        before.findViewById(R.id.tv_sure).performClick();
        // Each submit names only the first missing answer, in the order level, period, notice.
        // Each answer is filled just before the next submit to reach the next message.
        assertEquals("请选择人员级别", AppDriver.lastToast());
        choose(before, R.id.tv_select, 0);   // 司局级
        before.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择是否在脱密期", AppDriver.lastToast());
        choose(before, R.id.tv_select2, 1);  // 否
        before.findViewById(R.id.tv_sure).performClick();
        assertEquals("请阅读《出国（境）申请须知》", AppDriver.lastToast());
        // The sample form of each type opens in the review screen with that type's sections.
        int[][] previews = {{R.id.tv_preview1, R.id.ll_base_type1}, {R.id.tv_preview2, R.id.ll_base_type2}, {R.id.tv_preview3, R.id.ll_base_type3}};
        for (int[] preview : previews) {
            before.findViewById(preview[0]).performClick();
            ReviewActivity sample = AppDriver.next();
            assertTrue(AppDriver.waitFor(() -> sample.findViewById(preview[1]).getVisibility() == View.VISIBLE));
            sample.findViewById(R.id.stv_submit).performClick();
        }
        readNotice(before);
        before.findViewById(R.id.tv_sure).performClick();
        NewApplyActivity leader = AppDriver.next();
        assertEquals(View.VISIBLE, leader.findViewById(R.id.ll_base_type2).getVisibility());
        // Level 0 with "not in the period" opens the type 2 form with its approval type already
        // filled in.
        assertEquals("旅游", text(leader, R.id.tv_approvaltype));

        // In the declassification period the first form wins over the level.
        NewApplyActivity secret = newForm(my, 0, 0);
        assertEquals(View.VISIBLE, secret.findViewById(R.id.ll_base_type1).getVisibility());
        // The type 1 form also shows the companions section that addCompanion and the companion
        // test use.
        assertEquals(View.VISIBLE, secret.findViewById(R.id.ll_mantogether).getVisibility());
    }

    // ---- job 2: a new application ----

    @Test
    public void newApplicationWithACompanionIsSignedAgreedSubmittedAndListed() throws Exception {
        MyApplyActivity my = myApplications("13800000030");
        // Counted first so the test can show that submitting appends exactly one row for m30.
        int before = applications("m30").size();
        NewApplyActivity form = newForm(my, 1, 0);  // 处级, in the declassification period: type 1
        // Name, sex and political outlook are already filled from the member's data; the test
        // types none of them.
        assertEquals("罗志远", text(form, R.id.tv_name));
        assertEquals("男", text(form, R.id.tv_sex));
        assertEquals("中共党员", text(form, R.id.tv_politicalOutlook_type1));
        type(form, R.id.et_secretposition, "档案管理");
        choose(form, R.id.ll_secretLevel, 2);
        type(form, R.id.et_unitPosition_type1, "原市税务局退休干部");
        type(form, R.id.et_residentAddress_type1, "花园路30号");
        ((CheckBox) form.findViewById(R.id.cb_1)).setChecked(true);
        type(form, R.id.et_passport, "E30303030");
        type(form, R.id.et_placeToGo_type1, "新加坡");
        type(form, R.id.et_outReason_type1, "随团旅游");
        // Zero years confirms the picker's initial date for both start and end, so the trip is a
        // single day and the stored days come back as "1".
        pickDate(form, R.id.ll_date_start, 0);
        pickDate(form, R.id.ll_date_end, 0);
        addCompanion(form, "配偶", "高秀芝", "70", "退休");
        form.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());

        form.findViewById(R.id.stv_submit).performClick();
        AgreeSubmitActivity agree = AppDriver.next();
        // The agree screen needs its own signature: submitting before signing is refused, even
        // though the form is signed.
        agree.findViewById(R.id.stv_submit).performClick();
        assertEquals("申请信息未填写完整", AppDriver.lastToast());
        agree.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());
        agree.findViewById(R.id.stv_submit).performClick();
        // The form finishes once the submission goes through; waitFor covers the asynchronous
        // request.
        assertTrue(AppDriver.waitFor(form::isFinishing));

        List<JsonObject> mine = applications("m30");
        assertEquals(before + 1, mine.size());
        // The new row is taken as the last one of m30's, since addApplication and the app's
        // submission both append to the array.
        JsonObject stored = mine.get(mine.size() - 1);
        JsonObject detail = stored.getAsJsonObject("detail");
        // "20" is the status the list later shows as submitted, and "10" the one it shows as still
        // to submit.
        assertEquals("20", stored.get("status").getAsString());
        assertEquals("新加坡", detail.get("placeToGo").getAsString());
        assertEquals("1", stored.get("days").getAsString());
        // The answers before applying are sent with it: in the period ("0"), level 处级 ("2").
        assertEquals("0", detail.get("decryptionFlag").getAsString());
        assertEquals("2", detail.get("positionLevel").getAsString());
        assertEquals("高秀芝", stored.getAsJsonArray("togetherList").get(0).getAsJsonObject().get("name").getAsString());
        // Both signatures, the form's signAppend and the agree screen's commitAppend, must be
        // upload URLs the backend serves back as PNG.
        assertStoredPng(stored.get("signAppend").getAsString());
        assertStoredPng(detail.get("commitAppend").getAsString());

        String id = stored.get("id").getAsString();
        // The list reloads asynchronously, so the row's index is looked up again only after the id
        // has appeared.
        assertTrue(AppDriver.waitFor(() -> indexOf(my, id) >= 0));
        View row = row(my, indexOf(my, id));
        assertEquals("已提交", text(row, R.id.tv_apply_state));
        assertEquals("新申办出入境证件", text(row, R.id.tv_type));
        assertEquals("拟前往国家（地区）：新加坡", text(row, R.id.tv_placeToGo));
    }

    @Test
    public void formRefusesMissingFieldsADocumentWithoutNumberAnEndBeforeTheStartAndAHalfActualRange() throws Exception {
        MyApplyActivity my = myApplications("13800000030");
        NewApplyActivity form = newForm(my, 2, 1);  // 科级及以下, not in the period: type 3
        // The empty form is refused before any field is checked on its own.
        form.findViewById(R.id.stv_submit).performClick();
        assertEquals("申请信息未填写完整", AppDriver.lastToast());
        pickDate(form, R.id.ll_retiredTime, 0);
        type(form, R.id.et_residentAddress_type3, "花园路30号");
        type(form, R.id.et_unitPosition_type3, "原市税务局退休干部");
        type(form, R.id.et_outReason_type3, "探亲");
        type(form, R.id.et_placeToGo_type3, "澳大利亚");
        // The start is a year after the end, but that refusal is reached only after the document
        // checks pass: first no document ticked, then a document without its number, then the date
        // order.
        pickDate(form, R.id.ll_date_start_type3, 1);  // a year from today
        pickDate(form, R.id.ll_date_end_type3, 0);    // today
        form.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());
        // No document ticked, then one ticked without its number.
        submitRefused(form, "申请信息未填写完整");
        ((CheckBox) form.findViewById(R.id.cb_2)).setChecked(true);
        submitRefused(form, "申请信息未填写完整");
        type(form, R.id.et_passport_GangAo, "C30303030");
        submitRefused(form, "结束日期不能早于开始日期");

        // By month: switching clears both dates and asks for the days.
        ((RadioGroup) form.findViewById(R.id.rg_type3)).getChildAt(1).performClick();
        assertEquals("", text(form, R.id.tv_date_start_type3));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_days_type3).getVisibility());
        pickDate(form, R.id.ll_date_start_type3, 0);
        pickDate(form, R.id.ll_date_end_type3, 0);
        // In month mode the picker writes a seven-character value, shorter than the full date
        // shown in day mode.
        assertEquals(7, text(form, R.id.tv_date_end_type3).length());
        submitRefused(form, "申请信息未填写完整");
        type(form, R.id.et_days_type3, "20");
        // With only the actual start chosen, the form refuses to mix formats; once both actual
        // dates are set, submission opens the agree screen.
        pickDate(form, R.id.ll_date_start_real, 0);
        submitRefused(form, "请选择格式一致的实际起止日期");
        pickDate(form, R.id.ll_date_end_real, 0);
        form.findViewById(R.id.stv_submit).performClick();
        // The cast makes the test fail if the next activity is anything other than the agree
        // screen.
        assertNotNull((AgreeSubmitActivity) AppDriver.next());
    }

    @Test
    public void companionDialogAsksForEachFieldAndRowsAreEditedInPlaceAndDeletedAfterConfirming() throws Exception {
        MyApplyActivity my = myApplications("13800000030");
        NewApplyActivity form = newForm(my, 1, 0);
        form.findViewById(R.id.tv_add_mantogether).performClick();
        // The latest dialog shown is the companion dialog opened by the click above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.stv_submit).performClick();
        // The dialog checks its fields in order. Relation, name and age are then filled together,
        // so the next prompts checked are political outlook and then workplace.
        assertEquals("请输入与本人关系", AppDriver.lastToast());
        ((EditText) dialog.findViewById(R.id.et_relation)).setText("子女");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("罗明");
        ((EditText) dialog.findViewById(R.id.et_age)).setText("40");
        dialog.findViewById(R.id.stv_submit).performClick();
        assertEquals("请选择政治面貌", AppDriver.lastToast());
        dialog.findViewById(R.id.ll_politicalOutlook).performClick();
        // The first outlook entry, which the row then shows as 中共党员.
        pick(0);
        dialog.findViewById(R.id.stv_submit).performClick();
        assertEquals("请输入工作单位、职务及居住地址", AppDriver.lastToast());
        ((EditText) dialog.findViewById(R.id.et_palceAndPosition)).setText("工程师");
        dialog.findViewById(R.id.stv_submit).performClick();
        assertEquals(1, companions(form).getAdapter().getItemCount());
        // The row description joins age, outlook and workplace with commas.
        assertEquals("40,中共党员,工程师", text(companionRow(form), R.id.tv_des));

        // The edit dialog opens filled with the row's values. Submitting it replaces that row, so
        // the count stays 1 while the age changes.
        companionRow(form).findViewById(R.id.iv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("罗明", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_age)).setText("41");
        edit.findViewById(R.id.stv_submit).performClick();
        assertEquals(1, companions(form).getAdapter().getItemCount());
        assertEquals("41,中共党员,工程师", text(companionRow(form), R.id.tv_des));

        companionRow(form).findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> companions(form).getAdapter().getItemCount() == 0));
    }

    @Test
    public void savedApplicationReopensWithItsValuesAndIsSubmittedAsTheSameApplication() throws Exception {
        // A copy of the submitted ap-31 set to "10", which the list shows as to submit, with its
        // delete icon shown.
        String id = addApplication("m30", "ap-31", "10", null);
        MyApplyActivity my = myApplications("13800000030");
        assertTrue(AppDriver.waitFor(() -> indexOf(my, id) >= 0));
        View row = row(my, indexOf(my, id));
        assertEquals("待提交", text(row, R.id.tv_apply_state));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_delete).getVisibility());
        row.performClick();
        NewApplyActivity form = AppDriver.next();
        // The type follows the stored answers (in the period: type 1), the fields the stored values.
        assertTrue(AppDriver.waitFor(() -> text(form, R.id.et_placeToGo_type1).equals("马来西亚")));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_base_type1).getVisibility());
        assertEquals("2025-03-10", text(form, R.id.tv_date_start));
        assertEquals("E30303030", text(form, R.id.et_passport));
        assertEquals(1, companions(form).getAdapter().getItemCount());
        // Its companion is deleted after confirming.
        companionRow(form).findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> companions(form).getAdapter().getItemCount() == 0));
        int count = applications("m30").size();

        form.findViewById(R.id.stv_submit).performClick();  // the stored signature still counts
        AgreeSubmitActivity agree = AppDriver.next();
        agree.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());
        agree.findViewById(R.id.stv_submit).performClick();
        assertTrue(AppDriver.waitFor(form::isFinishing));
        // The count is unchanged because the existing row is updated under its id rather than
        // added again.
        assertEquals(count, applications("m30").size());
        JsonObject stored = application(id);
        assertEquals("20", stored.get("status").getAsString());
        // The copy's dates run from 2025-03-10 to 2025-03-16, and both ends count, so the trip is
        // 7 days.
        assertEquals("7", stored.get("days").getAsString());
        assertEquals(0, stored.getAsJsonArray("togetherList").size());
        assertTrue(AppDriver.waitFor(() -> text(row(my, indexOf(my, id)), R.id.tv_apply_state).equals("已提交")));
    }

    @Test
    public void leaderFormAsksForTheFieldsItsApprovalAndLeaveTypesShow() throws Exception {
        MyApplyActivity my = myApplications("13800000030");
        // Level 0 with "not in the period" gives the leader form, type 2.
        NewApplyActivity form = newForm(my, 0, 1);  // 司局级, not in the period: type 2
        type(form, R.id.et_unitPosition_type2, "原市税务局局长");
        type(form, R.id.et_office_phone, "0371-65580030");
        type(form, R.id.et_residentAddress_type2, "花园路30号");
        type(form, R.id.et_placeToGo_type2, "美国");
        choose(form, R.id.ll_approvalType, 1);  // 探亲
        // Approval type index 1 shows the relatives fields, and holiday type index 4 shows the
        // notes field. Both are required: first the relatives fields, then the holiday notes.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_approval_visitrelatives).getVisibility());
        choose(form, R.id.ll_holidayType, 4);   // 其他
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_holiday_other).getVisibility());
        pickDate(form, R.id.ll_date_start, 0);
        pickDate(form, R.id.ll_date_end, 1);
        form.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());
        submitRefused(form, "申请信息未填写完整");
        type(form, R.id.et_visit_relationship, "子女");
        type(form, R.id.et_visit_name, "罗明");
        type(form, R.id.et_visit_countryandjob, "美国，工程师");
        submitRefused(form, "请填写请假类型备注");
        type(form, R.id.et_holidaytype_notes, "探望子女");
        form.findViewById(R.id.stv_submit).performClick();
        assertNotNull((AgreeSubmitActivity) AppDriver.next());
    }

    // ---- job 3: review an application ----

    @Test
    public void submittedApplicationOpensInTheReviewAsTheServerStoredIt() throws Exception {
        MyApplyActivity my = myApplications("13800000030");
        // Seeded ap-31 opens in the read-only review. The review loads its data asynchronously, so
        // the test waits until the name is shown.
        assertTrue(AppDriver.waitFor(() -> indexOf(my, "ap-31") >= 0));
        row(my, indexOf(my, "ap-31")).performClick();
        ReviewActivity review = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> text(review, R.id.tv_name).equals("罗志远")));
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_base_type1).getVisibility());
        assertEquals("新申办出入境证件", text(review, R.id.tv_approvaltype));
        assertEquals("马来西亚", text(review, R.id.tv_placeToGo_type1));
        assertEquals("2025-03-16", text(review, R.id.tv_date_end_type1));
        assertEquals("E30303030", text(review, R.id.tv_passport));
        assertEquals(View.GONE, review.findViewById(R.id.ll_passport_taiwan).getVisibility());
        RecyclerView together = review.findViewById(R.id.recycler_view);
        assertEquals(1, together.getAdapter().getItemCount());
        // In the review, the submit button only closes the screen.
        review.findViewById(R.id.stv_submit).performClick();
        assertTrue(review.isFinishing());
    }

    // ---- job 4: the report after the trip, and its review ----

    @Test
    public void reportWithAPictureAndSignatureIsSentShownAsSubmittedAndReviewed() throws Exception {
        MyApplyActivity my = myApplications("13800000030");
        assertTrue(AppDriver.waitFor(() -> indexOf(my, "ap-30") >= 0));
        // Approved ap-30 offers the report entry in its row, which opens the report form.
        row(my, indexOf(my, "ap-30")).findViewById(R.id.ll_edit_record).performClick();
        RecordActivity record = AppDriver.next();
        // The secret section is shown for ap-30.
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_secret).getVisibility());
        choose(record, R.id.ll_reportWay, 1);  // 电话报告
        type(record, R.id.et_goabroad_situation, "无异常情况");
        type(record, R.id.et_goabroad_passport, "护照E30303030，已交回");
        type(record, R.id.et_goabroad_reason_duration, "旅游，2024年5月1日至7日");
        type(record, R.id.et_goabroad_handin, "5月8日回国，证件已上交");
        addPicture(record);
        // Two cells: the picked picture plus the add cell, which stays after the pictures.
        assertEquals(2, ((RecyclerView) record.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        record.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());
        record.findViewById(R.id.stv_submit).performClick();
        assertTrue(AppDriver.waitFor(record::isFinishing));

        JsonObject filing = application("ap-30").getAsJsonObject("filing");
        assertEquals("20", filing.get("status").getAsString());
        // Report way index 1 is stored as "2"; in the next test index 3 is stored as "9", so the
        // stored codes do not follow the list positions.
        assertEquals("2", filing.get("reportWay").getAsString());
        assertStoredPng(filing.get("detailAppend").getAsString());
        assertStoredPng(filing.get("signAppend").getAsString());

        // Once the report is submitted, the row shows its report state and opens the report review
        // instead of the form.
        assertTrue(AppDriver.waitFor(() -> text(row(my, indexOf(my, "ap-30")), R.id.tv_record_state).equals("备案表(已提交)")));
        row(my, indexOf(my, "ap-30")).findViewById(R.id.tv_record_state).performClick();
        RecordReviewActivity review = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> text(review, R.id.et_goabroad_passport).equals("护照E30303030，已交回")));
        assertEquals("电话报告", text(review, R.id.tv_reportway));
        // The review grid holds only the picture, with no add cell.
        assertEquals(1, ((RecyclerView) review.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void secretReportAsksForWayDescriptionSignatureAndOtherNotesAndIsSavedAsToSubmit() throws Exception {
        // Approved copy for m31 with no report yet, so its row offers the report entry.
        String id = addApplication("m31", "ap-30", "54", null);
        MyApplyActivity my = myApplications("13800000031");
        assertTrue(AppDriver.waitFor(() -> indexOf(my, id) >= 0));
        row(my, indexOf(my, id)).findViewById(R.id.ll_edit_record).performClick();
        RecordActivity record = AppDriver.next();
        // A picture whose delete icon is tapped twice before the grid lays out again: it is removed
        // once, and only the add cell is left.
        addPicture(record);
        RecyclerView grid = record.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition returns null until the grid has been laid out, so
        // layout runs before each lookup.
        layout(grid);
        View delete = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete);
        delete.performClick();
        // The second click lands on the same, now stale, cell view and must not remove anything
        // more.
        delete.performClick();
        layout(grid);
        // The single remaining cell is the add cell.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add).getVisibility());
        record.findViewById(R.id.stv_submit).performClick();
        assertEquals("申请信息未填写完整", AppDriver.lastToast());
        type(record, R.id.et_goabroad_passport, "护照已交回");
        type(record, R.id.et_goabroad_reason_duration, "旅游");
        type(record, R.id.et_goabroad_handin, "已上交");
        // Cleared so the next toast is new, which shows the form still refuses after the three
        // text fields are filled.
        lastToastCleared();
        record.findViewById(R.id.stv_submit).performClick();
        assertEquals("申请信息未填写完整", AppDriver.lastToast());
        choose(record, R.id.ll_reportWay, 3);  // 其他
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_reportway_other).getVisibility());
        type(record, R.id.et_goabroad_situation, "无");
        record.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());
        record.findViewById(R.id.stv_submit).performClick();
        // With the last report way chosen, the notes become required even though everything else
        // is filled.
        assertEquals("请填写报告方式备注", AppDriver.lastToast());
        type(record, R.id.et_reportway_notes, "当面交谈");
        // Saving, rather than submitting, stores the report with status "10".
        record.findViewById(R.id.tv_right).performClick();  // 保存
        assertTrue(AppDriver.waitFor(record::isFinishing));

        JsonObject filing = application(id).getAsJsonObject("filing");
        assertEquals("10", filing.get("status").getAsString());
        assertEquals("9", filing.get("reportWay").getAsString());
        assertEquals("当面交谈", filing.get("otherRemark").getAsString());
        assertTrue(AppDriver.waitFor(() -> text(row(my, indexOf(my, id)), R.id.tv_record_state).equals("备案表(待提交)")));
        // The saved report reopens in its form with what was saved.
        row(my, indexOf(my, id)).findViewById(R.id.tv_record_state).performClick();
        RecordActivity again = AppDriver.next();
        // A saved report reopens in its editable form, not the review, with the saved notes and
        // way restored asynchronously.
        assertTrue(AppDriver.waitFor(() -> text(again, R.id.et_reportway_notes).equals("当面交谈")));
        assertEquals("其他", text(again, R.id.tv_reportway));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_reportway_other).getVisibility());
    }

    // ---- how they show in My applications ----

    @Test
    public void myApplicationsShowEachStateAndReportStateAsTheAdapterMapsThem() throws Exception {
        // Four m31 rows: saved (10), refused (44), approved (54) with no report, and approved with
        // an approved report (54 and 54).
        String saved = addApplication("m31", "ap-31", "10", null);
        String refused = addApplication("m31", "ap-31", "44", null);
        String approved = addApplication("m31", "ap-30", "54", null);
        String reportApproved = addApplication("m31", "ap-30", "54", "54");
        MyApplyActivity my = myApplications("13800000031");
        // The rows are added in order and the list loads them together, so waiting for the last
        // one is enough before reading the rows.
        assertTrue(AppDriver.waitFor(() -> indexOf(my, reportApproved) >= 0));
        assertEquals("待提交", text(row(my, indexOf(my, saved)), R.id.tv_apply_state));
        // A saved row hides the submit date, and a refused row hides the delete icon.
        assertEquals(View.GONE, row(my, indexOf(my, saved)).findViewById(R.id.tv_date_submit).getVisibility());
        assertEquals("审批失败", text(row(my, indexOf(my, refused)), R.id.tv_apply_state));
        assertEquals(View.GONE, row(my, indexOf(my, refused)).findViewById(R.id.iv_delete).getVisibility());
        View ok = row(my, indexOf(my, approved));
        assertEquals("审批成功", text(ok, R.id.tv_apply_state));
        assertEquals("申请出国境", text(ok, R.id.tv_type));
        assertEquals(View.VISIBLE, ok.findViewById(R.id.ll_edit_record).getVisibility());
        // Approved without a report, the row offers the report entry and hides the report state.
        assertEquals(View.GONE, ok.findViewById(R.id.tv_record_state).getVisibility());
        // The trip ended long ago: the reminder to report shows.
        assertEquals(View.VISIBLE, ok.findViewById(R.id.ll_notice).getVisibility());
        View reported = row(my, indexOf(my, reportApproved));
        assertEquals("备案表(审批成功)", text(reported, R.id.tv_record_state));
        // Once the report is approved, its state shows and the entry to write a report is hidden.
        assertEquals(View.GONE, reported.findViewById(R.id.ll_edit_record).getVisibility());
        // An approved report opens in its review; a refused application reopens in the form.
        reported.findViewById(R.id.tv_record_state).performClick();
        RecordReviewActivity review = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> text(review, R.id.et_goabroad_passport).equals("护照已交回")));
        row(my, indexOf(my, refused)).performClick();
        // A refused application reopens in the form rather than the review.
        assertTrue(AppDriver.next() instanceof NewApplyActivity);
    }

    // ---- helpers ----

    /** Logs in by phone, then fully (password and SMS code) as Online affairs asks; the Home it lands on. */
    private HomeActivity home(String phone) throws Exception {
        // AppDriver.login lands on Home by phone. The Online affairs button is then handed to
        // fullLogin, which completes the full login with the password and code.
        return AppDriver.fullLogin(AppDriver.login(phone).findViewById(R.id.tv_online_deal), phone, "123456");
    }

    /** My applications, from Me, as the fully logged-in member. */
    private MyApplyActivity myApplications(String phone) throws Exception {
        HomeActivity home = home(phone);
        // The Me tab is found among Home's fragments; get() throws if it is not attached.
        MeFragment me = (MeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
        me.getView().findViewById(R.id.tv_application).performClick();
        MyApplyActivity my = AppDriver.next();
        // The wait's result is not checked here. Tests that need a given row wait for it
        // themselves.
        AppDriver.waitFor(() -> list(my).getAdapter().getItemCount() > 0);
        return my;
    }

    /** New application from My applications: the answers before applying, the notice read, the form. */
    private NewApplyActivity newForm(MyApplyActivity my, int level, int period) throws Exception {
        // level and period are positions in the two pick lists, for example (1, 0) for 处级 in the
        // period.
        my.findViewById(R.id.btn_confirm).performClick();
        BeforeApplyActivity before = AppDriver.next();
        choose(before, R.id.tv_select, level);
        choose(before, R.id.tv_select2, period);
        readNotice(before);
        before.findViewById(R.id.tv_sure).performClick();
        return AppDriver.next();
    }

    private static void readNotice(BeforeApplyActivity before) throws Exception {
        before.findViewById(R.id.tv_notify).performClick();
        GoAbroadNotifyActivity notice = AppDriver.next();
        // Advancing ten seconds enables the notice's confirm button; without it the click would
        // not close the notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        notice.findViewById(R.id.tv_sure).performClick();
    }

    /** Draws a stroke on the signature pad and finishes it. */
    private static void sign(SignatureActivity signature) {
        View pad = signature.findViewById(R.id.signatureView);
        // Down, move and up share one timestamp and form a single stroke, then the accomplish
        // button finishes the pad and returns the signature.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 60, 0));
        signature.findViewById(R.id.btn_accomplish).performClick();
        assertTrue(signature.isFinishing());
    }

    private static void addCompanion(NewApplyActivity form, String relation, String name, String age, String place) {
        form.findViewById(R.id.tv_add_mantogether).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_relation)).setText(relation);
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_age)).setText(age);
        dialog.findViewById(R.id.ll_politicalOutlook).performClick();
        // Picks the fifth political outlook entry for the companion.
        pick(4);
        ((EditText) dialog.findViewById(R.id.et_palceAndPosition)).setText(place);
        dialog.findViewById(R.id.stv_submit).performClick();
    }

    /** Picks a picture in the image selector (the system picker answers with a file) for the report. */
    private static void addPicture(RecordActivity record) throws Exception {
        RecyclerView grid = record.findViewById(R.id.recyclerview);
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add).performClick();
        ImageSelectorActivity selector = AppDriver.next();
        // The selector starts a system picker. The test takes that intent and answers it with a
        // file Uri to an 8 by 8 PNG written to the cache directory.
        Intent chooser = shadowOf(selector).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(selector).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(AppDriver.waitFor(selector::isFinishing));
        // Passes the selector's result code and intent to the report screen as the answer to the
        // intent that started the selector.
        shadowOf(record).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** Opens a date field's picker, turns the year wheel on by `years` and confirms. */
    private static void pickDate(Activity activity, int field, int years) {
        activity.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (years > 0) {
            // The first NumberPicker found depth-first in the dialog is taken as the year wheel.
            NumberPicker year = first(dialog.getWindow().getDecorView(), NumberPicker.class);
            // Called by reflection with notify set to true, so the picker's change listener fires,
            // which plain setValue does not do. For example, a year wheel at 2024 with years = 1
            // becomes 2025.
            ReflectionHelpers.callInstanceMethod(year, "setValueInternal",
                    ClassParameter.from(int.class, year.getValue() + years), ClassParameter.from(boolean.class, true));
        }
        // The confirm button is found by its label among the dialog's views.
        find(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    private static void submitRefused(NewApplyActivity form, String toast) {
        lastToastCleared();
        form.findViewById(R.id.stv_submit).performClick();
        assertEquals(toast, AppDriver.lastToast());
        // Nothing of the app's opens (requests to other apps, such as permissions, pass by).
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(String.valueOf(next), next.getComponent());
        }
    }

    private static void lastToastCleared() {
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** Opens the pick list behind a field and picks the entry at index. */
    private static void choose(Activity activity, int field, int index) {
        activity.findViewById(field).performClick();
        pick(index);
    }

    private static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The click passes no view and uses index as both position and id, which is enough for the
        // dialog's item click listener.
        dialog.getListView().performItemClick(null, index, index);
    }

    /** A copy of a seeded application (and its report state, or none) for the member, under a new id. */
    private String addApplication(String memberId, String from, String status, String filingStatus) {
        JsonObject copy = application(from).deepCopy();
        // nanoTime keeps ids unique among the copies one test adds.
        String id = "ap-t" + System.nanoTime();
        copy.addProperty("id", id);
        copy.addProperty("memberId", memberId);
        copy.addProperty("status", status);
        // The seeded report is dropped, so the copy's report state comes only from filingStatus.
        copy.remove("filing");
        if (filingStatus != null) {
            JsonObject filing = new JsonObject();
            filing.addProperty("id", "fl-t" + System.nanoTime());
            filing.addProperty("noteApplyId", id);
            filing.addProperty("status", filingStatus);
            // This passport text is what the report review is later expected to show.
            filing.addProperty("outCardNoDetail", "护照已交回");
            filing.addProperty("detailAppend", "");
            copy.add("filing", filing);
        }
        // The row is appended to the live state, so it has to be added before My applications
        // loads its list.
        stub.state().getAsJsonArray("applications").add(copy);
        return id;
    }

    private JsonObject application(String id) {
        for (JsonElement e : stub.state().getAsJsonArray("applications")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // Returns null for an unknown id, so callers that chain calls on the result fail with a
        // NullPointerException.
        return null;
    }

    private List<JsonObject> applications(String memberId) {
        List<JsonObject> mine = new ArrayList<>();
        JsonArray all = stub.state().getAsJsonArray("applications");
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("memberId").getAsString().equals(memberId)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    /** The upload is kept by the backend under its URL and served back as the PNG the app wrote. */
    private void assertStoredPng(String url) throws Exception {
        // The URL must point at this backend, so it was uploaded and not left as a local path.
        assertTrue(url, url.startsWith(stub.baseUrl() + "/"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // Bytes 1 to 3 of the PNG signature spell "PNG"; byte 0 is not ASCII and is skipped.
            byte[] head = in.readNBytes(4);
            assertEquals("PNG", new String(head, 1, 3, "ISO-8859-1"));
        }
    }

    private static RecyclerView list(MyApplyActivity my) {
        return my.findViewById(R.id.recycler_view_goabroad);
    }

    private static int indexOf(MyApplyActivity my, String id) {
        GoAbroadAdapter adapter = (GoAbroadAdapter) list(my).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Objects.equals tolerates rows whose id is null.
            if (Objects.equals(adapter.getData().get(i).getId(), id)) {
                return i;
            }
        }
        // -1 when the id is absent; row would then fail, which is why callers wait for an index of
        // 0 or more first.
        return -1;
    }

    private static View row(MyApplyActivity my, int position) {
        RecyclerView list = list(my);
        // Lays out first so a view holder exists for the position.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView companions(NewApplyActivity form) {
        return form.findViewById(R.id.recycler_view);
    }

    private static View companionRow(NewApplyActivity form) {
        layout(companions(form));
        // Always the first companion row; the tests here have at most one.
        return companions(form).findViewHolderForAdapterPosition(0).itemView;
    }

    private static void layout(RecyclerView list) {
        // An exact 1080 by 6000 layout is tall enough to bind every row these tests look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        // Depth-first, in child order; the first view whose text matches wins, the view itself
        // included.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view matches, so pickDate's click would then throw.
        return null;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
