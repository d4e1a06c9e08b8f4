/*
 * Drives the app from launch through its login screens with AppDriver and checks what the
 * StubServer and SPManager hold afterwards. It covers phone-only login, the full login with phone,
 * password and SMS code, password-only login and ID-number login, each run either to HomeActivity
 * or to a toast carrying the server's message. Each refusal is checked twice: by the toast and by
 * nothingStarted(). nothingStarted() drains the activities started so far, so it must run after
 * the click that would have navigated. SPManager is the shared state: each test reads the member
 * id, the token and the full-login flag left behind.
 */
package com.platform.info;

import static com.platform.info.AppDriver.fullLogin;
import static com.platform.info.AppDriver.openFullLogin;
import static com.platform.info.AppDriver.sendCode;
import static com.platform.info.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.util.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** Logging in from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Whether the app started none of its own screens (intents for other apps, such as the permission dialog, aside). */
    static boolean nothingStarted() {
        // Each getNextStartedActivity call takes one intent off the shadow application's queue, so
        // the loop empties it. Intents without a component, which are implicit ones for other
        // apps, are passed over. The first explicit intent makes the answer false, and later calls
        // see only intents started after this one.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void memberLogsInByPhoneAndLandsOnHome() throws Exception {
        // The phone-only flow stores the member id the server returned (m1 for this phone) but
        // leaves the full-login flag false.
        HomeActivity home = AppDriver.login("13800000001");
        assertTrue(home != null);
        assertEquals("m1", SPManager.getId());
        assertFalse(SPManager.isFullLogin());
    }

    @Test
    public void unknownPhoneShowsTheServersMessage() throws Exception {
        AppDriver.launch();
        LoginActivity login = AppDriver.next();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13900000000");
        login.findViewById(R.id.btn_confirm).performClick();
        // The toast text comes from the server's response, so waitFor polls until the request has
        // completed rather than asserting at once.
        assertTrue(AppDriver.waitFor(() -> "该手机号未登记".equals(AppDriver.lastToast())));
        assertTrue(nothingStarted());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        AppDriver.launch();
        LoginActivity login = AppDriver.next();
        StubServer server = AppDriver.backend();
        // Captured before the click; assertSame below proves that no newer form replaced it, so no
        // login request was sent.
        Map<String, String> lastLogin = server.lastForm("common/phoneLogin");
        login.findViewById(R.id.btn_confirm).performClick();
        // Asserted straight after the click without waiting, so the empty field is refused on the
        // device itself.
        assertEquals(login.getString(R.string.input_phone_number), AppDriver.lastToast());
        // Gives any queued request time to arrive, so a late one would still show up as a new
        // form.
        AppDriver.settle(1000);
        assertSame(lastLogin, server.lastForm("common/phoneLogin"));
        assertTrue(nothingStarted());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openFullLogin("13800000006");
        type(login, R.id.et_phone_number, "13800000006");
        type(login, R.id.et_initial_password, "654321");
        // sendCode taps the send view and returns the code the server issued for this phone, so
        // only the password is wrong here.
        type(login, R.id.et_verification_code, sendCode("13800000006", login.findViewById(R.id.tv_send_verification_code)));
        login.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppDriver.waitFor(() -> "账号或密码错误".equals(AppDriver.lastToast())));
        assertTrue(nothingStarted());
        assertFalse(SPManager.isFullLogin());
    }

    @Test
    public void fullLoginWithPasswordAndCodeOpensTheMeTab() throws Exception {
        HomeActivity home = fullLogin("13800000006", "123456");
        assertTrue(SPManager.isFullLogin());
        assertEquals("m6", SPManager.getId());
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(4).performClick();
        // Index 4 is the Me tab, whose fragment is the fifth in the fragment manager; it turns
        // visible only once the click has been processed.
        assertTrue(AppDriver.waitFor(() -> home.getSupportFragmentManager().getFragments().get(4).isVisible()));
        assertTrue(nothingStarted());
    }

    /** The code must be the last one the server sent to that phone: a wrong or replaced one is refused. */
    @Test
    public void wrongOrExpiredCodeIsRefusedWithTheServersMessage() throws Exception {
        HomeActivity home = AppDriver.login("13800000007");
        // Opens the full login from an already logged-in Home, so that two login screens can each
        // request a code for the same phone.
        LoginActivity first = openFullLogin(home);
        type(first, R.id.et_phone_number, "13800000007");
        String firstCode = sendCode("13800000007", first.findViewById(R.id.tv_send_verification_code));
        // Sending a code disables the send view.
        assertFalse(first.findViewById(R.id.tv_send_verification_code).isEnabled());
        first.findViewById(R.id.btn_back).performClick();
        // The back button finishes this screen, so the next openFullLogin yields a new
        // LoginActivity.
        assertTrue(first.isFinishing());

        LoginActivity login = openFullLogin(home);
        type(login, R.id.et_phone_number, "13800000007");
        type(login, R.id.et_initial_password, "123456");
        String second = sendCode("13800000007", login.findViewById(R.id.tv_send_verification_code));

        // Picks a code sure to differ from the current one: if the server sent 000000 it types
        // 999999, otherwise 000000.
        type(login, R.id.et_verification_code, second.equals("000000") ? "999999" : "000000");
        login.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppDriver.waitFor(() -> "验证码错误".equals(AppDriver.lastToast())));
        // The second sendCode replaced this code, so the server reports it as expired rather than
        // wrong.
        type(login, R.id.et_verification_code, firstCode);
        login.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppDriver.waitFor(() -> "验证码已过期，请重新获取".equals(AppDriver.lastToast())));
        assertTrue(nothingStarted());

        // The two refused attempts did not spend the latest code, which still logs in.
        type(login, R.id.et_verification_code, second);
        login.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(AppDriver.<HomeActivity>next());
        assertTrue(SPManager.isFullLogin());
    }

    @Test
    public void loginWithPasswordAloneOrIdNumberLandsOnHome() throws Exception {
        AppDriver.launch();
        LoginActivity login = AppDriver.next();
        // Calls the presenter directly with phone and password and no code, bypassing the screen's
        // fields.
        login.presenter.submitPhonePassword("13800000008", "123456");
        assertNotNull(AppDriver.<HomeActivity>next());
        assertEquals("m8", SPManager.getId());

        AppDriver.launch();
        LoginActivity again = AppDriver.next();
        // This ID number differs from the accepted one in its last digit only; the server refuses
        // it, and the matching number then succeeds on the same screen.
        again.presenter.loginWithIdNumber("13800000008", "110101195508080089");
        assertTrue(AppDriver.waitFor(() -> "身份证号与手机号不符".equals(AppDriver.lastToast())));
        assertTrue(nothingStarted());
        again.presenter.loginWithIdNumber("13800000008", "110101195508080088");
        assertNotNull(AppDriver.<HomeActivity>next());
        assertEquals("m8", SPManager.getId());
    }

    @Test
    public void loginIsKeptAcrossARestart() throws Exception {
        AppDriver.login("13800000002");
        String token = SPManager.getToken();
        // The restart lands straight on Home with the same id and token, so the stored session was
        // read back and not replaced by a new login.
        AppDriver.restart();
        assertNotNull(AppDriver.<HomeActivity>next());
        assertEquals("m2", SPManager.getId());
        assertEquals(token, SPManager.getToken());
    }
}
