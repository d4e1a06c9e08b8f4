package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.util.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void memberLogsInByPhoneAndLandsOnHome() throws Exception {
        HomeActivity home = AppDriver.login("13800000001");
        assertTrue(home != null);
        assertEquals("m1", SPManager.getId());
    }

    @Test
    public void unknownPhoneShowsTheServersMessage() throws Exception {
        AppDriver.launch();
        LoginActivity login = AppDriver.next();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13900000000");
        login.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppDriver.waitFor(() -> "该手机号未登记".equals(AppDriver.lastToast())));
        assertNull(AppDriver.next());
    }
}
