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

    @Test
    public void explore() throws Exception {
        HomeActivity home = member("13800000005");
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
