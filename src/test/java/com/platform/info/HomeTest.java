/*
 * Exercises Home's banner, marquee, latest-article list, entries and unread badge, plus the
 * article list screens by type, checking screens against the backend's JSON state and against the
 * last form it recorded per endpoint. The static helpers are shared with ArticleTest: home and
 * fullLogin log in and wait for Home's list, row and tapRow scroll a list to find a title, and
 * article looks an article up by id. A new request is detected when lastForm returns a different
 * map object than before. Tests that add to the backend's state remove the addition in a finally
 * block, so later tests in the same process see the seed unchanged.
 */
package com.platform.info;

import static com.platform.info.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.platform.info.base.rv.adapter.BaseAdapter;
import com.platform.info.ui.addressbook.AddressBookActivity;
import com.platform.info.ui.branch.BranchDetailActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.ui.infolist.InfoListActivity;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.ui.message.MessageActivity;
import com.platform.info.ui.onlinedeal.OnlineDealActivity;
import com.platform.info.ui.pensionthrough.PensionThroughActivity;
import com.platform.info.ui.search.SearchActivity;
import com.platform.info.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The Home tab and the article lists by type, from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    // ---------------------------------------------------------------- helpers (ArticleTest uses them too)

    static HomeFragment homeTab(HomeActivity home) {
        // Returns the first HomeFragment the manager holds, or null; callers use the result
        // without a null check.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        return null;
    }

    /** Home after a login by phone, with its latest articles shown. */
    static HomeFragment home(String phone) throws Exception {
        HomeFragment tab = homeTab(AppDriver.login(phone));
        // The header counts as an adapter item, so more than 1 means at least one article has
        // arrived; the first test below shows 11 items for ten articles.
        assertTrue(AppDriver.waitFor(() -> list(tab.getView()).getAdapter().getItemCount() > 1));
        return tab;
    }

    /**
     * Logs in in full, as a member does: a phone login, then an entry behind the login check opens the
     * full login screen (phone, password and the code the server sends), which opens Home again.
     */
    static HomeFragment fullLogin(String phone, String password) throws Exception {
        HomeFragment tab = home(phone);
        // The search icon is behind the login check, so tapping it leads into the full login; the
        // HomeFragment returned belongs to the Home activity that AppDriver.fullLogin returns, not
        // to the phone-only one.
        HomeFragment full = homeTab(AppDriver.fullLogin(tab.getView().findViewById(R.id.iv_search), phone, password));
        assertTrue(AppDriver.waitFor(() -> list(full.getView()).getAdapter().getItemCount() > 1));
        return full;
    }

    /** An entry of Home's header (the list scrolled back to the top). */
    static View entry(HomeFragment home, int id) {
        // Header views exist as children only while laid out, so the list is scrolled to the top
        // and polled until the id is found.
        list(home.getView()).scrollToPosition(0);
        AppDriver.waitFor(() -> home.getView().findViewById(id) != null);
        return home.getView().findViewById(id);
    }

    /** The stand-in backend of this process. */
    static StubServer stub() {
        // AppDriver.backend() declares IOException; it is rethrown unchecked so this helper can be
        // called inside the waitFor lambdas.
        try {
            return AppDriver.backend();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    /** The texts of the view id in the list's rows on screen, in order. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without that id, such as the header, are skipped rather than failing, unlike
            // the rows helper in ContactsTest.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row whose view id shows that text, scrolled onto the screen (the list's header aside), or null. */
    static View row(RecyclerView list, int id, String text) {
        // The header is excluded only when the adapter is a BaseAdapter, so a banner title in the
        // header cannot be matched as a list row.
        View header = list.getAdapter() instanceof BaseAdapter ? ((BaseAdapter<?>) list.getAdapter()).getHeaderView() : null;
        list.scrollToPosition(0);
        // A condition that always holds is used only to hand control to AppDriver between the
        // scroll and the reading of the children.
        AppDriver.waitFor(() -> true);
        // At most 30 tries, each scrolling half the list's height; for example, with an 800 px
        // list each try moves 400 px. The loop stops early at the bottom, and null means the text
        // never appeared.
        for (int tries = 0; tries < 30; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (list.getChildAt(i) != header && view != null && view.getText().toString().equals(text)) {
                    return list.getChildAt(i);
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            // Math.max keeps the step at least 1 px when the list's height is still 0, so each try
            // moves.
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            AppDriver.waitFor(() -> true);
        }
        return null;
    }

    /** Taps the row whose view id shows that text. */
    static void tapRow(RecyclerView list, int id, String text) {
        View row = row(list, id, text);
        if (row == null) {
            throw new AssertionError("no row " + text + " in " + texts(list, id));
        }
        row.performClick();
    }

    static JsonObject article(String id) {
        // Searches the backend's articles array by id and fails with AssertionError when none
        // matches.
        for (com.google.gson.JsonElement e : stub().state().getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no article " + id);
    }

    // ---------------------------------------------------------------- job 1: the Home tab

    @Test
    public void homeShowsBannerMarqueeAndLatestArticlesFromTheServer() throws Exception {
        HomeFragment tab = home("13800000001");
        View root = tab.getView();
        // The banner of the seed's bannerIds, first page first, numbered 1/3.
        View banner = root.findViewById(R.id.convenient_banner);
        assertEquals("深入学习贯彻党的二十大精神", ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());
        // The banner's counter is page over page count, so 1/3 means the first of three pages is
        // shown.
        assertEquals("1/3", ((TextView) banner.findViewById(R.id.tv_num)).getText().toString());
        // The marquee runs the latest notices (the top one first).
        ViewGroup marquee = root.findViewById(R.id.marqueeView);
        assertEquals(5, marquee.getChildCount());
        assertEquals("关于开展2024年度离退休干部健康体检的通知", ((TextView) marquee.getChildAt(0)).getText().toString());
        // Ten latest articles under the header, the top one first.
        assertEquals(11, list(root).getAdapter().getItemCount());
        assertTrue(texts(list(root), R.id.tv_title).contains("关于开展2024年度离退休干部健康体检的通知"));
    }

    @Test
    public void pullingDownReloadsTheLatestArticles() throws Exception {
        HomeFragment tab = home("13800000001");
        // The form is captured before the pull so that a change in identity later proves a new
        // homeList request was sent.
        Map<String, String> before = stub().lastForm("activity/homeList");
        // deepCopy keeps the seed article unchanged while the copy gets its own id, title and a
        // later publish date, so that it counts among the latest.
        JsonObject news = article("w12").deepCopy();
        news.addProperty("id", "w-home-new");
        news.addProperty("title", "刚刚发布的工作动态");
        news.addProperty("publishDate", "2099-01-01 00:00:00");
        stub().state().getAsJsonArray("articles").add(news);
        try {
            // Dragging the refresh layout down by 400 px is the pull that triggers the reload.
            AppDriver.drag(tab.getView().findViewById(R.id.refresh_layout), 0, 400);
            assertTrue(AppDriver.waitFor(() -> stub().lastForm("activity/homeList") != before));
            assertTrue(AppDriver.waitFor(() -> row(list(tab.getView()), R.id.tv_title, "刚刚发布的工作动态") != null));
            // The count stays 11 after the new article appears, since the reload replaces the ten
            // latest rather than appending.
            assertEquals(11, list(tab.getView()).getAdapter().getItemCount());
        } finally {
            // remove relies on JsonElement equality to drop the added article, so the next test
            // sees the seed's articles.
            stub().state().getAsJsonArray("articles").remove(news);
        }
    }

    @Test
    public void entriesAndMarqueeOpenTheirScreensAndThoseBehindTheLoginCheckAskForAFullLogin() throws Exception {
        // A member logged in by phone only: work news opens, notices ask for the full login.
        HomeFragment tab = home("13800000001");
        tab.getView().findViewById(R.id.tv_work_trend).performClick();
        InfoListActivity list = AppDriver.next();
        assertEquals("工作动态", ((TextView) list.findViewById(R.id.tv_toolbar_title)).getText().toString());
        tab.getView().findViewById(R.id.tv_notification).performClick();
        LoginActivity login = AppDriver.next();
        // The initial-password field being visible marks the full-login form rather than the
        // phone-only one.
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_initial_password).getVisibility());
        login.finish();

        // Logged in in full, the same entries, search and messages open.
        HomeFragment full = fullLogin("13800000001", "123456");
        full.getView().findViewById(R.id.tv_notification).performClick();
        InfoListActivity notices = AppDriver.next();
        assertEquals("通知公告", ((TextView) notices.findViewById(R.id.tv_toolbar_title)).getText().toString());
        full.getView().findViewById(R.id.tv_experience_exchange).performClick();
        InfoListActivity experience = AppDriver.next();
        assertEquals("经验交流", ((TextView) experience.findViewById(R.id.tv_toolbar_title)).getText().toString());
        full.getView().findViewById(R.id.tv_online_deal).performClick();
        assertTrue(AppDriver.next() instanceof OnlineDealActivity);
        full.getView().findViewById(R.id.tv_pension_through).performClick();
        assertTrue(AppDriver.next() instanceof PensionThroughActivity);
        full.getView().findViewById(R.id.iv_search).performClick();
        assertTrue(AppDriver.next() instanceof SearchActivity);
        full.getView().findViewById(R.id.iv_inform).performClick();
        assertTrue(AppDriver.next() instanceof MessageActivity);
        // The marquee's notice opens the notice at the same position.
        ViewGroup marquee = (ViewGroup) entry(full, R.id.marqueeView);
        marquee.getChildAt(1).performClick();
        InfoDetailActivity notice = AppDriver.next();
        assertNotNull(notice);
        // The notice opened is looked up by its id extra, and its title must equal the marquee
        // text at the same position.
        JsonObject second = article(notice.getIntent().getStringExtra("id"));
        assertEquals(((TextView) marquee.getChildAt(1)).getText().toString(), second.get("title").getAsString());
    }

    @Test
    public void theBadgeShowsOnlyWhileTheMemberHasUnreadMessages() throws Exception {
        // Captured before logging in, so the identity check below proves that this login asked for
        // the unread count.
        Map<String, String> asked = stub().lastForm("common/systemMessageUnRead");
        HomeFragment none = home("13800000004");
        View badge = none.getView().findViewById(R.id.iv_message_unread);
        assertTrue(AppDriver.waitFor(() -> stub().lastForm("common/systemMessageUnRead") != asked));
        // The wait only proves the request was made; the settle lets the response be applied
        // before the badge is checked.
        settle(500);
        // Either GONE or INVISIBLE passes; only VISIBLE fails.
        assertTrue(badge.getVisibility() != View.VISIBLE);

        JsonObject message = new JsonObject();
        message.addProperty("id", "sm-home-badge");
        message.addProperty("userId", "m4");
        // isRead "0" marks the message as unread for userId m4.
        message.addProperty("isRead", "0");
        message.addProperty("title", "体检通知");
        message.addProperty("content", "请按时参加体检");
        message.addProperty("createDate", "2024-05-21 09:00:00");
        stub().state().getAsJsonArray("systemMessages").add(message);
        try {
            // A second login builds a new Home, which asks for the unread count again and now
            // finds the added message.
            HomeFragment some = home("13800000004");
            assertTrue(AppDriver.waitFor(() -> some.getView().findViewById(R.id.iv_message_unread).getVisibility() == View.VISIBLE));
        } finally {
            stub().state().getAsJsonArray("systemMessages").remove(message);
        }
    }

    @Test
    public void latestArticlesAndBannerOpenTheArticleUnlessItsTypeNeedsAFullLogin() throws Exception {
        HomeFragment tab = home("13800000001");
        // A flag-study article (type 1) opens for a phone login.
        tapRow(list(tab.getView()), R.id.tv_title, "深入学习贯彻党的二十大精神");
        InfoDetailActivity detail = AppDriver.next();
        assertEquals("a1", detail.getIntent().getStringExtra("id"));
        // A notice (type 2) asks for the full login instead.
        tapRow(list(tab.getView()), R.id.tv_title, "关于开展2024年度离退休干部健康体检的通知");
        // A type-2 article opens the login screen rather than the detail screen.
        assertTrue(AppDriver.next() instanceof LoginActivity);
        // The banner's page opens its own article.
        entry(tab, R.id.convenient_banner).findViewById(R.id.image_view).performClick();
        assertEquals("a1", AppDriver.next().getIntent().getStringExtra("id"));
    }

    // ---------------------------------------------------------------- job 2: article lists by type

    @Test
    public void workNewsListsItsCategoriesAndPagesToTheLastPage() throws Exception {
        HomeFragment tab = home("13800000001");
        tab.getView().findViewById(R.id.tv_work_trend).performClick();
        InfoListActivity screen = AppDriver.next();
        RecyclerView tabs = screen.findViewById(R.id.recycler_view1);
        RecyclerView rows = list(screen.getWindow().getDecorView());
        // Unlike Home's list, this list has no header item, so ten items are exactly the first
        // page.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 10));
        assertEquals(List.of("工作动态", "基层动态"), texts(tabs, R.id.cb_option));
        // The work-news screen requests its articles with firstType "6".
        assertEquals("6", stub().lastForm("activity/articleList").get("firstType"));

        // Scrolling to the end loads page 2 (the 11th article), then nothing more.
        rows.scrollBy(0, 100000);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 11));
        assertEquals("2", stub().lastForm("activity/articleList").get("pageNo"));
        // The second page added only one article, so a further scroll to the end must send no
        // request; assertSame checks that the recorded form is still the same object.
        Map<String, String> last = stub().lastForm("activity/articleList");
        settle(300);
        rows.scrollBy(0, 100000);
        settle(800);
        assertSame(last, stub().lastForm("activity/articleList"));
        assertEquals(11, rows.getAdapter().getItemCount());

        // A search from there starts again from page 1 and shows only the matching rows; clearing it
        // brings the first page back.
        AppDriver.search(screen.findViewById(R.id.et_search), "总结");
        // The search sends a new request, which must restart at page 1.
        assertTrue(AppDriver.waitFor(() -> stub().lastForm("activity/articleList") != last));
        assertEquals("1", stub().lastForm("activity/articleList").get("pageNo"));
        assertTrue(AppDriver.waitFor(() -> texts(rows, R.id.tv_title).equals(List.of("四月份工作总结"))));
        screen.findViewById(R.id.iv_clear).performClick();
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 10));
        AppDriver.pause(1000);

        // The second category lists its own article; pulling down starts again from page 1.
        tabs.getChildAt(1).performClick();
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals(List.of("金水区退休支部开展义诊服务"), texts(rows, R.id.tv_title));
        AppDriver.drag(screen.findViewById(R.id.refresh_layout), 0, 400);
        // Both parts must hold: a request newer than the page-2 one, and one asking for page 1, as
        // a pull resets paging.
        assertTrue(AppDriver.waitFor(() -> stub().lastForm("activity/articleList") != last
                && "1".equals(stub().lastForm("activity/articleList").get("pageNo"))));
    }

    @Test
    public void partyPositionsShowBranchesAndOpenBranchDetailAndTheAddressBook() throws Exception {
        // Uses a different member's credentials for the full login.
        HomeFragment full = fullLogin("13800000002", "654321");
        full.getView().findViewById(R.id.tv_party_positions).performClick();
        InfoListActivity screen = AppDriver.next();
        RecyclerView tabs = screen.findViewById(R.id.recycler_view1);
        RecyclerView rows = list(screen.getWindow().getDecorView());
        // The first category's articles, then the others can be chosen.
        assertTrue(AppDriver.waitFor(() -> texts(rows, R.id.tv_title).contains("离退休干部党支部开展主题党日活动")));
        assertEquals(List.of("党建要闻", "支部信息", "支部成员信息"), texts(tabs, R.id.cb_option));

        tabs.getChildAt(1).performClick();
        // The branch tab switches the rows to a layout with tv_branchname, and the backend serves
        // three branches.
        assertTrue(AppDriver.waitFor(() -> texts(rows, R.id.tv_branchname).size() == 3));
        tapRow(rows, R.id.tv_branchname, "离退休干部第二党支部");
        assertTrue(AppDriver.next() instanceof BranchDetailActivity);

        // The third tab opens the address book screen instead of switching the page.
        tabs.getChildAt(2).performClick();
        assertTrue(AppDriver.next() instanceof AddressBookActivity);
    }

    // ---------------------------------------------------------------- job 4: the web page

    @Test
    public void aJournalOpensItsPageInTheWebScreen() throws Exception {
        HomeFragment tab = home("13800000001");
        tab.getView().findViewById(R.id.tv_banner_online).performClick();
        InfoListActivity screen = AppDriver.next();
        RecyclerView tabs = screen.findViewById(R.id.recycler_view1);
        RecyclerView rows = list(screen.getWindow().getDecorView());
        assertTrue(AppDriver.waitFor(() -> texts(rows, R.id.tv_title).contains("深入学习贯彻党的二十大精神")));
        // The journals are under the third tab of the list opened from the online banner entry.
        tabs.getChildAt(2).performClick();
        assertTrue(AppDriver.waitFor(() -> texts(rows, R.id.tv_title).contains("《金秋》2024年第4期")));

        tapRow(rows, R.id.tv_title, "《金秋》2024年第5期");
        WebActivity web = AppDriver.next();
        // The expected URL is the backend's base URL plus the journal page path, compared with the
        // last URL the WebView shadow recorded.
        String url = stub().baseUrl() + "/pages/home/journal-5.html";
        assertEquals(url, Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
