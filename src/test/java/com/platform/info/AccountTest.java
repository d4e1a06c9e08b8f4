/*
 * Drives the app from login through account and settings screens under Robolectric and checks each
 * result on screen, in SPManager and in the member records of AppDriver.backend(). The static
 * helpers at the top are shared by every test: member, field and photo read the backend's member
 * data, tab switches Home's tabs, personalCenter opens the profile screen, and writePicture and
 * draw stand in for a camera file and a finger. Each test waits with AppDriver.waitFor where the
 * screen answers after a request, and asserts at once where the screen's own check stops the
 * request first. The tests pair a phone ending in NN with member id mNN.
 */
package com.platform.info;

import static com.platform.info.AppDriver.fullLogin;
import static com.platform.info.AppDriver.openFullLogin;
import static com.platform.info.AppDriver.pointUploadsAtTheStandIn;
import static com.platform.info.AppDriver.sendCode;
import static com.platform.info.AppDriver.type;
import static com.platform.info.LoginTest.nothingStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.info.ui.apply.ApplyActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.ui.splash.SplashActivity;
import com.platform.info.util.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/** Account and settings from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Scans the backend state's members array in order and returns the first entry whose id
     * matches, or null when none does.
     */
    static JsonObject member(String id) throws Exception {
        for (JsonElement e : AppDriver.backend().state().getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // A null here makes field and photo fail with a NullPointerException instead of a clear
        // assertion.
        return null;
    }

    /**
     * Reads one property of a member as a string; the tests use it to check what the server
     * actually stored, not what the screen shows.
     */
    static String field(String id, String name) throws Exception {
        return member(id).get(name).getAsString();
    }

    /** The member's avatar on the server, as its URL. */
    static String photo(String id) {
        // photo is the form called inside waitFor conditions, so field's checked exception is
        // rethrown unchecked as an IllegalStateException.
        try {
            return field(id, "photo");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen has no such view.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the tab at index in tab_segment (the tests use 2 for HomeFragment and 4 for
     * MeFragment), then returns the first attached fragment of the given class once it is visible.
     */
    static <T extends Fragment> T tab(HomeActivity home, int index, Class<T> type) {
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(index).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // The click only requests the switch, so visibility is waited for; a fragment that
                // never shows fails the test here.
                assertTrue(AppDriver.waitFor(f::isVisible));
                return type.cast(f);
            }
        }
        // Reached only when no attached fragment has the class, for example when the index points
        // at a different tab.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Full login, then Me, then 查看/编辑资料: the personal center with the member's data loaded. */
    static Activity personalCenter(String phone) throws Exception {
        // Logs in with the fixed password 123456, so it only suits members whose stored password
        // has not been changed.
        MeFragment me = tab(fullLogin(phone, "123456"), 4, MeFragment.class);
        me.getView().findViewById(R.id.tv_view_edit_profile).performClick();
        // AppDriver.next returns the activity started by the click, here the personal center.
        Activity center = AppDriver.next();
        // The mobile phone field fills only after the member's data arrives, so a non-empty value
        // marks the screen as loaded for the callers' asserts.
        assertTrue(AppDriver.waitFor(() -> text(center, R.id.tv_mobile_phone_value).length() > 0));
        return center;
    }

    /**
     * Writes a 300x300 solid red PNG at file, creating missing parent folders first; an existing
     * file is overwritten.
     */
    static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Sends one stroke in the view's own coordinates: down at (20,20), a move to (60,50) 10 ms
     * later, and up at (90,80) after 20 ms, all sharing the same down time.
     */
    static void draw(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
    }

    // Job 2: set or reset the password by phone, from Login.
    @Test
    public void passwordIsResetByPhoneFromLogin() throws Exception {
        // Keeps the login screen, because the second half types into it again after the reset
        // screen closes.
        LoginActivity login = openFullLogin("13800000060");
        login.findViewById(R.id.tv_login_forget).performClick();
        Activity reset = AppDriver.next();
        assertEquals("设置密码", text(reset, R.id.tv_title));
        type(reset, R.id.et_phone_number, "13800000060");
        type(reset, R.id.et_verification_code, sendCode("13800000060", reset.findViewById(R.id.tv_send_verification_code)));
        type(reset, R.id.et_password, "abc123");
        type(reset, R.id.et_confirm_password, "abc123");
        reset.findViewById(R.id.btn_confirm).performClick();
        // The reset screen closes only after the server accepts the request, so finishing is the
        // sign of success before the toast and the stored password are checked.
        assertTrue(AppDriver.waitFor(reset::isFinishing));
        assertEquals("密码修改成功", AppDriver.lastToast());
        assertEquals("abc123", field("m60", "password"));

        // The old password 123456 must now be refused: the toast is waited for, and no activity
        // may start.
        type(login, R.id.et_phone_number, "13800000060");
        type(login, R.id.et_initial_password, "123456");
        type(login, R.id.et_verification_code, sendCode("13800000060", login.findViewById(R.id.tv_send_verification_code)));
        login.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppDriver.waitFor(() -> "账号或密码错误".equals(AppDriver.lastToast())));
        assertTrue(nothingStarted());
        // The new password abc123 must log in fully and reach Home.
        assertNotNull(AppDriver.<HomeActivity>fullLogin(login, "13800000060", "abc123"));
    }

    // Job 2, the first login of a member the server asks to bind a phone (state 7): phone and code, then a password.
    @Test
    public void firstLoginBindsAPhoneThenSetsAPassword() throws Exception {
        // Starts the app from its entry, so the login screen comes from the normal launch path
        // rather than openFullLogin.
        AppDriver.launch();
        LoginActivity login = AppDriver.next();
        type(login, R.id.et_phone_number, "13800000064");
        // Only the phone is typed; for this member the server answers with the bind step, which
        // opens a separate screen.
        login.findViewById(R.id.btn_confirm).performClick();
        Activity bind = AppDriver.next();
        assertEquals("绑定手机号", text(bind, R.id.tv_title));
        type(bind, R.id.et_phone_number, "13900000064");
        type(bind, R.id.et_verification_code, sendCode("13900000064", bind.findViewById(R.id.tv_send_verification_code)));
        bind.findViewById(R.id.btn_confirm).performClick();
        // The same bind activity switches to the password step in place, so its title is polled
        // rather than a new activity taken.
        assertTrue(AppDriver.waitFor(() -> "设置密码".equals(text(bind, R.id.tv_title))));
        assertEquals("13900000064", field("m64", "phone"));

        // abc12 has five characters and is refused by the screen's format check before any
        // request, so the toast is read at once.
        type(bind, R.id.et_password, "abc12");
        type(bind, R.id.et_confirm_password, "abc12");
        bind.findViewById(R.id.btn_confirm).performClick();
        assertEquals(bind.getString(R.string.login_password_format_error), AppDriver.lastToast());
        // Both fields are valid in format but differ, which triggers the mismatch toast.
        type(bind, R.id.et_password, "abc124");
        type(bind, R.id.et_confirm_password, "abc123");
        bind.findViewById(R.id.btn_confirm).performClick();
        assertEquals(bind.getString(R.string.login_password_inconformity), AppDriver.lastToast());
        // Only the first field is retyped: the confirm field still holds abc123 from the previous
        // step, so the two now match.
        type(bind, R.id.et_password, "abc123");
        bind.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(AppDriver.<HomeActivity>next());
        assertEquals("abc123", field("m64", "password"));
        // After the password is set the stored login state reads 1.
        assertEquals("1", SPManager.getState());
    }

    // Job 3: bind a mobile phone from the personal center.
    @Test
    public void mobilePhoneIsBoundFromThePersonalCenter() throws Exception {
        Activity center = personalCenter("13800000061");
        center.findViewById(R.id.tv_mobile_phone_value).performClick();
        Activity mobile = AppDriver.next();
        // The change screen shows the current number before any edit.
        assertEquals("当前手机号：13800000061", text(mobile, R.id.tv_phone));
        type(mobile, R.id.et_new_phone, "13900000061");
        // A number the server refuses (a code it never sent) doesn't show in the center.
        type(mobile, R.id.et_code, "000000");
        mobile.findViewById(R.id.save).performClick();
        assertTrue(AppDriver.waitFor(() -> "验证码错误".equals(AppDriver.lastToast())));
        // The center keeps the old number after the refusal.
        assertEquals("13800000061", text(center, R.id.tv_mobile_phone_value));
        // A real code, sent to the new number, lets the save go through.
        type(mobile, R.id.et_code, sendCode("13900000061", mobile.findViewById(R.id.tv_code)));
        mobile.findViewById(R.id.save).performClick();
        assertTrue(AppDriver.waitFor(mobile::isFinishing));
        assertEquals("13900000061", field("m61", "phone"));
        // The center refreshes on its own after the change screen closes, so its label is polled.
        assertTrue(AppDriver.waitFor(() -> "13900000061".equals(text(center, R.id.tv_mobile_phone_value))));
    }

    // Job 4: the contact phone, and the password by code (with the checks the screen makes first).
    @Test
    public void contactPhoneAndPasswordAreChanged() throws Exception {
        Activity center = personalCenter("13800000062");
        center.findViewById(R.id.tv_phone_value).performClick();
        Activity phone = AppDriver.next();
        // Opens the contact-phone screen from the center, which shows the current landline.
        assertEquals("当前联系电话：0371-65580062", text(phone, R.id.tv_phone));
        // An empty number is refused on the screen and doesn't show in the center.
        phone.findViewById(R.id.save).performClick();
        assertEquals("请输入电话", AppDriver.lastToast());
        assertEquals("0371-65580062", text(center, R.id.tv_phone_value));
        type(phone, R.id.et_new_phone, "0371-66660062");
        phone.findViewById(R.id.save).performClick();
        assertTrue(AppDriver.waitFor(phone::isFinishing));
        assertEquals("0371-66660062", field("m62", "tel"));
        // As with the mobile number, the center picks up the new landline after the child screen
        // finishes.
        assertTrue(AppDriver.waitFor(() -> "0371-66660062".equals(text(center, R.id.tv_phone_value))));

        center.findViewById(R.id.tv_password_value).performClick();
        Activity password = AppDriver.next();
        // The password screen fills the phone field with the logged-in member's number.
        assertEquals("13800000062", text(password, R.id.et_phone));
        type(password, R.id.et_code, sendCode("13800000062", password.findViewById(R.id.tv_code)));
        type(password, R.id.et_password, "xyz789");
        type(password, R.id.et_new_password, "xyz789");
        password.findViewById(R.id.save).performClick();
        assertTrue(AppDriver.waitFor(password::isFinishing));
        assertEquals("密码修改成功", AppDriver.lastToast());
        assertEquals("xyz789", field("m62", "password"));
    }

    /** MyPassword's checks, in order, each stopping the request: code, then 6-8 letters and digits, then the repeat. */
    @Test
    public void myPasswordChecksLengthAndMatchBeforeSending() throws Exception {
        Activity center = personalCenter("13800000063");
        center.findViewById(R.id.tv_password_value).performClick();
        Activity password = AppDriver.next();
        // The last form the backend recorded for common/updatePassword before any attempt; it may
        // be null.
        Map<String, String> sent = AppDriver.backend().lastForm("common/updatePassword");
        // Each row is code, new password, repeat, expected toast; the rows cover an empty code,
        // five characters, six digits with no letter, nine characters, an empty repeat and a
        // mismatch.
        String[][] cases = {
                {"", "abc123", "abc123", password.getString(R.string.input_verification_code)},
                {"123456", "abc12", "abc12", password.getString(R.string.new_password_digits_alert)},
                {"123456", "123456", "123456", password.getString(R.string.new_password_digits_alert)},
                {"123456", "abcd1234x", "abcd1234x", password.getString(R.string.new_password_digits_alert)},
                {"123456", "abc123", "", password.getString(R.string.input_new_password_again)},
                {"123456", "abc123", "abc124", password.getString(R.string.login_password_inconformity)},
        };
        // Each click must be stopped by the screen: the toast is read right after the click,
        // without waiting for a reply.
        for (String[] c : cases) {
            type(password, R.id.et_code, c[0]);
            type(password, R.id.et_password, c[1]);
            type(password, R.id.et_new_password, c[2]);
            password.findViewById(R.id.save).performClick();
            assertEquals(c[3], AppDriver.lastToast());
        }
        // None of the rejected attempts closed the screen.
        assertFalse(password.isFinishing());
        // The very same form object proves no new updatePassword request was sent by any case in
        // the table.
        assertSame(sent, AppDriver.backend().lastForm("common/updatePassword"));

        // et_password still holds abc123 from the last case, so this attempt passes every local
        // check and reaches the server with a code it never sent.
        type(password, R.id.et_code, "000000");
        type(password, R.id.et_new_password, "abc123");
        password.findViewById(R.id.save).performClick();
        // The wrong-code toast comes back from the server, so it is waited for.
        assertTrue(AppDriver.waitFor(() -> "验证码错误".equals(AppDriver.lastToast())));
        assertFalse(password.isFinishing());
        // The stored password stays at 123456 after the server refuses the code.
        assertEquals("123456", field("m63", "password"));
    }

    // Job 5: the personal center shows the member's data; the birthday from the time picker.
    @Test
    public void personalCenterShowsTheMembersData() throws Exception {
        Activity center = personalCenter("13800000065");
        assertEquals("韩志平", text(center, R.id.tv_nickname_value));
        assertEquals("1958-06-06", text(center, R.id.tv_birth_value));
        assertEquals("原市税务局", text(center, R.id.tv_organization_name_value));
        assertEquals("河南省郑州市中原区", text(center, R.id.tv_address_value));
        assertEquals("0371-65580065", text(center, R.id.tv_phone_value));
        assertEquals("13800000065", text(center, R.id.tv_mobile_phone_value));

        // Opens the birthday picker; ShadowDialog hands back the dialog that was just shown.
        center.findViewById(R.id.tv_birth_value).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Walks the dialog's content view: its first child, then that child's first child, the
        // picker's top bar.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Clicks the bar's third child without moving any wheel; the field then reads 1960-01-01
        // rather than the stored 1958-06-06.
        bar.getChildAt(2).performClick();
        assertEquals("1960-01-01", text(center, R.id.tv_birth_value));
    }

    // Job 5: the avatar from the album, cropped, compressed and uploaded; its URL saved and shown on Me.
    @Test
    public void avatarFromTheAlbumIsUploadedAndShownOnMe() throws Exception {
        pointUploadsAtTheStandIn();
        HomeActivity home = fullLogin("13800000065", "123456");
        MeFragment me = tab(home, 4, MeFragment.class);
        me.getView().findViewById(R.id.tv_view_edit_profile).performClick();
        Activity center = AppDriver.next();
        String before = photo("m65");
        center.findViewById(R.id.iv_head_portrait).performClick();
        // The choice dialog lists camera at position 0 and album at position 1, as the two avatar
        // tests use them.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        Intent album = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Feeds the album result back as if a picture with a content URI had been picked; the
        // center then starts the crop activity.
        shadowOf(center).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped picture is read from crop_image.png in external storage, so the file is
        // written before the crop result is delivered.
        File cropped = new File(Environment.getExternalStorageDirectory(), "crop_image.png");
        writePicture(cropped);
        // The crop result carries no data, so the center works from the file alone.
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, null);

        // The local path is saved at once, before the upload.
        assertEquals(cropped.getAbsolutePath(), SPManager.getHeadIcon());
        // Upload and profile update run asynchronously; the member's photo changing from its
        // earlier value shows the server stored the new one.
        assertTrue(AppDriver.waitFor(() -> !before.equals(photo("m65"))));
        String url = photo("m65");
        assertTrue(url.startsWith(AppDriver.backend().baseUrl()));
        // Fetching the stored URL must return a non-empty body, so the upload itself was kept and
        // not only its address.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // Showing Me again makes it reload the profile, after which the saved head icon is the
        // server URL instead of the local path.
        tab(home, 4, MeFragment.class);
        assertTrue(AppDriver.waitFor(() -> url.equals(SPManager.getHeadIcon())));
    }

    // Job 5, the camera branch: the picture the camera wrote, cropped and uploaded.
    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        pointUploadsAtTheStandIn();
        Activity center = personalCenter("13800000063");
        String before = photo("m63");
        center.findViewById(R.id.iv_head_portrait).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The camera intent must name an output location through EXTRA_OUTPUT, since the result
        // Intent is delivered as null.
        Intent camera = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The capture is written as image.jpg in the external cache folder, the file the center
        // reads once the camera result arrives.
        writePicture(new File(center.getExternalCacheDir(), "image.jpg"));
        shadowOf(center).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // As in the album test, the crop file must exist before the crop result is delivered.
        writePicture(new File(Environment.getExternalStorageDirectory(), "crop_image.png"));
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(AppDriver.waitFor(() -> !before.equals(photo("m63"))));
        assertTrue(photo("m63").startsWith(AppDriver.backend().baseUrl()));
    }

    // Job 6: the address from the picker (the app's data file) and the detail line, saved and shown again.
    @Test
    public void addressIsPickedSavedAndShownAgain() throws Exception {
        // The address screen opens with the member's saved area and detail line.
        Activity center = personalCenter("13800000063");
        center.findViewById(R.id.tv_address_value).performClick();
        Activity address = AppDriver.next();
        assertEquals("河南省郑州市中原区", text(address, R.id.tv_address));
        assertEquals("建设路63号", text(address, R.id.tv_address_detail));
        address.findViewById(R.id.tv_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog's content holds two children: a bar with its buttons at index 0 and the
        // wheels at index 1.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Three wheels: province, city and district.
        ViewGroup wheels = (ViewGroup) content.getChildAt(1);
        assertEquals(3, wheels.getChildCount());
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        // The bar's third child confirms with no wheel moved, and the area text is built by
        // joining the three selected names.
        assertEquals("北京市北京市东城区", text(address, R.id.tv_address));
        type(address, R.id.tv_address_detail, "东长安街1号");
        address.findViewById(R.id.save).performClick();
        assertTrue(AppDriver.waitFor(address::isFinishing));
        // The area and the detail line are stored as the separate provincecity and address fields.
        assertEquals("北京市北京市东城区", field("m63", "provincecity"));
        assertEquals("东长安街1号", field("m63", "address"));
        assertTrue(AppDriver.waitFor(() -> "北京市北京市东城区".equals(text(center, R.id.tv_address_value))));
    }

    // Job 7: the daily sign-in, once a day, and the record the server keeps.
    @Test
    public void dailySignInCountsOnceADay() throws Exception {
        // Reads m60's current password from the backend rather than assuming one, since the reset
        // test changes it.
        HomeActivity home = fullLogin("13800000060", member("m60").get("password").getAsString());
        MeFragment me = tab(home, 4, MeFragment.class);
        me.getView().findViewById(R.id.btn_sign_in).performClick();
        Activity signIn = AppDriver.next();
        RecyclerView tasks = signIn.findViewById(R.id.recycler_view);
        // Waits for all four tasks to load and for at least two rows to be laid out, so
        // getChildAt(0) and getChildAt(1) exist.
        assertTrue(AppDriver.waitFor(() -> tasks.getAdapter().getItemCount() == 4 && tasks.getChildCount() > 1));
        // Today's points after opening the screen; opening it counts the daily sign-in.
        assertEquals("5", text(signIn, R.id.tv_toDayIntegral));
        String total = text(signIn, R.id.tv_totalIntegral);
        View first = tasks.getChildAt(0);
        assertEquals("每日签到", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_accomplish).getVisibility());
        // The second task shows its reward in its schedule column.
        assertEquals("+2", ((TextView) tasks.getChildAt(1).findViewById(R.id.tv_schedule)).getText().toString());

        // The screen is closed and opened again from Me; the second open must not add points.
        signIn.finish();
        me.getView().findViewById(R.id.btn_sign_in).performClick();
        Activity again = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> text(again, R.id.tv_totalIntegral).length() > 0));
        // Unchanged totals, and today's points still at 5, show the second open did not count
        // another sign-in.
        assertEquals(total, text(again, R.id.tv_totalIntegral));
        assertEquals("5", text(again, R.id.tv_toDayIntegral));
    }

    // Job 8: the signature asked for by an application: drawn, cleared, drawn again, saved and handed back.
    @Test
    public void signatureIsSavedAndHandedBackToTheApplication() throws Exception {
        pointUploadsAtTheStandIn();
        HomeActivity home = fullLogin("13800000006", "123456");
        HomeFragment homeTab = tab(home, 2, HomeFragment.class);
        homeTab.getView().findViewById(R.id.tv_online_deal).performClick();
        Activity deal = AppDriver.next();
        RecyclerView types = deal.findViewById(R.id.recycler_view1);
        // Three application types must be shown before the second one can be picked.
        assertTrue(AppDriver.waitFor(() -> types.getChildCount() == 3));
        types.getChildAt(1).performClick();
        deal.findViewById(R.id.btn_confirm).performClick();
        ApplyActivity apply = AppDriver.next();
        apply.findViewById(R.id.tv_signature).performClick();
        Activity signature = AppDriver.next();

        // The first stroke goes to the view with id signatureView and is then cleared, so saving
        // must be refused.
        draw(signature.findViewById(R.id.signatureView));
        signature.findViewById(R.id.tv_clear).performClick();
        signature.findViewById(R.id.btn_accomplish).performClick();
        // With nothing drawn, saving shows this toast and leaves the screen open.
        assertEquals(signature.getString(R.string.please_signature), AppDriver.lastToast());
        assertFalse(signature.isFinishing());

        ViewGroup root = signature.findViewById(R.id.layout_root);
        // The pad is the last child of layout_root, checked to be a SignatureView before drawing
        // on it.
        View pad = root.getChildAt(root.getChildCount() - 1);
        assertTrue(pad instanceof com.f1reking.signatureview.SignatureView);
        // A pad with no size yet has nowhere to draw, so the stroke waits for layout.
        assertTrue(AppDriver.waitFor(() -> pad.getWidth() > 0));
        draw(pad);
        signature.findViewById(R.id.btn_accomplish).performClick();
        // With a stroke on the pad, saving closes the screen at once, without a server round trip.
        assertTrue(signature.isFinishing());
        File dir = new File(Environment.getExternalStorageDirectory(), "InfoPlatform");
        // The saved file is named sign_...png in the InfoPlatform folder of external storage; at
        // least one must exist.
        File[] saved = dir.listFiles((d, name) -> name.startsWith("sign_") && name.endsWith(".png"));
        assertTrue(saved != null && saved.length > 0);
        // The application screen shows the returned signature as its image.
        assertNotNull(((android.widget.ImageView) apply.findViewById(R.id.iv_signature)).getDrawable());
    }

    // Job 9: the font size is stored, and Home's list takes it at once.
    @Test
    public void fontSizeIsStoredAndHomeResizes() throws Exception {
        HomeActivity home = fullLogin("13800000006", "123456");
        HomeFragment homeTab = tab(home, 2, HomeFragment.class);
        RecyclerView list = homeTab.getView().findViewById(R.id.recycler_view);
        // Needs a second row with a title, since row 0 is skipped.
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.tv_title) != null));
        // getTextSize is in pixels, so sizes in sp are multiplied by scaledDensity; at the default
        // setting a title is 18 sp.
        float density = home.getResources().getDisplayMetrics().scaledDensity;
        TextView title = list.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals(18 * density, title.getTextSize(), 0.01);

        MeFragment me = tab(home, 4, MeFragment.class);
        me.getView().findViewById(R.id.tv_setting).performClick();
        Activity setting = AppDriver.next();
        setting.findViewById(R.id.tv_font_size).performClick();
        Activity font = AppDriver.next();
        ViewGroup sizes = font.findViewById(R.id.radio_group);
        assertEquals(6, sizes.getChildCount());
        // Each of the six choices holds a button whose id is its index; id 5 is the largest size.
        sizes.getChildAt(5).findViewById(5).performClick();
        assertEquals(5, SPManager.getFontSize());
        // At setting 5 the preview is 19 sp, while Home's titles become 21 sp.
        assertEquals(19 * density, ((TextView) font.findViewById(R.id.tv_preview)).getTextSize(), 0.01);
        font.finish();
        setting.finish();
        // Going back to the Home tab makes the list rebind with the stored size, so the check is
        // polled until a row matches.
        tab(home, 2, HomeFragment.class);
        assertTrue(AppDriver.waitFor(() -> {
            TextView row = list.getChildAt(1).findViewById(R.id.tv_title);
            return row != null && Math.abs(row.getTextSize() - 21 * density) < 0.01;
        }));
    }

    // Job 9: clearing Glide's caches, with the size shown before and after.
    @Test
    public void clearingTheCacheShowsTheSizeBeforeAndAfter() throws Exception {
        // Glide is one per process: let it start again on this test's app, as in a new process.
        Glide.tearDown();
        HomeActivity home = fullLogin("13800000006", "123456");
        // The folder whose size the clear screen reports; 2048 zero bytes are written so it is not
        // empty.
        File cache = new File(home.getExternalCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.0"))) {
            out.write(new byte[2048]);
        }
        MeFragment me = tab(home, 4, MeFragment.class);
        me.getView().findViewById(R.id.tv_setting).performClick();
        Activity setting = AppDriver.next();
        setting.findViewById(R.id.tv_key_clear).performClick();
        Activity clear = AppDriver.next();
        // The size is shown with one decimal and a KB unit, such as 2.0KB for these 2048 bytes
        // alone.
        assertTrue(text(clear, R.id.tv_clear).matches("\\d+\\.\\dKB"));
        clear.findViewById(R.id.btn_clear).performClick();
        // The label changes at once on clicking, while removing the file is waited for.
        assertEquals("0.0B", text(clear, R.id.tv_clear));
        assertTrue(AppDriver.waitFor(() -> !new File(cache, "cached.0").exists()));
    }

    // Job 9: logout from Home after the confirm dialog clears what the login stored; the app starts again at Login.
    @Test
    public void logoutClearsTheLoginAndStartsAgainAtLogin() throws Exception {
        HomeActivity home = fullLogin("13800000006", "123456");
        assertNotEquals("", SPManager.getToken());
        HomeFragment homeTab = tab(home, 2, HomeFragment.class);
        homeTab.getView().findViewById(R.id.rl_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels: after settling, no activity starts and the stored id is
        // still m6.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.settle(300);
        assertTrue(nothingStarted());
        assertEquals("m6", SPManager.getId());

        homeTab.getView().findViewById(R.id.rl_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button logs out; settle lets the clearing and the restart run.
        AppDriver.settle(300);
        assertEquals("", SPManager.getId());
        assertEquals("", SPManager.getToken());
        assertEquals("", SPManager.getState());
        assertFalse(SPManager.isFullLogin());
        // The restart goes through the splash screen, which then opens login.
        assertTrue(AppDriver.<Activity>next() instanceof SplashActivity);
        assertTrue(AppDriver.<Activity>next() instanceof LoginActivity);
    }
}
