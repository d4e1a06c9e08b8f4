/*
 * Drives the app under Robolectric from login through the pension-service lists, online affairs,
 * the part-time report form and My applications, and checks both the screens and what the stub
 * server received or stores. Each test reaches its screen through the AppDriver helpers, acts on
 * views the way a user would (taps, typed text, picker wheels, drags, touch strokes), then waits
 * for the asynchronous result before asserting. The server side is checked by reading the last
 * form posted to an endpoint and the JSON state the stub keeps. Some tests seed that state with
 * copied records first, and one removes its record again in a finally block.
 */
package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.info.adapter.FitnessRegimenAdapter;
import com.platform.info.ui.apply.ApplyActivity;
import com.platform.info.ui.doctorguide.DoctorGuideActivity;
import com.platform.info.ui.fitnessregimen.FitnessRegimenActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.ui.myapply.MyApplyActivity;
import com.platform.info.ui.onlinedeal.OnlineDealActivity;
import com.platform.info.ui.pensionservice.PensionServiceActivity;
import com.platform.info.ui.pensionthrough.PensionThroughActivity;
import com.platform.info.ui.preview.PreviewActivity;
import com.platform.info.ui.web.WebActivity;
import com.platform.info.util.TTSUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer;

/**
 * Pension services (doctors, providers, healthy-life articles), online affairs, applications and My
 * applications, from the app's start against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Set afresh in setUp before each test; tests read its last posted forms and read and edit its
     * JSON state.
     */
    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        // The stub has to be reached before any screen opens, since every test logs in first and
        // login already talks to it.
        stub = AppDriver.backend();
        // The signature goes through the OBS SDK to the stand-in backend, which keeps the object.
        AppDriver.pointUploadsAtTheStandIn();
    }

    // ---------------------------------------------------------------- helpers

    private static RecyclerView list(Activity screen, int id) {
        // The id has to name a RecyclerView; any other view type fails the cast here.
        return screen.findViewById(id);
    }

    /**
     * Counts what the adapter holds rather than the views laid out, so rows that are off screen
     * are counted too.
     */
    private static int rows(Activity screen, int id) {
        RecyclerView list = list(screen, id);
        // A list whose adapter is not set yet counts as empty, which lets waitFor poll this before
        // the first load returns.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at that position, scrolled onto the screen. */
    private static View row(Activity screen, int id, int position) {
        RecyclerView list = list(screen, id);
        // A RecyclerView only binds holders for rows near the screen, so it has to scroll before
        // the holder can be asked for.
        list.scrollToPosition(position);
        // Scrolling takes effect at the next layout pass, so this polls until the holder exists
        // and fails the test if it never does.
        assertTrue(AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts that the rows of the list show in the view of that id (all rows, scrolled through). */
    private static List<String> texts(Activity screen, int listId, int id) {
        // Each row is scrolled into view in turn, because rows that are off screen have no views
        // to read from.
        List<String> texts = new ArrayList<>();
        // The count is read again on every pass, so rows that arrive while scrolling are read too.
        for (int i = 0; i < rows(screen, listId); i++) {
            texts.add(((TextView) row(screen, listId, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The position of the row whose view of that id shows the text (-1 when none does). */
    private static int position(Activity screen, int listId, int id, String text) {
        // indexOf gives the first match, so a text shown in two rows resolves to the upper row.
        return texts(screen, listId, id).indexOf(text);
    }

    private static String text(Activity screen, int id) {
        // Reads the text that is shown now; callers wait first when the value comes from a later
        // server reply.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly rather than typing it, so text watchers run but no key or editor
     * action is sent; a search still needs its own IME action.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The next intent the app starts, without creating its screen. */
    private static Intent nextIntent() {
        // A one-element array works around the rule that a lambda may only capture effectively
        // final locals, so the polled intent can be handed out of it.
        Intent[] started = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns from the queue, so
        // each call sees the next start and intents that were already read are not seen again.
        AppDriver.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Taps the button of that text in the dialog shown last (a picker's 确定, a confirmation). */
    private static void tapInDialog(String text) {
        // Only the most recently shown dialog is searched, so the picker or confirmation has to be
        // the last one opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The button text doubles as the failure message, which names the button that was not
        // found.
        assertTrue(text, tap(dialog.getWindow().getDecorView(), text));
        // A wait on a condition that is already true, used here to let the dialog's click handler
        // and whatever it started run before the caller goes on.
        AppDriver.waitFor(() -> true);
    }

    /**
     * Searches depth first and returns true once a view with exactly that text accepted the click.
     */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // performClick returns false for a view with no click listener, so a plain label that
            // shows the same text is passed over and the search carries on to later siblings.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    // The first clickable match ends the search, so the text only has to be unique
                    // among the views that can be clicked.
                    return true;
                }
            }
        }
        // False tells the caller that this branch held no clickable view with the text.
        return false;
    }

    /** Turns the wheel of that column in the picker shown last to the value, as a finger does. */
    private static void turnWheel(int column, int value) {
        // The pickers are gathered in depth-first order, so column 0 is the first wheel in the
        // layout, for example the province before the city.
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // A column beyond the wheels found throws IndexOutOfBoundsException.
        NumberPicker wheel = wheels.get(column);
        // The old value is kept so the listener receives the same old and new pair that a real
        // turn would give.
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the change listener, so the listener that
        // Robolectric's shadow stored is called by hand, as a turn by a finger would do.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * Recursion stops at a NumberPicker, so pickers nested inside another picker are not
     * collected.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** A finger drags the view down (dy > 0, pull to refresh) or up (dy < 0) from its middle and lets go. */
    private static void drag(View view, int dy) {
        // The horizontal offset is 0, so the drag is purely vertical.
        AppDriver.drag(view, 0, dy);
        // Lets the refresh layout handle the release and start its request before the caller polls
        // for the result.
        AppDriver.waitFor(() -> true);
    }

    /** Scrolls the list to its end and pulls up there, which asks the refresh layout for the next page. */
    private static void loadMore(Activity screen, int id) {
        RecyclerView list = list(screen, id);
        // Waits until the list has laid out at least one row, otherwise canScrollVertically would
        // report no room and the loop below would not scroll at all.
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        // Scrolls one list height at a time until nothing is below; the 50-step cap bounds the
        // loop in case the list keeps growing.
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight());
            AppDriver.waitFor(() -> true);
        }
        // A negative dy drags upward, and at the bottom of the list that is the gesture which asks
        // for more.
        drag(screen.findViewById(R.id.refresh_layout), -400);
    }

    /** Pension services from Home (no full login needed). */
    private static PensionThroughActivity pensionServices(String phone) throws Exception {
        // AppDriver.login returns Home, and that is enough for this entry point.
        HomeActivity home = AppDriver.login(phone);
        // The tap on Home opens the pension screen, which AppDriver.next then returns.
        home.findViewById(R.id.tv_pension_through).performClick();
        PensionThroughActivity pension = AppDriver.next();
        // Waits for the first tab's list to fill, so callers start from a loaded screen.
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) > 0));
        return pension;
    }

    /** Taps the pension services' tab of that index (0 doctors, 1 providers, 2 healthy life) and waits for its list. */
    private static void pensionTab(PensionThroughActivity pension, int index, int expectedRows) {
        // The tabs are rows of a second list, so a tab is tapped by its row position.
        row(pension, R.id.recycler_view1, index).performClick();
        // Waits for the exact row count of the new tab, which also proves that the tab's data
        // replaced the old list.
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) == expectedRows));
    }

    /** Logs in by phone, then in full (password and SMS code) as Online affairs asks; returns Home. */
    private HomeActivity fullLogin(String phone) throws Exception {
        // Starts the full login from the Online affairs entry on Home with the password 123456, so
        // the test is already past the point where that screen asks for it.
        return AppDriver.fullLogin(AppDriver.login(phone).findViewById(R.id.tv_online_deal), phone, "123456");
    }

    private OnlineDealActivity onlineAffairs(HomeActivity home) throws Exception {
        // Assumes the caller is already fully logged in, as fullLogin leaves it.
        home.findViewById(R.id.tv_online_deal).performClick();
        OnlineDealActivity deal = AppDriver.next();
        // The screen counts as ready once its tab list holds its three tabs.
        assertTrue(AppDriver.waitFor(() -> rows(deal, R.id.recycler_view1) == 3));
        return deal;
    }

    /** Online affairs' tab of that index (0 going abroad, 1 part-time reports, 2 questionnaires). */
    private static void affairsTab(OnlineDealActivity deal, int index) {
        // Unlike pensionTab this waits for no row count, so callers wait for the list they expect.
        row(deal, R.id.recycler_view1, index).performClick();
        // Lets the tab switch and its request start before the caller polls the list.
        AppDriver.waitFor(() -> true);
    }

    /** Me -> 我的申请. */
    private static MyApplyActivity myApplications(HomeActivity home) throws Exception {
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(4).performClick();
        // The tap above selects the fifth segment, and the loop then looks for the fragment it
        // shows among those Home holds; if several match, the last one found is used.
        MeFragment me = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        // The fragment's views are used only once it is visible, that is, once the tab switch has
        // been carried out.
        assertTrue(AppDriver.waitFor(me::isVisible));
        // The entry is reached through the fragment's own view, because it is not part of the
        // activity's direct layout.
        me.getView().findViewById(R.id.tv_application).performClick();
        return AppDriver.next();
    }

    /** Fills the part-time form (type 1 of ApplyActivity): texts, both dates from the picker. */
    private static void fillPartTime(ApplyActivity apply, String unit) {
        // The fields are filled in form order; the first one left empty sets which message a save
        // or submit shows.
        type(apply, R.id.tv_original_department_value, "市文化局");
        type(apply, R.id.tv_original_position_value, "科长");
        type(apply, R.id.tv_part_time_department_value, unit);
        type(apply, R.id.tv_part_time_position_value, "理事");
        // The day count is typed as text; the later tests expect it stored as the string 30.
        type(apply, R.id.tv_part_days_date_value, "30");
        // Both dates are chosen by confirming the picker as it opens, without turning any wheel,
        // so they take whatever the picker starts on; the tests read the result back instead of
        // predicting it.
        apply.findViewById(R.id.tv_part_time_date_value).performClick();
        tapInDialog("确定");
        apply.findViewById(R.id.tv_part_end_time_value).performClick();
        tapInDialog("确定");
    }

    /** Signs on the signature screen that the form opens; the form uploads the picture. */
    private static void sign(ApplyActivity apply) throws Exception {
        // The signature screen is opened from the form and returned by AppDriver.next.
        apply.findViewById(R.id.tv_signature).performClick();
        Activity signature = AppDriver.next();
        View pad = signature.findViewById(R.id.signatureView);
        // One time base for the whole stroke; the events follow at 10 ms steps, as a finger would
        // produce them.
        long t = SystemClock.uptimeMillis();
        // DOWN at (10, 10), MOVE to (80, 60) and UP at (150, 90) make one continuous stroke, so
        // the pad has something to save.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 90, 0));
        // The final 0 on each event above is the meta state, meaning no modifier keys.
        signature.findViewById(R.id.btn_accomplish).performClick();
        // The signature screen has to finish right after the tap; the form then gets the picture
        // and uploads it.
        assertTrue(signature.isFinishing());
        // Gives the form time to handle the returned picture before the caller goes on.
        AppDriver.waitFor(() -> true);
    }

    /** The member's applications on the server, newest last. */
    private List<JsonObject> applications(String memberId) {
        // Keeps the stub's order, in which new records are appended, so the last element is the
        // newest one.
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : stub.state().getAsJsonArray("applications")) {
            // A record with no memberId would throw here; every record the tests add carries one.
            if (e.getAsJsonObject().get("memberId").getAsString().equals(memberId)) {
                mine.add(e.getAsJsonObject());
            }
        }
        // The JSON objects are the stub's own ones, not copies, so later changes the server makes
        // to them show up in this list.
        return mine;
    }

    // ---------------------------------------------------------------- 1. pension services

    @Test
    public void pensionServicesListDoctorsProvidersAndArticlesByTabWithPaging() throws Exception {
        // The first tab, the doctors, is the one shown when the screen opens.
        PensionThroughActivity pension = pensionServices("13800000001");
        // Doctors: ten a page, the next page on scrolling to the end.
        assertEquals(10, rows(pension, R.id.recycler_view));
        // The expected first name shows the order the server returns.
        assertEquals("北京市老年病医院", ((TextView) row(pension, R.id.recycler_view, 0).findViewById(R.id.tv_name)).getText().toString());
        loadMore(pension, R.id.recycler_view);
        // Ten rows on page one plus two on page two make 12, so the doctor list holds 12 in all.
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) == 12));
        // A keyword searched on page 2 starts again at page 1.
        EditText search = pension.findViewById(R.id.et_search);
        // The search is made while page two is loaded, to check that it is not sent as page two.
        AppDriver.search(search, "市");
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) == 6));
        // The endpoint is named as the app calls it; the form has to ask for page 1 again.
        assertEquals("1", stub.lastForm("activity/sericeDoctorList").get("pageNo"));
        pension.findViewById(R.id.iv_clear).performClick();
        // Clearing the keyword reloads the first unfiltered page, back to 10 rows.
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) == 10));

        // Seven providers in all, which fit on one page.
        pensionTab(pension, 1, 7);
        assertEquals("朝阳区康乐养老服务中心", ((TextView) row(pension, R.id.recycler_view, 0).findViewById(R.id.tv_title)).getText().toString());
        pensionTab(pension, 2, 9);
        // The healthy-life tab has no area filter, so its location picker is hidden.
        assertEquals(View.GONE, pension.findViewById(R.id.tv_location).getVisibility());
        assertEquals("春季养生：早睡早起，舒展筋骨", ((TextView) row(pension, R.id.recycler_view, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void areaPickerAndKeywordFilterTheListAndClearingTheKeywordRestoresIt() throws Exception {
        PensionThroughActivity pension = pensionServices("13800000001");
        pensionTab(pension, 1, 7);
        // The picker offers the app's provinces (北京市, 天津市, ...) and their cities; the province counts.
        pension.findViewById(R.id.tv_location).performClick();
        // Index 1 of the province wheel is the second province, 天津市.
        turnWheel(0, 1);
        tapInDialog("确定");
        assertEquals("天津市", text(pension, R.id.tv_location));
        // One provider lies in that province.
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) == 1));
        // The province text itself is sent as the filter.
        assertEquals("天津市", stub.lastForm("activity/serviceProvideList").get("province"));
        // Confirming the reopened picker without turning it gives 北京市, so the picker opens on the
        // first province and not on the last choice.
        pension.findViewById(R.id.tv_location).performClick();
        tapInDialog("确定");
        assertEquals("北京市", text(pension, R.id.tv_location));
        // 北京市 narrows the seven providers to two; the area filter stays in force for the searches
        // below.
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) == 2));

        EditText search = pension.findViewById(R.id.et_search);
        // Setting the text alone only shows the clear icon; the search is sent only on the IME
        // search action below.
        search.setText("康乐");
        assertEquals(View.VISIBLE, pension.findViewById(R.id.iv_clear).getVisibility());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) == 1));
        // The keyword is sent as name, while the area chosen earlier is kept.
        assertEquals("康乐", stub.lastForm("activity/serviceProvideList").get("name"));

        pension.findViewById(R.id.iv_clear).performClick();
        assertEquals("", search.getText().toString());
        // Two rows again, not seven, because clearing the keyword leaves the area filter set.
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) == 2));

        // Nothing matches: the empty view instead of the list.
        AppDriver.search(search, "不存在的机构");
        // An empty result hides the list and shows the no-data view; both are checked.
        assertTrue(AppDriver.waitFor(() -> pension.findViewById(R.id.ly_no_data).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, pension.findViewById(R.id.recycler_view).getVisibility());
        // After nothing matched, the next keyword is searched.
        AppDriver.search(search, "康乐");
        // The list reappears with a match, so the empty state does not block later searches.
        assertTrue(AppDriver.waitFor(() -> rows(pension, R.id.recycler_view) == 1));
    }

    // ---------------------------------------------------------------- 2. a doctor or a provider

    @Test
    public void doctorAndProviderShowTheirDetailAndTheDoctorOpensItsRegistrationPage() throws Exception {
        PensionThroughActivity pension = pensionServices("13800000001");
        // Row 0 of the doctor tab opens the doctor screen.
        row(pension, R.id.recycler_view, 0).performClick();
        DoctorGuideActivity doctor = AppDriver.next();
        assertEquals("北京市老年病医院", text(doctor, R.id.tv_name));
        assertEquals("北京市海淀区温泉路118号", text(doctor, R.id.tv_address_value));
        // The phone number arrives later than the name and address, so the test waits for it.
        assertTrue(AppDriver.waitFor(() -> text(doctor, R.id.tv_phone_value).equals("010-62400001")));
        assertTrue(text(doctor, R.id.tv_website_value).endsWith("/pages/service/doc-1.html"));
        doctor.findViewById(R.id.btn_appointment).performClick();
        // The registration page opens in a WebActivity, and only its intent is checked.
        Intent web = nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the URL is compared, since the host depends on the stub.
        assertTrue(web.getStringExtra("url").endsWith("/pages/service/register-doc-1.html"));

        pensionTab(pension, 1, 7);
        row(pension, R.id.recycler_view, 0).performClick();
        // A provider row opens a different screen from a doctor row.
        PensionServiceActivity provider = AppDriver.next();
        assertEquals("朝阳区康乐养老服务中心", text(provider, R.id.tv_name));
        assertEquals("机构养老", text(provider, R.id.tv_level));
        assertTrue(AppDriver.waitFor(() -> text(provider, R.id.tv_phone_value).equals("010-67000101")));
        assertEquals("床位二百张，提供全护理、半护理与失智照护。", text(provider, R.id.tv_content2));
    }

    // ---------------------------------------------------------------- 3. a healthy-life article

    @Test
    public void healthyLifeArticleOpensFromItsItemAndIsReadAloudUntilPaused() throws Exception {
        PensionThroughActivity pension = pensionServices("13800000001");
        pensionTab(pension, 2, 9);
        row(pension, R.id.recycler_view, 0).performClick();
        FitnessRegimenActivity article = AppDriver.next();
        // The article text is loaded after the screen opens, so the title is waited for.
        assertTrue(AppDriver.waitFor(() -> text(article, R.id.tv_title).equals("春季养生：早睡早起，舒展筋骨")));
        assertEquals("健康教育中心  2024-03-20", text(article, R.id.tv_time));

        // The speech engine starts on the tap and reads the article once it is ready.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        // Releases the shared TTSUtils instance first; the test then expects the tap to create a
        // new engine whose init listener it can call.
        TTSUtils.getInstance().release();
        article.findViewById(R.id.tv_read).performClick();
        // The label switches to 暂停 on the tap itself, before the engine is ready.
        assertEquals("暂停", text(article, R.id.tv_read));
        // 0 is TextToSpeech.SUCCESS, so this reports a successful start-up, and only then is the
        // text spoken.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(0);
        assertEquals("春季阳气升发，老年人宜早睡早起，晨起后到户外散步，舒展筋骨，但要注意保暖，避免受凉。",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // The second tap pauses: the label goes back to 朗读 and the engine is shut down, not just
        // stopped.
        article.findViewById(R.id.tv_read).performClick();
        assertEquals("朗读", text(article, R.id.tv_read));
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void healthyLifeArticleOfTwoCommaSeparatedPicturesShowsBoth() throws Exception {
        // A two-picture article (listType 3) whose pictures are separated by a comma, not a bar.
        JsonObject article = stub.state().getAsJsonArray("healthyArticles").get(2).getAsJsonObject().deepCopy();
        // A new id keeps the copy apart from its template in the list.
        article.addProperty("id", "hl-svc-comma");
        article.addProperty("title", "太极拳入门两式");
        // The two picture paths are separated by a comma, which the list has to split into two
        // pictures.
        article.addProperty("photoAppend", "/media/service/hl-4-a.png,/media/service/hl-4-b.png");
        stub.state().getAsJsonArray("healthyArticles").add(article);
        try {
            PensionThroughActivity pension = pensionServices("13800000001");
            // The nine articles plus this copy make 10.
            pensionTab(pension, 2, 10);
            // The first tab shows 10 rows too, so wait for this tab's own list.
            assertTrue(AppDriver.waitFor(() -> list(pension, R.id.recycler_view).getAdapter() instanceof FitnessRegimenAdapter));
            // The copy was appended last, so it is row 9.
            View row = row(pension, R.id.recycler_view, 9);
            assertEquals("太极拳入门两式", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_multi2).getVisibility());
        } finally {
            // remove matches the very object that was added, so the list is back to nine articles
            // for later tests whatever the test above did.
            stub.state().getAsJsonArray("healthyArticles").remove(article);
        }
    }

    // ---------------------------------------------------------------- 4. online affairs

    @Test
    public void onlineAffairsListTheMembersApplicationsAndOpenEachAsItsStateSays() throws Exception {
        // The member logs in fully, as Online affairs requires.
        OnlineDealActivity deal = onlineAffairs(fullLogin("13800000001"));
        // Going abroad: the member's own applications with their states; a saved one reopens its
        // form, a decided one its review.
        assertTrue(AppDriver.waitFor(() -> rows(deal, R.id.recycler_view_goabroad) >= 4));
        // The row is found by its destination text, so the test does not depend on the list's
        // order.
        View saved = row(deal, R.id.recycler_view_goabroad, position(deal, R.id.recycler_view_goabroad, R.id.tv_placeToGo, "拟前往国家（地区）：泰国"));
        assertEquals("待提交", ((TextView) saved.findViewById(R.id.tv_apply_state)).getText().toString());
        saved.performClick();
        // The class is named by string and only its intent is checked, so the form is never
        // created.
        assertEquals("com.platform.info.ui.goabroad.newapply.NewApplyActivity", nextIntent().getComponent().getClassName());
        View decided = row(deal, R.id.recycler_view_goabroad, position(deal, R.id.recycler_view_goabroad, R.id.tv_placeToGo, "拟前往国家（地区）：日本"));
        assertEquals("审批成功", ((TextView) decided.findViewById(R.id.tv_apply_state)).getText().toString());
        decided.performClick();
        assertEquals("com.platform.info.ui.goabroad.review.ReviewActivity", nextIntent().getComponent().getClassName());

        // Part-time reports: a saved one opens the form filled from the server, a decided one the preview.
        affairsTab(deal, 1);
        assertTrue(AppDriver.waitFor(() -> rows(deal, R.id.recycler_view) >= 2));
        View savedReport = row(deal, R.id.recycler_view, position(deal, R.id.recycler_view, R.id.text_view3, "兼职单位:社区老年大学"));
        assertEquals("待提交", ((TextView) savedReport.findViewById(R.id.tv_status)).getText().toString());
        savedReport.performClick();
        ApplyActivity form = AppDriver.next();
        // A saved report reopens the form, which is filled from the server after it opens, so the
        // test waits for the field.
        assertTrue(AppDriver.waitFor(() -> text(form, R.id.tv_part_time_department_value).equals("社区老年大学")));
        assertEquals("书法班兼职教师", text(form, R.id.tv_part_time_position_value));
        View decidedReport = row(deal, R.id.recycler_view, position(deal, R.id.recycler_view, R.id.text_view3, "兼职单位:市老年书画研究会"));
        assertEquals("审批成功", ((TextView) decidedReport.findViewById(R.id.tv_status)).getText().toString());
        // An approved report opens the read-only preview instead of the form.
        decidedReport.performClick();
        PreviewActivity preview = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> text(preview, R.id.tv_content).contains("在市老年书画研究会兼任书画研究会副会长（无报酬）")));
        assertEquals("兼职履职情况报告", text(preview, R.id.tv_title));

        // Questionnaires: no new application there; a row opens its page.
        affairsTab(deal, 2);
        assertTrue(AppDriver.waitFor(() -> rows(deal, R.id.recycler_view) == 3));
        // The questionnaire tab hides the new-application button.
        assertEquals(View.GONE, deal.findViewById(R.id.btn_confirm).getVisibility());
        row(deal, R.id.recycler_view, 0).performClick();
        Intent web = nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // A questionnaire row opens its page in a WebActivity.
        assertTrue(web.getStringExtra("url").endsWith("/pages/service/question-1.html"));
    }

    // ---------------------------------------------------------------- 5. apply

    @Test
    public void partTimeReportIsFilledSignedAndSubmittedAndShowsInMyApplications() throws Exception {
        // This member's records are read below as m6.
        HomeActivity home = fullLogin("13800000006");
        OnlineDealActivity deal = onlineAffairs(home);
        affairsTab(deal, 1);
        deal.findViewById(R.id.btn_confirm).performClick();
        ApplyActivity apply = AppDriver.next();
        // The unit name is unique to this test, so the stored record and its row can be found by
        // it.
        fillPartTime(apply, "老年书画协会");
        String date = text(apply, R.id.tv_part_time_date_value);
        // The date comes from the picker's default, so only its yyyy-MM-dd shape is checked, and
        // the value is kept for comparing with the stored one.
        assertTrue(date.matches("\\d{4}-\\d{2}-\\d{2}"));
        sign(apply);
        // The preview shows the report as it is filled in, before anything is sent.
        apply.findViewById(R.id.tv_preview).performClick();
        PreviewActivity preview = AppDriver.next();
        assertTrue(text(preview, R.id.tv_content).startsWith("市文化局、科长"));
        assertTrue(text(preview, R.id.tv_content).contains("在老年书画协会兼任理事"));
        apply.findViewById(R.id.btn_submit).performClick();
        // A successful submit closes the form.
        assertTrue(AppDriver.waitFor(apply::isFinishing));

        // Stored with its fields and the uploaded signature's address, which the server serves.
        List<JsonObject> mine = applications("m6");
        // The last of m6's records is the one just submitted.
        JsonObject stored = mine.get(mine.size() - 1);
        // Type 2 is the part-time report, and status 20 marks it submitted; a save stores 10.
        assertEquals("2", stored.get("type").getAsString());
        assertEquals("20", stored.get("status").getAsString());
        assertEquals("市文化局", stored.get("dept").getAsString());
        assertEquals("科长", stored.get("post").getAsString());
        // The server keeps the unit as region, the position as leaveType and the start date as
        // leaveDate.
        assertEquals("老年书画协会", stored.get("region").getAsString());
        assertEquals("理事", stored.get("leaveType").getAsString());
        assertEquals("30", stored.get("days").getAsString());
        assertEquals(date, stored.get("leaveDate").getAsString());
        String signature = stored.get("signAppend").getAsString();
        // The signature's address lies under the stub's base URL.
        assertTrue(signature, signature.startsWith(stub.baseUrl() + "/"));
        // A 200 from the stub shows that the upload really stored the picture.
        assertEquals(200, AppDriver.httpStatus(signature));

        // Online affairs reloads its list; My applications lists it too.
        assertTrue(AppDriver.waitFor(() -> texts(deal, R.id.recycler_view, R.id.text_view3).contains("兼职单位:老年书画协会")));
        MyApplyActivity my = myApplications(home);
        my.findViewById(R.id.rb_part_time_apply).performClick();
        // The part-time tab of My applications lists the report too once it has loaded.
        assertTrue(AppDriver.waitFor(() -> rows(my, R.id.recycler_view) > 0
                && texts(my, R.id.recycler_view, R.id.text_view3).contains("兼职单位:老年书画协会")));
    }

    @Test
    public void formMissingARequiredFieldIsRefusedWithItsMessageAndNothingIsSent() throws Exception {
        OnlineDealActivity deal = onlineAffairs(fullLogin("13800000007"));
        affairsTab(deal, 1);
        deal.findViewById(R.id.btn_confirm).performClick();
        ApplyActivity apply = AppDriver.next();
        // The last saveNoteApply form before any tap, compared afterwards to prove that nothing
        // was sent.
        Map<String, String> before = stub.lastForm("activity/saveNoteApply");

        apply.findViewById(R.id.btn_submit).performClick();
        // An empty form is refused at its first field, the department.
        assertEquals("请输入部门", AppDriver.lastToast());
        fillPartTime(apply, "社区服务中心");
        // Blanking a single field after a full fill checks that validation reaches the day count
        // as well.
        type(apply, R.id.tv_part_days_date_value, "");
        // Save validates the same fields as submit.
        apply.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入兼职天数", AppDriver.lastToast());
        type(apply, R.id.tv_part_days_date_value, "12");
        // Not signed yet: both save and submit ask for the signature.
        apply.findViewById(R.id.btn_submit).performClick();
        // With the fields complete, the signature is the next thing required, for both submit and
        // save.
        assertEquals("请进行个性签名", AppDriver.lastToast());
        apply.findViewById(R.id.btn_save).performClick();
        assertEquals("请进行个性签名", AppDriver.lastToast());
        // Leaves time for any request that was started, so the identity check below would catch
        // it.
        AppDriver.waitFor(() -> true);
        // An identity check: it holds only while lastForm still returns the object read before the
        // taps, that is, no new saveNoteApply form arrived.
        assertTrue(stub.lastForm("activity/saveNoteApply") == before);
        assertFalse(apply.isFinishing());
    }

    @Test
    public void savedReportReopensWithItsFieldsAndSignatureAndIsSubmittedWithoutSigningAgain() throws Exception {
        // Same member as the validation test; the unit name below keeps this test's record apart.
        OnlineDealActivity deal = onlineAffairs(fullLogin("13800000007"));
        affairsTab(deal, 1);
        deal.findViewById(R.id.btn_confirm).performClick();
        ApplyActivity apply = AppDriver.next();
        fillPartTime(apply, "街道老年协会");
        sign(apply);
        // Save closes the form like submit does, but the record stays open for editing.
        apply.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(apply::isFinishing));
        List<JsonObject> mine = applications("m7");
        JsonObject saved = mine.get(mine.size() - 1);
        // Status 10 marks a saved report; the signature address is kept to compare after the
        // resubmit.
        assertEquals("10", saved.get("status").getAsString());
        String signature = saved.get("signAppend").getAsString();

        assertTrue(AppDriver.waitFor(() -> texts(deal, R.id.recycler_view, R.id.text_view3).contains("兼职单位:街道老年协会")));
        // The row position is read once and reused, which holds only while the list keeps its
        // order across the reload below.
        int position = position(deal, R.id.recycler_view, R.id.text_view3, "兼职单位:街道老年协会");
        assertEquals("待提交", ((TextView) row(deal, R.id.recycler_view, position).findViewById(R.id.tv_status)).getText().toString());
        row(deal, R.id.recycler_view, position).performClick();
        ApplyActivity again = AppDriver.next();
        // The reopened form is filled from the server, so the test waits for the unit to appear.
        assertTrue(AppDriver.waitFor(() -> text(again, R.id.tv_part_time_department_value).equals("街道老年协会")));
        assertEquals("30", text(again, R.id.tv_part_days_date_value));
        // Submitted without signing again: the stored signature counts.
        again.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.waitFor(again::isFinishing));
        // The resubmit carries the saved record's id, so the server updates that record instead of
        // adding one.
        assertEquals(saved.get("id").getAsString(), stub.lastForm("activity/saveNoteApply").get("id"));
        // saved is the stub's own object, so its status shows the server's update to 20.
        assertEquals("20", saved.get("status").getAsString());
        assertEquals(signature, saved.get("signAppend").getAsString());
        // The same row now shows 已提交 once the list reloads after the submit.
        assertTrue(AppDriver.waitFor(() -> "已提交".equals(((TextView) row(deal, R.id.recycler_view, position).findViewById(R.id.tv_status)).getText().toString())));
    }

    // ---------------------------------------------------------------- 6. my applications

    @Test
    public void myApplicationsListBothKindsAndOpenADecidedReportInThePreview() throws Exception {
        // My applications opens on the going-abroad list.
        MyApplyActivity my = myApplications(fullLogin("13800000001"));
        assertTrue(AppDriver.waitFor(() -> rows(my, R.id.recycler_view_goabroad) >= 4));
        assertTrue(texts(my, R.id.recycler_view_goabroad, R.id.tv_placeToGo).contains("拟前往国家（地区）：日本"));

        // The part-time radio button swaps the visible list, which is why the wait below also
        // checks visibility.
        my.findViewById(R.id.rb_part_time_apply).performClick();
        assertTrue(AppDriver.waitFor(() -> my.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE
                && texts(my, R.id.recycler_view, R.id.text_view3).contains("兼职单位:市老年书画研究会")));
        row(my, R.id.recycler_view, position(my, R.id.recycler_view, R.id.text_view3, "兼职单位:市老年书画研究会")).performClick();
        PreviewActivity preview = AppDriver.next();
        // A decided report opens the preview, whose text starts with the department.
        assertTrue(AppDriver.waitFor(() -> text(preview, R.id.tv_content).startsWith("市文化局、")));
        assertEquals("兼职履职情况报告", text(preview, R.id.tv_title));
    }

    @Test
    public void deletedApplicationIsGoneFromTheServerAndTheList() throws Exception {
        // A saved going-abroad application of m8's (the going-abroad form is another part's job).
        JsonObject saved = null;
        for (JsonElement e : stub.state().getAsJsonArray("applications")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("ap-4")) {
                saved = e.getAsJsonObject().deepCopy();
            }
        }
        // nanoTime makes the id unique, so repeated runs against the same state do not clash.
        String id = "ap-svc-" + System.nanoTime();
        saved.addProperty("id", id);
        saved.addProperty("memberId", "m8");
        // region holds the destination, shown as the row's 拟前往国家（地区） text.
        saved.addProperty("region", "越南");
        stub.state().getAsJsonArray("applications").add(saved);

        MyApplyActivity my = myApplications(fullLogin("13800000008"));
        assertTrue(AppDriver.waitFor(() -> texts(my, R.id.recycler_view_goabroad, R.id.tv_placeToGo).contains("拟前往国家（地区）：越南")));
        // The count is taken before deleting, so other rows of m8 do not matter.
        int count = rows(my, R.id.recycler_view_goabroad);
        row(my, R.id.recycler_view_goabroad, position(my, R.id.recycler_view_goabroad, R.id.tv_placeToGo, "拟前往国家（地区）：越南")).findViewById(R.id.iv_delete).performClick();
        // Deleting asks for confirmation first, and the request goes out only after 确定.
        tapInDialog("确定");
        assertTrue(AppDriver.waitFor(() -> rows(my, R.id.recycler_view_goabroad) == count - 1));
        assertFalse(texts(my, R.id.recycler_view_goabroad, R.id.tv_placeToGo).contains("拟前往国家（地区）：越南"));
        // The record must be gone from the server too, not only from the list.
        for (JsonObject a : applications("m8")) {
            assertFalse(a.get("id").getAsString().equals(id));
        }
    }

    @Test
    public void myApplicationsPageByTenLoadMoreAndRefreshFromPageOne() throws Exception {
        // ap-5 is the template; it is only read here, and each report below is a copy of it.
        JsonObject sample = null;
        for (JsonElement e : stub.state().getAsJsonArray("applications")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("ap-5")) {
                sample = e.getAsJsonObject();
            }
        }
        // 12 reports make one full page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            JsonObject report = sample.deepCopy();
            // Index plus nanoTime keeps each id unique within the loop and across runs.
            report.addProperty("id", "ap-svc-" + i + "-" + System.nanoTime());
            report.addProperty("memberId", "m23");
            report.addProperty("region", "兼职单位" + i);
            stub.state().getAsJsonArray("applications").add(report);
        }
        MyApplyActivity my = myApplications(fullLogin("13800000023"));
        my.findViewById(R.id.rb_part_time_apply).performClick();
        assertTrue(AppDriver.waitFor(() -> rows(my, R.id.recycler_view) == 10));
        // Loading more asks for page 2, which brings the rows to 12.
        loadMore(my, R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> rows(my, R.id.recycler_view) == 12));
        assertEquals("2", stub.lastForm("activity/noteApplyList").get("pageNo"));
        // The last page is shown: no further request.
        Map<String, String> last = stub.lastForm("activity/noteApplyList");
        loadMore(my, R.id.recycler_view);
        // Page 2 was short, so the list knows it has reached its end and does not ask again.
        assertTrue(stub.lastForm("activity/noteApplyList") == last);

        // Pull to refresh works only from the top of the list, so it scrolls there first.
        list(my, R.id.recycler_view).scrollToPosition(0);
        AppDriver.waitFor(() -> true);
        // A positive dy drags down, which refreshes from page 1 and drops back to 10 rows.
        drag(my.findViewById(R.id.refresh_layout), 400);
        assertTrue(AppDriver.waitFor(() -> rows(my, R.id.recycler_view) == 10));
        assertEquals("1", stub.lastForm("activity/noteApplyList").get("pageNo"));
        // Row 0 shows the twelfth copy, the last one added, so the list puts the newest report
        // first.
        assertEquals("兼职单位:兼职单位12", ((TextView) row(my, R.id.recycler_view, 0).findViewById(R.id.text_view3)).getText().toString());
    }
}
