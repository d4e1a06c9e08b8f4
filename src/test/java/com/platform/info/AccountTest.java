package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.util.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account and settings from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static String newCode(String phone, Runnable send) throws Exception {
        String before = AppDriver.backend().verificationCode(phone);
        send.run();
        String[] code = new String[1];
        AppDriver.waitFor(() -> {
            try {
                code[0] = AppDriver.backend().verificationCode(phone);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return code[0] != null && !code[0].equals(before);
        });
        return code[0];
    }

    static HomeActivity fullLogin(String phone, String password) throws Exception {
        HomeActivity home = AppDriver.login(phone);
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(4).performClick();
        LoginActivity login = AppDriver.next();
        System.out.println("full login screen " + login + " type " + login.getIntent().getStringExtra("type"));
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_initial_password)).setText(password);
        String code = newCode(phone, () -> login.findViewById(R.id.tv_send_verification_code).performClick());
        System.out.println("code " + code);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(code);
        login.findViewById(R.id.btn_confirm).performClick();
        return AppDriver.next();
    }

    static MeFragment me(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(4).performClick();
        AppDriver.waitFor(() -> false);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = fullLogin("13800000004", "123456");
        System.out.println("home " + home + " full " + SPManager.isFullLogin() + " toast " + AppDriver.lastToast());
        MeFragment me = me(home);
        System.out.println("me " + me + " name " + ((TextView) me.getView().findViewById(R.id.tv_username)).getText());
        me.getView().findViewById(R.id.tv_view_edit_profile).performClick();
        Activity pc = AppDriver.next();
        System.out.println("pc " + pc);
        AppDriver.waitFor(() -> false);
        for (int id : new int[]{R.id.tv_nickname_value, R.id.tv_birth_value, R.id.tv_organization_name_value, R.id.tv_address_value, R.id.tv_phone_value, R.id.tv_mobile_phone_value}) {
            System.out.println(" pc field " + text(pc, id));
        }
        pc.findViewById(R.id.tv_mobile_phone_value).performClick();
        Activity mobile = AppDriver.next();
        System.out.println("mobile " + mobile + " " + text(mobile, R.id.tv_phone));
        pc.findViewById(R.id.tv_phone_value).performClick();
        Activity phone = AppDriver.next();
        System.out.println("phone " + phone + " " + text(phone, R.id.tv_phone));
        pc.findViewById(R.id.tv_password_value).performClick();
        Activity pwd = AppDriver.next();
        System.out.println("pwd " + pwd + " " + text(pwd, R.id.et_phone));
        pc.findViewById(R.id.tv_address_value).performClick();
        Activity addr = AppDriver.next();
        System.out.println("addr " + addr + " " + text(addr, R.id.tv_address) + " / " + text(addr, R.id.tv_address_detail));
        me.getView().findViewById(R.id.btn_sign_in).performClick();
        Activity sign = AppDriver.next();
        AppDriver.waitFor(() -> false);
        System.out.println("sign " + sign + " " + text(sign, R.id.tv_toDayIntegral) + " / " + text(sign, R.id.tv_totalIntegral));
        me.getView().findViewById(R.id.tv_setting).performClick();
        Activity setting = AppDriver.next();
        System.out.println("setting " + setting);
        setting.findViewById(R.id.tv_font_size).performClick();
        Activity font = AppDriver.next();
        System.out.println("font " + font);
        setting.findViewById(R.id.tv_key_clear).performClick();
        Activity clear = AppDriver.next();
        System.out.println("clear " + clear + " " + text(clear, R.id.tv_clear));
        System.out.println("toast " + AppDriver.lastToast());
    }
}
