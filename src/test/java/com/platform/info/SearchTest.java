/*
 * Tests Home's search under Robolectric, always starting from a full login. They drive the search
 * screen through its hot words, history tags and keyword field, then through its result tabs, each
 * backed by an FgSearch page. The checks cover the rows shown, the screens opened and the last
 * form the app sent to activity/globalSearch. Static helpers find fragments, wait for pages the
 * pager creates lazily, tap tabs by title and collect the titles of laid-out rows. A @Before
 * method replaces the default EventBus so that screens left over from earlier tests stop receiving
 * events.
 */
package com.platform.info;

import static com.platform.info.AppDriver.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.info.entity.DoctorGuide;
import com.platform.info.ui.doctorguide.DoctorGuideActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.ui.pensionservice.PensionServiceActivity;
import com.platform.info.ui.search.SearchActivity;
import com.platform.info.ui.search.fragment.FgSearch;
import com.platform.info.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Search, from Home, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * A fresh process for each test: screens of earlier tests (never destroyed under Robolectric) stay
     * registered on the old default EventBus and would answer this test's events.
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        // defaultInstance is private, so reflection is needed. Setting it to null makes the next
        // EventBus.getDefault() build a new bus that has no earlier subscribers.
        java.lang.reflect.Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Looks only at the support manager's top-level fragments and returns the first one of that
     * type, or null when there is none.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Logs in by phone, then fully (password and the code the server sent) as the Me tab asks; returns Home. */
    static HomeActivity fullLogin(String phone, String password) throws Exception {
        // Logs in by phone first. Index 4 of the tab bar then asks for the full login screen.
        HomeActivity home = AppDriver.login(phone);
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(4).performClick();
        LoginActivity login = AppDriver.next();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_initial_password)).setText(password);
        // The code held before sending is recorded, so the wait below accepts only a newly issued
        // code.
        String before = AppDriver.backend().verificationCode(phone);
        login.findViewById(R.id.tv_send_verification_code).performClick();
        // A one-element array, because a lambda can only capture effectively final locals.
        String[] code = new String[1];
        AppDriver.waitFor(() -> {
            // server() is used here because it rethrows backend()'s IOException as an unchecked
            // exception.
            code[0] = server().verificationCode(phone);
            return code[0] != null && !code[0].equals(before);
        });
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(code[0]);
        login.findViewById(R.id.btn_confirm).performClick();
        return AppDriver.next();
    }

    /**
     * Wraps the checked IOException from AppDriver.backend() in an IllegalStateException.
     */
    static stubserver.StubServer server() {
        try {
            return AppDriver.backend();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The form of the last request to that path. */
    static java.util.Map<String, String> form(String path) {
        return server().lastForm(path);
    }

    /** The next activity the app asked for, without creating it. */
    static Intent started() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue without creating the
        // activity, so one intent is consumed per call.
        AppDriver.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Scrolls the list to its last row, as far as it goes. */
    static void toBottom(RecyclerView list) {
        // Waits until rows are laid out, since scrolling an empty list does nothing.
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Done only when the list cannot scroll further down and its last laid-out child is the
        // adapter's last item. The list has then really reached its end.
        AppDriver.waitFor(() -> list.getChildCount() > 0 && !list.canScrollVertically(1)
                && list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)) == list.getAdapter().getItemCount() - 1);
        AppDriver.settle(500);
    }

    /** Home's search entry, for a fully logged-in member. */
    static SearchActivity openSearch(HomeActivity home) throws Exception {
        fragment(home, HomeFragment.class).getView().findViewById(R.id.iv_search).performClick();
        return AppDriver.next();
    }

    static void search(SearchActivity search, String keyword) {
        AppDriver.search(search.findViewById(R.id.et_search), keyword);
    }

    /** The result page of that tab title, once the pager has made it. */
    static FgSearch page(SearchActivity search, String title) {
        // The pager creates pages lazily. The loop keeps the last fragment whose "type" argument
        // matches the title and whose view exists, and waits until there is one.
        FgSearch[] page = new FgSearch[1];
        AppDriver.waitFor(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (f instanceof FgSearch && title.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    page[0] = (FgSearch) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Taps the tab of that title in the tab strip. */
    static void tapTab(SearchActivity search, String title) {
        // Child 0 of the tabs view is the strip that holds one TextView per tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) search.findViewById(R.id.tabs)).getChildAt(0);
        // Every tab whose text equals the title is clicked, not just the first.
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((TextView) strip.getChildAt(i)).getText().toString().equals(title)) {
                strip.getChildAt(i).performClick();
            }
        }
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Reads only the children laid out now, not the whole adapter. A row without tv_title gives
     * "", so each index still matches its child.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            titles.add(title == null ? "" : title.getText().toString());
        }
        return titles;
    }

    @Test
    public void memberSearchesFromHomeAndOpensAResult() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        SearchActivity search = openSearch(home);
        RecyclerView hot = search.findViewById(R.id.rl_hot);
        // Five hot words are expected; the second one is used next.
        assertTrue(AppDriver.waitFor(() -> hot.getChildCount() == 5));
        assertEquals("书画笔会", ((TextView) hot.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // A hot word searches at once, shows its results on a fresh install and goes into the history.
        hot.getChildAt(1).performClick();
        RecyclerView first = list(page(search, "综合"));
        assertTrue(AppDriver.waitFor(() -> titles(first).contains("“喜迎国庆”书画笔会报名")));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tabs).getVisibility());
        // The cancel control finishes the search screen.
        search.findViewById(R.id.tv_cancal).performClick();
        assertTrue(search.isFinishing());

        // Next time the history offers it; its results fill the first tab.
        search = openSearch(home);
        ViewGroup history = search.findViewById(R.id.flow_history);
        assertEquals("书画笔会", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        RecyclerView all = list(page(search, "综合"));
        assertTrue(AppDriver.waitFor(() -> titles(all).contains("“喜迎国庆”书画笔会报名")));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tabs).getVisibility());

        // The index in titles matches the child index, which is what lets this pick the child.
        all.getChildAt(titles(all).indexOf("“喜迎国庆”书画笔会报名")).performClick();
        InfoDetailActivity detail = AppDriver.next();
        // The detail screen receives the article's id as an extra.
        assertEquals("a6", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void aTabSearchesOnlyItsOwnType() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        SPUtils.addSearchHistory(home, "earlier"); // a member who has searched before
        SearchActivity search = openSearch(home);
        search(search, "健康");
        RecyclerView all = list(page(search, "综合"));
        assertTrue(AppDriver.waitFor(() -> all.getAdapter().getItemCount() > 1));

        tapTab(search, "通知公告");
        RecyclerView notices = list(page(search, "通知公告"));
        assertTrue(AppDriver.waitFor(() -> notices.getAdapter().getItemCount() > 0));
        // Switching to the tab sends its own firstType, together with the same keyword.
        assertEquals("2", form("activity/globalSearch").get("firstType"));
        assertEquals("健康", form("activity/globalSearch").get("info"));
        assertTrue(notices.getAdapter().getItemCount() < all.getAdapter().getItemCount());
        assertTrue(titles(notices).contains("关于开展2024年度离退休干部健康体检的通知"));
        // Every row of the notices page uses the same view type, 2.
        for (int i = 0; i < notices.getAdapter().getItemCount(); i++) {
            assertEquals(2, notices.getAdapter().getItemViewType(i));
        }
        // A type without hits says so on its page; 综合 keeps its results.
        tapTab(search, "金税党建");
        FgSearch party = page(search, "金税党建");
        // The wait ensures the 金税党建 tab's own request has been sent before its empty page is
        // checked.
        assertTrue(AppDriver.waitFor(() -> "4".equals(form("activity/globalSearch").get("firstType"))));
        assertTrue(AppDriver.waitFor(() -> party.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE));
        // An empty page shows the no-data view and has zero items.
        assertEquals(0, list(party).getAdapter().getItemCount());
        assertTrue(all.getAdapter().getItemCount() > notices.getAdapter().getItemCount());
    }

    @Test
    public void doctorsAndServicesOpenTheirOwnScreens() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        SPUtils.addSearchHistory(home, "earlier"); // a member who has searched before
        SearchActivity search = openSearch(home);
        search(search, "中心");
        tapTab(search, "就医指南");
        RecyclerView doctors = list(page(search, "就医指南"));
        assertTrue(AppDriver.waitFor(() -> doctors.getChildCount() > 0));
        doctors.getChildAt(0).performClick();
        Intent doctor = started();
        assertEquals(DoctorGuideActivity.class.getName(), doctor.getComponent().getClassName());
        // A doctor row opens its screen with the row's ListBean; the id prefix shows it is a
        // doctor entry.
        assertTrue(((DoctorGuide.ListBean) doctor.getParcelableExtra("doctorGuide")).getId().startsWith("doc-"));

        tapTab(search, "养老服务");
        RecyclerView services = list(page(search, "养老服务"));
        assertTrue(AppDriver.waitFor(() -> services.getChildCount() > 0));
        services.getChildAt(0).performClick();
        Intent service = started();
        assertEquals(PensionServiceActivity.class.getName(), service.getComponent().getClassName());
        // Services use the same parcel class, with their own id prefix.
        assertTrue(((DoctorGuide.ListBean) service.getParcelableExtra("doctorGuide")).getId().startsWith("sp-"));
    }

    @Test
    public void aSearchThatFindsNothingSaysSoInPlaceOfTheTabs() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        SearchActivity search = openSearch(home);
        search(search, "无此内容");
        TextView none = search.findViewById(R.id.tv_no_data);
        assertTrue(AppDriver.waitFor(() -> none.getVisibility() == View.VISIBLE));
        // The no-results text repeats the keyword inside quotes.
        assertEquals("抱歉，没有找到与 “无此内容” 相关的内容\n请换个关键词试试", none.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.tabs).getVisibility());
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        SearchActivity search = openSearch(home);
        // The form of the last request before the empty search is captured.
        java.util.Map<String, String> before = form("activity/globalSearch");
        search(search, "");
        assertEquals("请输入搜索内容！", AppDriver.lastToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.lay_history).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lay_search).getVisibility());
        AppDriver.settle(1000);
        // Compared by reference: passing means the last recorded form is still the very map
        // captured before, so no new request was recorded.
        assertTrue(form("activity/globalSearch") == before);
        // A refused keyword is not saved to the history.
        assertTrue(SPUtils.getSearchHistory(search).isEmpty());
    }

    @Test
    public void theHistoryKeepsAWordThatEndsAnEarlierOneAndShowsTheNewest() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        // A member who has searched 中心医院 and thirty other words before.
        SPUtils.addSearchHistory(home, "中心医院");
        // With these thirty, the history holds thirty-one words before the new search.
        for (int i = 1; i <= 30; i++) {
            SPUtils.addSearchHistory(home, "旧词" + i);
        }
        SearchActivity search = openSearch(home);
        search(search, "医院");
        RecyclerView all = list(page(search, "综合"));
        assertTrue(AppDriver.waitFor(() -> all.getAdapter().getItemCount() > 0));
        search.findViewById(R.id.tv_cancal).performClick();

        // Next time the history offers 医院 as its newest tag, of the thirty it shows.
        ViewGroup history = openSearch(home).findViewById(R.id.flow_history);
        // The history shows at most thirty tags, even though more were saved.
        assertEquals(30, history.getChildCount());
        // The newest word comes last. 医院 is added although it is the end of the stored 中心医院.
        assertEquals("医院", ((TextView) history.getChildAt(29)).getText().toString());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAtTheEnd() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        SPUtils.addSearchHistory(home, "earlier"); // a member who has searched before
        SearchActivity search = openSearch(home);
        search(search, "医院");
        FgSearch first = page(search, "综合");
        RecyclerView all = list(first);
        View refresh = first.getView().findViewById(R.id.refresh_layout);
        // The first page holds ten results.
        assertTrue(AppDriver.waitFor(() -> all.getAdapter().getItemCount() == 10));

        toBottom(all);
        pullUp(refresh);
        // The second page adds three, for thirteen in all.
        assertTrue(AppDriver.waitFor(() -> all.getAdapter().getItemCount() == 13));
        assertEquals("2", form("activity/globalSearch").get("pageNo"));

        // Past the last page nothing is added, and the next pull asks for that page again.
        for (int pull = 0; pull < 2; pull++) {
            // Captured so the wait can tell when a newer request has been recorded.
            java.util.Map<String, String> before = form("activity/globalSearch");
            toBottom(all);
            pullUp(refresh);
            // A reference comparison: the wait ends once a different form object has been
            // recorded.
            assertTrue(AppDriver.waitFor(() -> form("activity/globalSearch") != before));
            // Past the end, each pull asks for page 3 again instead of moving on.
            assertEquals("3", form("activity/globalSearch").get("pageNo"));
            AppDriver.settle(1000);
            // The empty page adds nothing, so the count stays at thirteen on both pulls.
            assertEquals(13, all.getAdapter().getItemCount());
        }
    }
}

