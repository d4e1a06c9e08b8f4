package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.info.config.HttpConfig;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.ui.splash.SplashActivity;
import com.platform.info.util.UploadHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app the way Android does under Robolectric: the stand-in backend in-process with
 * HttpConfig.baseUrl pointed at it, each started activity created in turn, and the main looper idled
 * while requests run on their own threads.
 */
public final class AppDriver {
    private static StubServer backend;

    private AppDriver() {
    }

    /** The stand-in backend of this process, started once; the app's requests go to it. */
    public static StubServer backend() throws IOException {
        if (backend == null) {
            backend = StubServer.start(0);
        }
        HttpConfig.baseUrl = backend.baseUrl();
        return backend;
    }

    /**
     * Starts a fresh install of the app the way the launcher does, as a member who grants the
     * permissions it asks for: the stand-in backend, then SplashActivity created, started and resumed.
     */
    public static SplashActivity launch() throws Exception {
        // The app's preferences object outlives one test's application: clear it, as a new install.
        SPUtils.getInstance("hrzk").clear();
        return restart();
    }

    /** Starts the app again, keeping what it stored (a login, the settings). */
    public static SplashActivity restart() throws Exception {
        backend();
        // A new process has a new event bus: screens that an earlier start left open (never destroyed
        // here) must not hear this start's messages (a comment's delete or like would be sent twice).
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Nor FileProvider's roots, which name the folders of an earlier test.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Starts the app and logs in on the login screen by phone, as a member does; returns Home. */
    public static HomeActivity login(String phone) throws Exception {
        launch();
        LoginActivity login = next();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        login.findViewById(R.id.btn_confirm).performClick();
        return next();
    }

    /** The button of Home's bottom tab at that index (0 college, 1 contacts, 2 home, 4 me). */
    public static View tabButton(HomeActivity home, int index) {
        return ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(index);
    }

    /** Types the text into the edit field with that id. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the keyword into the field and presses the keyboard's search key. */
    public static void search(EditText field, String keyword) {
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Clicks the button that asks the server for a code to that phone; returns the code it sent. */
    public static String sendCode(String phone, View button) throws Exception {
        StubServer server = backend();
        String before = server.verificationCode(phone);
        button.performClick();
        assertTrue(waitFor(() -> server.verificationCode(phone) != null && !server.verificationCode(phone).equals(before)));
        return server.verificationCode(phone);
    }

    /** Logged in by phone alone, the member taps the Me tab: Home asks for the full login; the screen it opens. */
    public static LoginActivity openFullLogin(String phone) throws Exception {
        return openFullLogin(login(phone));
    }

    /** The Me tab of a Home logged in by phone alone asks for the full login; the screen it opens. */
    public static LoginActivity openFullLogin(HomeActivity home) throws Exception {
        return openFullLogin(tabButton(home, 4));
    }

    /** Taps an entry behind the login check: it opens the login screen for the full login, returned. */
    public static LoginActivity openFullLogin(View entry) throws Exception {
        entry.performClick();
        LoginActivity login = next();
        assertEquals("toFullLogin", login.getIntent().getStringExtra("type"));
        return login;
    }

    /** Phone, password and the code the server sent, on the full login screen; returns the screen it opens. */
    public static <T extends Activity> T fullLogin(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_initial_password, password);
        type(login, R.id.et_verification_code, sendCode(phone, login.findViewById(R.id.tv_send_verification_code)));
        login.findViewById(R.id.btn_confirm).performClick();
        return next();
    }

    /**
     * The full login from that entry (behind the login check) of a Home logged in by phone alone,
     * with phone, password and the code the server sent; returns the Home it opens.
     */
    public static HomeActivity fullLogin(View entry, String phone, String password) throws Exception {
        return fullLogin(openFullLogin(entry), phone, password);
    }

    /** The app's start to Home with the full login (asked for by the Me tab), as a member who then may open every tab. */
    public static HomeActivity fullLogin(String phone, String password) throws Exception {
        return fullLogin(openFullLogin(phone), phone, password);
    }

    /**
     * How many records of that list the stand-in backend holds with all these fields, given as name,
     * value, name, value and so on.
     */
    public static int stored(String list, String... fields) {
        try {
            StubServer server = backend();
            synchronized (server) {
                int n = 0;
                for (JsonElement e : server.state().getAsJsonArray(list)) {
                    JsonObject record = e.getAsJsonObject();
                    boolean all = true;
                    for (int i = 0; i < fields.length && all; i += 2) {
                        all = record.has(fields[i]) && record.get(fields[i]).getAsString().equals(fields[i + 1]);
                    }
                    n += all ? 1 : 0;
                }
                return n;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The object storage is a setting: points it at the stand-in backend, bucket in the path. */
    public static void pointUploadsAtTheStandIn() throws Exception {
        UploadHelper.endPoint = backend().baseUrl();
        UploadHelper.pathStyle = true;
    }

    /** The HTTP status of a GET of that address. */
    public static int httpStatus(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /** A finger drags the view by (dx, dy) from its middle and lets go (dy > 0 pulls down, dx < 0 swipes left). */
    public static void drag(View view, int dx, int dy) {
        pause(1000); // the last refresh or load has ended and its header or footer gone back
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Drags the refresh layout up from low on it, as a finger does at the end of the list. */
    public static void pullUp(View layout) {
        pause(1000);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** Lets that much time pass on the main looper (a member's pause between two taps). */
    public static void pause(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Keeps the app going (its looper and its requests) for that much real time: a reply on its way is shown. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Idles the main looper until the condition holds, for up to ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /**
     * Waits for the next activity of the app that is started, then creates, starts and resumes it.
     * Intents for other apps (settings, the installer) are printed and passed by.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started[0] != null && started[0].getComponent() == null) {
                System.out.println("intent for another app: " + started[0]);
                started[0] = null;
            }
            return started[0] != null;
        });
        if (started[0] == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The text of the last toast shown (utilcode's toasts carry it in their own view), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return toast.getView() == null ? null : textOf(toast.getView());
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
