/*
 * Exercises the Activities and Me tabs of HomeActivity and the screens reached from them (my
 * activities, elegant demeanour, collection and messages) against the StubServer reached through
 * SearchTest. Tests that need counts of their own first create a member with member() and seed
 * records with add(). Both helpers edit the server's JSON state while holding the server's lock,
 * and the test then logs in with the full login. Screens are reached by clicking tabs and entries.
 * After each click, started() or AppDriver.next() is read to check what opened, while row() and
 * rowAt() scroll RecyclerViews to find a row by its text.
 */
package com.platform.info;

import static com.platform.info.SearchTest.form;
import static com.platform.info.AppDriver.settle;
import static com.platform.info.AppDriver.pullUp;
import static com.platform.info.SearchTest.server;
import static com.platform.info.SearchTest.started;
import static com.platform.info.SearchTest.titles;
import static com.platform.info.SearchTest.toBottom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.platform.info.ui.activities.ActivitiesActivity;
import com.platform.info.ui.agedcollege.achievement.AchievementDetailActivity;
import com.platform.info.ui.agedcollege.linkdetail.LinkDetailActivity;
import com.platform.info.ui.agedcollege.specialcolumn.SpecialColumnListActivity;
import com.platform.info.ui.agedcollege.videoplay.VideoPlayActivity;
import com.platform.info.ui.collection.CollectionActivity;
import com.platform.info.ui.contribute.MyContributeActivity;
import com.platform.info.ui.elegantdemeanour.ElegantDemeanourActivity;
import com.platform.info.ui.feedback.FeedBackActivity;
import com.platform.info.ui.guestbook.GuestBookActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.ActivityFragment;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.ui.image.ImageActivity;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.ui.message.MessageActivity;
import com.platform.info.ui.myapply.MyApplyActivity;
import com.platform.info.ui.personalcenter.PersonalCenterActivity;
import com.platform.info.ui.setting.SettingActivity;
import com.platform.info.ui.signin.SignInActivity;
import com.platform.info.util.SPManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The Activities and Me tabs, elegant demeanour, collection and messages, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    // ---------------------------------------------------------------- helpers

    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        // Runs SearchTest's own before-each reset, so both test classes start from the same
        // event-bus state.
        new SearchTest().freshEventBus();
    }

    /** A member of these tests' own (m5's data under a new id, phone and name), so that no other test changes their counts. */
    static String member(String id, String phone, String name) {
        // If the phone is already listed, the method returns at once without adding a duplicate,
        // and the id and name passed are then ignored.
        StubServer server = server();
        // Holding the server's monitor keeps the check and the append together as one step for any
        // other code that also synchronizes on the server.
        synchronized (server) {
            JsonArray members = server.state().getAsJsonArray("members");
            for (JsonElement m : members) {
                if (m.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                    return phone;
                }
            }
            // A deep copy gives the new member every other field of m5, while the edits below
            // leave m5's own record untouched; if several records match, the last one is kept.
            JsonObject copy = null;
            for (JsonElement m : members) {
                if (m.getAsJsonObject().get("id").getAsString().equals("m5")) {
                    copy = m.getAsJsonObject().deepCopy();
                }
            }
            copy.addProperty("id", id);
            copy.addProperty("phone", phone);
            copy.addProperty("name", name);
            // Every member made here gets this password, which the tests then pass to fullLogin.
            copy.addProperty("password", "123456");
            // The photo path is derived from the id: m40 gives /media/avatar/m40.png, which the Me
            // tab test checks.
            copy.addProperty("photo", "/media/avatar/" + id + ".png");
            members.add(copy);
        }
        return phone;
    }

    /** Adds a record {key: value, ..} to one of the server's lists. */
    static JsonObject add(String list, String... pairs) {
        StubServer server = server();
        JsonObject record = new JsonObject();
        // pairs alternates key and value, and every value is stored as a string: add(list, "kind",
        // "collect", "id", "a2") appends {kind: collect, id: a2}.
        for (int i = 0; i < pairs.length; i += 2) {
            record.addProperty(pairs[i], pairs[i + 1]);
        }
        synchronized (server) {
            // getAsJsonArray returns the array held inside the state, so the server's next
            // response already includes the record.
            server.state().getAsJsonArray(list).add(record);
        }
        // The stored object itself is returned, so a caller's later edits reach the server.
        return record;
    }

    /**
     * Clicks the tab at that index in tab_segment and returns the fragment of that type; these
     * tests use 2 for Home, 3 for Activities and 4 for Me.
     */
    static <T extends Fragment> T tab(HomeActivity home, int index, Class<T> type) {
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(index).performClick();
        return SearchTest.fragment(home, type);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list;
    }

    /** The row at that adapter position, scrolled into view. */
    static View rowAt(RecyclerView list, int position) {
        // Scrolls first because only rows in view get a bound holder. If none binds before waitFor
        // gives up, the method returns null rather than failing.
        list.scrollToPosition(position);
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row of the list where a view with one of those ids shows that text (scrolling through the list), once it shows; or null. */
    static View row(RecyclerView list, String text, int... ids) {
        // A one-element array, because the lambda may only change a captured variable through its
        // contents.
        View[] found = new View[1];
        AppDriver.waitFor(() -> {
            // Each poll rescans from position 0, so a list that is still loading is searched again
            // on the next poll; the scan stops at the first match.
            for (int p = 0; p < list.getAdapter().getItemCount() && found[0] == null; p++) {
                View row = rowAt(list, p);
                for (int id : ids) {
                    TextView t = row == null ? null : row.findViewById(id);
                    // A view that is not shown does not count, so a title view hidden in one row
                    // layout never matches. Any of the given ids may hold the text.
                    if (t != null && t.isShown() && t.getText().toString().equals(text)) {
                        found[0] = row;
                    }
                }
            }
            return found[0] != null;
        });
        // Null when waitFor timed out without a match.
        return found[0];
    }

    // ---------------------------------------------------------------- Me tab

    @Test
    public void meTabShowsTheMembersDataAndOpensEachEntry() throws Exception {
        // Only this test uses m40, so its counts come from m5's copied data plus the records added
        // below.
        String phone = member("m40", "13800000040", "钱玉梅");
        // One collected article, one signed-up activity and one unread system message, expected
        // below as collection 1, activities 1 and unread 1.
        add("articleReactions", "kind", "collect", "id", "a2", "memberId", "m40", "time", "2024-06-01 08:00:00");
        add("articleReactions", "kind", "sign", "id", "a6", "memberId", "m40", "time", "2024-06-01 08:00:00");
        add("systemMessages", "id", "sm40-1", "userId", "m40", "type", "1", "title", "欢迎", "content", "欢迎使用", "createDate", "2024-06-01 08:00:00", "isRead", "0");

        HomeActivity home = SearchTest.fullLogin(phone, "123456");
        View me = tab(home, 4, MeFragment.class).getView();
        // The name and the collection count are polled because they arrive from the server; the
        // other counts are asserted only once these have shown.
        assertTrue(AppDriver.waitFor(() -> text(me, R.id.tv_username).equals("钱玉梅") && text(me, R.id.tv_collection_value).equals("1")));
        assertEquals("1", text(me, R.id.tv_activities_value));
        assertEquals("0", text(me, R.id.tv_manuscript_value));
        assertEquals("0", text(me, R.id.tv_application_value));
        assertEquals("1", text(me, R.id.tv_num1));
        assertTrue(SPManager.getHeadIcon().endsWith("/media/avatar/m40.png"));

        // entries and screens are parallel arrays: clicking entries[i] must start screens[i], for
        // example tv_message opens MessageActivity and tv_newcontact opens MQConversationActivity.
        int[] entries = {R.id.btn_sign_in, R.id.tv_activities, R.id.tv_application_value, R.id.tv_manuscript, R.id.tv_collection_value,
                R.id.tv_setting, R.id.tv_view_edit_profile, R.id.tv_feedback, R.id.tv_guestbook, R.id.tv_message, R.id.tv_newcontact};
        Class<?>[] screens = {SignInActivity.class, ActivitiesActivity.class, MyApplyActivity.class, MyContributeActivity.class,
                CollectionActivity.class, SettingActivity.class, PersonalCenterActivity.class, FeedBackActivity.class,
                GuestBookActivity.class, MessageActivity.class, MQConversationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            me.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        // This entry opens a dial intent rather than a screen, and its tel: URI is built from the
        // number shown in tv_server_tel.
        me.findViewById(R.id.tv_contact).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + text(me, R.id.tv_server_tel), dial.getData().toString());
    }

    @Test
    public void myActivitiesListTheActivitiesSignedUpFor() throws Exception {
        String phone = member("m41", "13800000041", "孙淑华");
        // a8's sign-up has the earlier time, and its row is expected at position 1 of two.
        add("articleReactions", "kind", "sign", "id", "a8", "memberId", "m41", "time", "2024-03-01 08:00:00");
        add("articleReactions", "kind", "sign", "id", "a6", "memberId", "m41", "time", "2024-06-01 08:00:00");

        HomeActivity home = SearchTest.fullLogin(phone, "123456");
        tab(home, 4, MeFragment.class).getView().findViewById(R.id.tv_activities).performClick();
        ActivitiesActivity mine = AppDriver.next();
        RecyclerView list = list(mine, R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(row(list, "“喜迎国庆”书画笔会报名", R.id.tv_title) != null);
        View earlier = row(list, "春季园艺讲座", R.id.tv_title);
        assertEquals(list.getChildAdapterPosition(earlier), 1);

        // The row click hands the activity's article id to InfoDetailActivity in the "id" extra.
        earlier.performClick();
        InfoDetailActivity detail = AppDriver.next();
        assertEquals("a8", detail.getIntent().getStringExtra("id"));
    }

    // ---------------------------------------------------------------- Activities tab

    @Test
    public void activitiesTabListsActivitiesByStateAndOpensThem() throws Exception {
        HomeActivity home = SearchTest.fullLogin("13800000001", "123456");
        View tab = tab(home, 3, ActivityFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        RecyclerView states = tab.findViewById(R.id.recycler_view1);
        // Not started, in progress, ended.
        assertTrue(AppDriver.waitFor(() -> titles(list).equals(List.of("重阳节登高健步行活动"))));
        assertEquals(3, states.getChildCount());

        states.getChildAt(1).performClick();
        assertTrue(AppDriver.waitFor(() -> titles(list).equals(List.of("“喜迎国庆”书画笔会报名"))));
        // Selecting state index 1 sends dateType 2 in the list request.
        assertEquals("2", form("activity/articleList").get("dateType"));
        states.getChildAt(2).performClick();
        assertTrue(AppDriver.waitFor(() -> titles(list).equals(List.of("春季园艺讲座"))));

        list.getChildAt(0).performClick();
        InfoDetailActivity detail = AppDriver.next();
        assertEquals("a8", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void activityOfTheThreePictureTypeHoldingOnePictureShowsItAlone() throws Exception {
        // The not-started activity (a7) as a three-picture row (listType 4) with a single picture.
        JsonObject a7 = null;
        // Scans the whole array and keeps the last record whose id is a7. The record is edited in
        // place in the server's state, so the finally block removes the added property for later
        // tests.
        for (JsonElement e : server().state().getAsJsonArray("articles")) {
            a7 = e.getAsJsonObject().get("id").getAsString().equals("a7") ? e.getAsJsonObject() : a7;
        }
        a7.addProperty("listType", "4");
        try {
            HomeActivity home = SearchTest.fullLogin("13800000001", "123456");
            RecyclerView list = tab(home, 3, ActivityFragment.class).getView().findViewById(R.id.recycler_view);
            assertTrue(AppDriver.waitFor(() -> titles(list).equals(List.of("重阳节登高健步行活动"))));
            // With only one picture, a three-picture row shows its first picture view and hides
            // the second.
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_multi1).getVisibility());
            assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_multi2).getVisibility());
        } finally {
            a7.remove("listType");
        }
    }

    @Test
    public void activitiesTabLoadMorePastTheEndKeepsTheRows() throws Exception {
        HomeActivity home = SearchTest.fullLogin("13800000001", "123456");
        View tab = tab(home, 3, ActivityFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // One child is expected because the default state holds a single activity.
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 1));

        for (int pull = 0; pull < 2; pull++) {
            // form returns the last form object received for the path, and the != below compares
            // identity: a new object means a new request arrived.
            java.util.Map<String, String> before = form("activity/articleList");
            pullUp(tab.findViewById(R.id.refresh_layout));
            assertTrue(AppDriver.waitFor(() -> form("activity/articleList") != before));
            // The empty page 2 leaves the page at 1, so the next pull asks for page 2 again.
            assertEquals("2", form("activity/articleList").get("pageNo"));
            // Gives the empty page time to be applied before checking that the single row remains.
            settle(1000);
            assertEquals(List.of("重阳节登高健步行活动"), titles(list));
        }
    }

    // ---------------------------------------------------------------- elegant demeanour

    @Test
    public void elegantDemeanourShowsEachCategorysPiecesWithPicturesAndVideos() throws Exception {
        HomeActivity home = SearchTest.fullLogin("13800000001", "123456");
        // Elegant demeanour is entered from the Home tab, index 2.
        tab(home, 2, HomeFragment.class).getView().findViewById(R.id.tv_elegant_demeanour).performClick();
        ElegantDemeanourActivity elegant = AppDriver.next();
        RecyclerView categories = list(elegant, R.id.recycler_view1);
        RecyclerView pieces = list(elegant, R.id.recycler_view);
        // Waits for the four category rows and the first category's pieces.
        assertTrue(AppDriver.waitFor(() -> categories.getChildCount() == 4 && pieces.getChildCount() > 0));
        assertEquals("夕阳更红——我的退休感悟", text(pieces.getChildAt(0), R.id.tv_content));

        // Photography: three pictures, each opening the picture viewer on the whole set.
        categories.getChildAt(2).performClick();
        View photos = row(pieces, "金秋龙子湖", R.id.tv_content);
        // Category index 2 sends type 503 in the list request.
        assertEquals("503", form("activity/articleList").get("type"));
        assertEquals(View.VISIBLE, photos.findViewById(R.id.iv_multi3).getVisibility());
        photos.findViewById(R.id.iv_multi2).performClick();
        Intent viewer = started();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        // Clicking the second picture passes the whole set of three and index 1, the zero-based
        // position of the picture clicked.
        assertEquals(3, viewer.getStringArrayListExtra("list").size());
        assertEquals(1, viewer.getIntExtra("index", -1));

        // Videos: the player is set up on the piece's video.
        categories.getChildAt(3).performClick();
        View video = row(pieces, "太极拳晨练", R.id.tv_content);
        // The row's video player view comes from the jzvd library.
        cn.jzvd.JZVideoPlayerStandard player = video.findViewById(R.id.mJC);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Only the end of the URL, the piece's media path, is compared.
        assertTrue(player.getCurrentUrl().toString().endsWith("/media/home/a15.mp4"));

        // Clicking the row rather than the player opens the piece's detail with id a15.
        video.performClick();
        InfoDetailActivity detail = AppDriver.next();
        assertEquals("a15", detail.getIntent().getStringExtra("id"));
    }

    // ---------------------------------------------------------------- collection

    @Test
    public void collectionListsWhatWasCollectedOpensItAndRemovesOne() throws Exception {
        String phone = member("m42", "13800000042", "周秀兰");
        // One collected article and one collected college item; the college item's row uses
        // tv_title_live and the article's row uses tv_title.
        add("articleReactions", "kind", "collect", "id", "a9", "memberId", "m42", "time", "2024-06-01 08:00:00");
        add("collegeReactions", "kind", "collect", "id", "w-1", "memberId", "m42", "time", "2024-06-01 08:01:00");

        HomeActivity home = SearchTest.fullLogin(phone, "123456");
        tab(home, 4, MeFragment.class).getView().findViewById(R.id.tv_collection).performClick();
        CollectionActivity collection = AppDriver.next();
        RecyclerView list = list(collection, R.id.recycler_view);
        assertTrue(row(list, "春日书画作品展", R.id.tv_title_live) != null);
        View article = row(list, "退休生活如何过得充实", R.id.tv_title);
        article.performClick();
        // The article row's intent carries the article id.
        assertEquals("a9", started().getStringExtra("id"));

        // The swipe menu's 取消收藏 takes it out of the list and off the server.
        menu(article).performClick();
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // The removal is sent to saveCollect with type 0.
        assertEquals("0", form("activity/saveCollect").get("type"));
        // Only the chosen record leaves the server: stored is expected to report 0 for the article
        // reaction and 1 for the college one.
        assertEquals(0, AppDriver.stored("articleReactions", "memberId", "m42", "id", "a9"));
        assertEquals(1, AppDriver.stored("collegeReactions", "memberId", "m42", "id", "w-1"));

        // Removing the last one leaves the no-data text in the list's place.
        menu(row(list, "春日书画作品展", R.id.tv_title_live)).performClick();
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(View.VISIBLE, collection.findViewById(R.id.tv_no_data).getVisibility());
    }

    /** The swipe menu's item of a row. */
    static View menu(View row) {
        // Searches the row's whole view tree, including the swipe menu, for the remove text and
        // returns the first match's parent, which is the view that takes the click.
        List<TextView> found = new ArrayList<>();
        find(row, "取消收藏", found);
        return (View) found.get(0).getParent();
    }

    /**
     * Depth first: a matching TextView is added, and any other ViewGroup is searched child by
     * child, so matches are listed in layout order.
     */
    private static void find(View v, String text, List<TextView> found) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            found.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    @Test
    public void collectedCollegeItemsOpenTheirScreensAndAreRemovedOnTheServer() throws Exception {
        String phone = member("m43", "13800000043", "吴桂英");
        // Five college items of different kinds plus one article, six rows in all; each college
        // item is expected to open its own screen.
        add("collegeReactions", "kind", "collect", "id", "rc-v-1", "memberId", "m43", "time", "2024-06-01 08:00:00");
        add("collegeReactions", "kind", "collect", "id", "rc-col-2", "memberId", "m43", "time", "2024-06-01 08:01:00");
        add("collegeReactions", "kind", "collect", "id", "rl-1", "memberId", "m43", "time", "2024-06-01 08:02:00");
        add("collegeReactions", "kind", "collect", "id", "pb-col-1", "memberId", "m43", "time", "2024-06-01 08:03:00");
        add("collegeReactions", "kind", "collect", "id", "w-1", "memberId", "m43", "time", "2024-06-01 08:04:00");
        add("articleReactions", "kind", "collect", "id", "a2", "memberId", "m43", "time", "2024-06-01 08:05:00");

        HomeActivity home = SearchTest.fullLogin(phone, "123456");
        tab(home, 4, MeFragment.class).getView().findViewById(R.id.tv_collection).performClick();
        CollectionActivity collection = AppDriver.next();
        RecyclerView list = list(collection, R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 6));

        // Parallel arrays: the row titled titles[i] must start screens[i], and two kinds share
        // SpecialColumnListActivity. The title is the assertion message, so a failure names the
        // row.
        String[] titles = {"八段锦完整教学", "中医养生十二讲", "国家老年大学公开课", "春季学期开学典礼", "春日书画作品展"};
        Class<?>[] screens = {VideoPlayActivity.class, SpecialColumnListActivity.class, LinkDetailActivity.class,
                SpecialColumnListActivity.class, AchievementDetailActivity.class};
        for (int i = 0; i < titles.length; i++) {
            // Both title ids are searched because college rows use one of two layouts.
            row(list, titles[i], R.id.tv_title_live, R.id.tv_title_single_live).performClick();
            assertEquals(titles[i], screens[i].getName(), started().getComponent().getClassName());
        }

        View course = row(list, "八段锦完整教学", R.id.tv_title_single_live);
        menu(course).performClick();
        // Removing the course leaves five rows; on the server rc-v-1 is gone and rl-1 stays.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 5));
        assertEquals(0, AppDriver.stored("collegeReactions", "memberId", "m43", "id", "rc-v-1"));
        assertEquals(1, AppDriver.stored("collegeReactions", "memberId", "m43", "id", "rl-1"));
    }

    // ---------------------------------------------------------------- messages

    @Test
    public void messagesPageAndReadingOneClearsTheUnreadCount() throws Exception {
        String phone = member("m44", "13800000044", "郑国强");
        // Twelve messages on consecutive days, of which only the twelfth is unread. %02d pads the
        // day to two digits, so i = 3 gives 03.
        for (int i = 1; i <= 12; i++) {
            add("systemMessages", "id", "sm44-" + i, "userId", "m44", "type", "1", "title", "通知" + i, "content", "内容" + i,
                    "createDate", String.format("2024-05-%02d 09:00:00", i), "isRead", i == 12 ? "0" : "1");
        }
        HomeActivity home = SearchTest.fullLogin(phone, "123456");
        View homeTab = tab(home, 2, HomeFragment.class).getView();
        // The unread message lights the Home tab's mark.
        assertTrue(AppDriver.waitFor(() -> homeTab.findViewById(R.id.iv_message_unread).getVisibility() == View.VISIBLE));

        homeTab.findViewById(R.id.iv_inform).performClick();
        MessageActivity messages = AppDriver.next();
        RecyclerView system = list(messages, R.id.recycler_view_system);
        // The first page holds ten; scrolling to the bottom and pulling up loads the remaining
        // two, for twelve in all.
        assertTrue(AppDriver.waitFor(() -> system.getAdapter().getItemCount() == 10));
        toBottom(system);
        pullUp(messages.findViewById(R.id.refresh_layout));
        assertTrue(AppDriver.waitFor(() -> system.getAdapter().getItemCount() == 12));

        // The newest (通知12) is the unread one: opening it marks it read on the server.
        system.scrollToPosition(0);
        // The newest message, 通知12, is the unread one, and its row shows the unread dot.
        View unread = row(system, "通知12", R.id.tv_title);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.view_unread).getVisibility());
        // The click goes to the row's ll_root view, which takes the open action.
        unread.findViewById(R.id.ll_root).performClick();
        // Waits until the server's own record has isRead set to 1.
        assertTrue(AppDriver.waitFor(() -> AppDriver.stored("systemMessages", "id", "sm44-12", "isRead", "1") == 1));
        assertEquals(View.GONE, row(system, "通知12", R.id.tv_title).findViewById(R.id.view_unread).getVisibility());

        // Back on Home the unread mark is gone, and Me counts no unread message.
        messages.finish();
        View me = tab(home, 4, MeFragment.class).getView();
        // Me's unread count falls to 0, and switching back to Home hides the mark.
        assertTrue(AppDriver.waitFor(() -> text(me, R.id.tv_num1).equals("0")));
        tab(home, 2, HomeFragment.class);
        assertTrue(AppDriver.waitFor(() -> homeTab.findViewById(R.id.iv_message_unread).getVisibility() == View.GONE));
    }

    @Test
    public void commentMessagesShowOthersCommentsOnTheMembersPieces() throws Exception {
        // m1's pieces already carry comments from other members in the server's data.
        HomeActivity home = SearchTest.fullLogin("13800000001", "123456");
        tab(home, 4, MeFragment.class).getView().findViewById(R.id.tv_message).performClick();
        MessageActivity messages = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> list(messages, R.id.recycler_view_system).getChildCount() > 0));

        // Switching to rb_comment shows the comment list and hides the system list.
        messages.findViewById(R.id.rb_comment).performClick();
        RecyclerView comments = list(messages, R.id.recycler_view);
        assertTrue(row(comments, "照片拍得太美了！", R.id.tv_content) != null);
        // The name line is the commenter's name followed by a fixed suffix.
        assertEquals("赵志刚评论了你", text(row(comments, "照片拍得太美了！", R.id.tv_content), R.id.tv_name));
        assertEquals("李秀英评论了你", text(row(comments, "写得真好，深有同感。", R.id.tv_content), R.id.tv_name));
        assertEquals(View.GONE, list(messages, R.id.recycler_view_system).getVisibility());
    }
}
