package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.util.UploadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Objects;

/** Going abroad: before applying, a new application, its review, the report after the trip. */
@RunWith(RobolectricTestRunner.class)
public class AbroadTest {

    @org.junit.Ignore @Test
    public void explore() throws Exception {
        HomeActivity home = member("13800000030");
        UploadHelper.endPoint = AppDriver.backend().baseUrl();
        UploadHelper.pathStyle = true;
        fragment(home, MeFragment.class).getView().findViewById(R.id.tv_application).performClick();
        Activity mine = AppDriver.next();
        System.out.println("screen " + mine);
        mine.findViewById(R.id.btn_confirm).performClick();
        Activity before = AppDriver.next();
        System.out.println("screen " + before);
        before.findViewById(R.id.tv_sure).performClick();
        System.out.println("toast " + AppDriver.lastToast());
        before.findViewById(R.id.tv_select).performClick();
        pick(2);
        before.findViewById(R.id.tv_select2).performClick();
        pick(0);
        before.findViewById(R.id.tv_notify).performClick();
        Activity notify = AppDriver.next();
        System.out.println("notify enabled " + notify.findViewById(R.id.tv_sure).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        notify.findViewById(R.id.tv_sure).performClick();
        before.findViewById(R.id.tv_sure).performClick();
        System.out.println("toast " + AppDriver.lastToast());
        Activity form = AppDriver.next();
        System.out.println("screen " + form);
        for (int id : new int[]{R.id.tv_name, R.id.tv_sex, R.id.tv_birthday, R.id.tv_politicalOutlook_type1, R.id.et_idcard_type1, R.id.tv_approvaltype}) {
            System.out.println("field " + form.getResources().getResourceEntryName(id) + " = " + ((TextView) form.findViewById(id)).getText());
        }
        form.findViewById(R.id.stv_submit).performClick();
        System.out.println("toast " + AppDriver.lastToast());
        type(form, R.id.et_secretposition, "无");
        form.findViewById(R.id.ll_secretLevel).performClick();
        pick(2);
        type(form, R.id.et_unitPosition_type1, "原市税务局退休干部");
        type(form, R.id.et_residentAddress_type1, "大学路12号");
        ((android.widget.CheckBox) form.findViewById(R.id.cb_1)).setChecked(true);
        type(form, R.id.et_passport, "E7654321");
        type(form, R.id.et_placeToGo_type1, "新加坡");
        type(form, R.id.et_outReason_type1, "旅游");
        form.findViewById(R.id.ll_date_start).performClick();
        confirmPicker();
        form.findViewById(R.id.ll_date_end).performClick();
        confirmPicker();
        System.out.println("dates " + ((TextView) form.findViewById(R.id.tv_date_start)).getText() + " " + ((TextView) form.findViewById(R.id.tv_date_end)).getText());
        form.findViewById(R.id.tv_add_mantogether).performClick();
        Dialog together = ShadowDialog.getLatestDialog();
        type(together.findViewById(R.id.et_relation), "配偶");
        type(together.findViewById(R.id.et_name), "王芳");
        type(together.findViewById(R.id.et_age), "70");
        together.findViewById(R.id.ll_politicalOutlook).performClick();
        pick(4);
        type(together.findViewById(R.id.et_palceAndPosition), "退休");
        together.findViewById(R.id.stv_submit).performClick();
        AppDriver.waitFor(() -> true);
        System.out.println("companions " + ((android.support.v7.widget.RecyclerView) form.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        form.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());
        System.out.println("form signature waiting");
        form.findViewById(R.id.stv_submit).performClick();
        System.out.println("toast " + AppDriver.lastToast());
        Activity agree = AppDriver.next();
        System.out.println("screen " + agree);
        agree.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());
        agree.findViewById(R.id.stv_submit).performClick();
        System.out.println("toast " + AppDriver.lastToast());
        AppDriver.waitFor(() -> form.isFinishing());
        System.out.println("form finishing " + form.isFinishing() + " toast " + AppDriver.lastToast());
        System.out.println("form " + AppDriver.backend().lastForm("activity/apply"));
    }

    @Test
    public void explore2() throws Exception {
        UploadHelper.endPoint = AppDriver.backend().baseUrl();
        UploadHelper.pathStyle = true;
        HomeActivity home = member("13800000030");
        fragment(home, MeFragment.class).getView().findViewById(R.id.tv_application).performClick();
        Activity mine = AppDriver.next();
        View root = mine.getWindow().getDecorView();
        AppDriver.waitFor(() -> count(root, R.id.recycler_view_goabroad) > 0);
        android.support.v7.widget.RecyclerView list = root.findViewById(R.id.recycler_view_goabroad);
        com.platform.info.adapter.GoAbroadAdapter adapter = (com.platform.info.adapter.GoAbroadAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View r = row(root, R.id.recycler_view_goabroad, i);
            System.out.println("row " + adapter.getData().get(i).getId() + " " + ((TextView) r.findViewById(R.id.tv_type)).getText() + " " + ((TextView) r.findViewById(R.id.tv_apply_state)).getText()
                + " edit " + r.findViewById(R.id.ll_edit_record).getVisibility() + " state " + ((TextView) r.findViewById(R.id.tv_record_state)).getText() + " notice " + r.findViewById(R.id.ll_notice).getVisibility());
        }
        row(root, R.id.recycler_view_goabroad, indexOf(adapter, "ap-31")).performClick();
        Activity review = AppDriver.next();
        System.out.println("screen " + review);
        AppDriver.waitFor(() -> ((TextView) review.findViewById(R.id.tv_name)).length() > 0);
        for (int id : new int[]{R.id.tv_name, R.id.tv_sex, R.id.tv_approvaltype, R.id.tv_placeToGo_type1, R.id.tv_date_start_type1, R.id.tv_passport, R.id.tv_secretlevel}) {
            System.out.println("field " + review.getResources().getResourceEntryName(id) + " = " + ((TextView) review.findViewById(id)).getText());
        }
        System.out.println("base1 " + review.findViewById(R.id.ll_base_type1).getVisibility() + " together " + count(review.getWindow().getDecorView(), R.id.recycler_view));
        review.findViewById(R.id.stv_submit).performClick();
        row(root, R.id.recycler_view_goabroad, indexOf(adapter, "ap-30")).findViewById(R.id.ll_edit_record).performClick();
        Activity record = AppDriver.next();
        System.out.println("screen " + record + " secret " + record.findViewById(R.id.ll_secret).getVisibility());
        record.findViewById(R.id.stv_submit).performClick();
        System.out.println("toast " + AppDriver.lastToast());
        record.findViewById(R.id.ll_reportWay).performClick();
        pick(1);
        type(record, R.id.et_goabroad_situation, "无异常情况");
        type(record, R.id.et_goabroad_passport, "护照E30303030，已交回");
        type(record, R.id.et_goabroad_reason_duration, "旅游，2024年5月1日至7日");
        type(record, R.id.et_goabroad_handin, "5月8日回国，证件已上交");
        View rr = record.getWindow().getDecorView();
        row(rr, R.id.recyclerview, 0).findViewById(R.id.rl_add).performClick();
        Activity selector = AppDriver.next();
        System.out.println("selector " + selector);
        android.content.Intent chooser = shadowOf(selector).getNextStartedActivity();
        System.out.println("chooser " + chooser);
        java.io.File picture = new java.io.File(RuntimeEnvironmentHolder.cache(), "trip.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(selector).receiveResult(chooser, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        AppDriver.waitFor(() -> selector.isFinishing());
        System.out.println("selector result " + shadowOf(selector).getResultCode() + " " + shadowOf(selector).getResultIntent() + " " + (shadowOf(selector).getResultIntent() == null ? null : shadowOf(selector).getResultIntent().getExtras()) + " finishing " + selector.isFinishing() + " uri " + android.net.Uri.fromFile(picture));
        shadowOf(record).receiveResult(selector.getIntent(), Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        System.out.println("images " + count(rr, R.id.recyclerview));
        record.findViewById(R.id.iv_signature).performClick();
        sign(AppDriver.next());
        record.findViewById(R.id.stv_submit).performClick();
        AppDriver.waitFor(() -> record.isFinishing());
        System.out.println("record finishing " + record.isFinishing() + " toast " + AppDriver.lastToast());
        System.out.println("form " + AppDriver.backend().lastForm("activity/apply"));
        AppDriver.waitFor(() -> false);
        View r30 = row(root, R.id.recycler_view_goabroad, indexOf(adapter, "ap-30"));
        System.out.println("ap-30 state " + ((TextView) r30.findViewById(R.id.tv_record_state)).getText());
        r30.findViewById(R.id.tv_record_state).performClick();
        Activity rreview = AppDriver.next();
        System.out.println("screen " + rreview);
        AppDriver.waitFor(() -> ((TextView) rreview.findViewById(R.id.et_goabroad_passport)).length() > 0);
        System.out.println("rr " + ((TextView) rreview.findViewById(R.id.tv_reportway)).getText() + " / " + ((TextView) rreview.findViewById(R.id.et_goabroad_passport)).getText() + " images " + count(rreview.getWindow().getDecorView(), R.id.recyclerview));
    }

    static class RuntimeEnvironmentHolder {
        static java.io.File cache() {
            return org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        }
    }

    static int indexOf(com.platform.info.adapter.GoAbroadAdapter adapter, String id) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getData().get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    private static int count(View root, int id) {
        android.support.v7.widget.RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(View root, int id, int position) {
        android.support.v7.widget.RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void sign(Activity signature) {
        View pad = signature.findViewById(R.id.signatureView);
        System.out.println("pad " + pad.getWidth() + "x" + pad.getHeight());
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 60, 0));
        signature.findViewById(R.id.btn_accomplish).performClick();
        System.out.println("sign toast " + AppDriver.lastToast() + " finishing " + signature.isFinishing());
        AppDriver.waitFor(() -> true);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = find(dialog.getWindow().getDecorView(), "确定");
        confirm.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Logs in by phone, then fully (password and SMS code) as the app asks on Online affairs. */
    static HomeActivity member(String phone) throws Exception {
        HomeActivity home = AppDriver.login(phone);
        fragment(home, HomeFragment.class).getView().findViewById(R.id.tv_online_deal).performClick();
        Activity login = AppDriver.next();
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_initial_password, "123456");
        String before = AppDriver.backend().verificationCode(phone);
        login.findViewById(R.id.tv_send_verification_code).performClick();
        AppDriver.waitFor(() -> !Objects.equals(before, codeOf(phone)));
        type(login, R.id.et_verification_code, codeOf(phone));
        login.findViewById(R.id.btn_confirm).performClick();
        return AppDriver.next();
    }

    static String codeOf(String phone) {
        try {
            return AppDriver.backend().verificationCode(phone);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(index), index, index);
        AppDriver.waitFor(() -> true);
    }
}
