/*
 * Drives the live-class screens end to end under Robolectric. open() logs a member in, passes the
 * full login, selects the Aged college tab and taps the live row with the given title, then
 * returns a resumed LivePlayActivity controller. Tests inject group traffic with fromPlatform and
 * fromOthers through the interaction service's deliverFromOthers. They read the player's private
 * fields by reflection through player(), and compare the screens with backend state read from
 * AppDriver.backend(). Each test destroys its controller through pause, stop and destroy, so that
 * leaving and releasing happen before the next check.
 */
package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.alibaba.dingpaas.interaction.ImJoinGroupReq;
import com.alibaba.dingpaas.interaction.ImJoinGroupRsp;
import com.aliyun.aliinteraction.InteractionEngine;
import com.aliyun.aliinteraction.base.Callback;
import com.aliyun.aliinteraction.base.Error;
import com.aliyun.aliinteraction.enums.BroadcastType;
import com.aliyun.aliinteraction.listener.SimpleEngineListener;
import com.aliyun.aliinteraction.listener.SimpleMessageListener;
import com.aliyun.aliinteraction.model.JoinGroupModel;
import com.aliyun.aliinteraction.model.Message;
import com.aliyun.aliinteraction.model.UserInfo;
import com.aliyun.aliinteraction.util.CommonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.info.ui.agedcollege.fragment.ChatFragment;
import com.platform.info.ui.agedcollege.fragment.IntroduceFragment;
import com.platform.info.ui.agedcollege.fragment.LiveFragment;
import com.platform.info.ui.agedcollege.liveplay.LiveEndActivity;
import com.platform.info.ui.agedcollege.liveplay.LivePlayActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.platform.info.ui.home.fragment.MyDialogFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


/**
 * Live classes from the app's start (Home, the Aged college tab, its live list, a class) against the
 * stand-in backend, the Aliyun player stand-in and the interaction (IM) stand-in. The live platform's
 * notices and other members' chat reach the class's IM group through the stand-in, as the IM server
 * pushes them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /** live-1 of the seed: 直播中, 13 earlier messages, group group-live-1. */
    private static final String LIVE = "太极拳二十四式精讲（第三课）";
    /** live-2 of the seed: 未开始, no messages, group group-live-2. */
    private static final String NOT_STARTED = "智能手机入门：微信视频通话";

    // ---------------------------------------------------------------- jobs

    @Test
    public void homeLogsTheInteractionEngineInWithTheServersImToken() throws Exception {
        // Collects every connection status the engine reports; the test then waits for CS_AUTHED,
        // which follows Home's IM token request.
        List<DPSConnectionStatus> heard = new ArrayList<>();
        InteractionEngine.instance().register(new SimpleEngineListener() {
            @Override
            public void onConnectionStatusChanged(DPSConnectionStatus status) {
                heard.add(status);
            }
        });
        AppDriver.login("13800000004");
        // Wrapping waitFor in assertTrue makes a false result fail the test instead of being
        // ignored.
        assertTrue(AppDriver.waitFor(() -> heard.contains(DPSConnectionStatus.CS_AUTHED)));
        // The imToken request must carry the device id that CommonUtil reports.
        assertEquals(CommonUtil.getDeviceId(), AppDriver.backend().lastForm("live/imToken").get("deviceId"));
        // Logged in as the member: a group the engine joins knows it by its member id.
        String[] joined = new String[1];
        // A listener on a throwaway group id captures the sender id of the join notice, showing
        // which user the engine is logged in as.
        InteractionEngine.instance().setMessageListener("test-im-login", new SimpleMessageListener() {
            @Override
            public void onJoinGroup(Message<JoinGroupModel> message) {
                joined[0] = message.senderInfo.userId;
            }
        });
        ImJoinGroupReq req = new ImJoinGroupReq();
        req.groupId = "test-im-login";
        req.broadCastType = BroadcastType.ALL.getValue();
        // The callbacks do nothing; the outcome is observed only through the onJoinGroup listener
        // above.
        InteractionEngine.instance().getInteractionService().joinGroup(req, new Callback<ImJoinGroupRsp>() {
            @Override
            public void onSuccess(ImJoinGroupRsp data) {
            }

            @Override
            public void onError(Error error) {
            }
        });
        // The member who logged in with 13800000004 is expected to be known to the group as m4.
        assertTrue(AppDriver.waitFor(() -> "m4".equals(joined[0])));
    }

    @Test
    public void watchingALiveClassPlaysItsStreamShowsItsIntroductionAndStatisticsAndLeaving() throws Exception {
        // Leave records are counted before the class opens, so a later rise in the count proves
        // that this visit's leave was stored.
        int left = leaves("live-1", "m1");
        ActivityController<LivePlayActivity> controller = open("13800000001", LIVE);
        LivePlayActivity play = controller.get();
        // player() returns Object, so the expected state is boxed as an Integer for equals; the
        // test waits until the state field reaches 3.
        assertTrue(AppDriver.waitFor(() -> Integer.valueOf(3).equals(player(play, "state"))));
        assertTrue(String.valueOf(player(play, "source")).contains("/media/college/live-1.flv"));
        assertEquals(Boolean.FALSE, player(play, "mute"));
        assertEquals(View.VISIBLE, play.findViewById(R.id.play_view).getVisibility());
        assertEquals(LIVE, text(play, R.id.tv_title2));

        IntroduceFragment introduce = fragment(play.getSupportFragmentManager(), IntroduceFragment.class);
        assertEquals(LIVE, text(introduce.getView(), R.id.tv_title_value));
        assertEquals("陈立群", text(introduce.getView(), R.id.tv_teacher_value));
        WebView summary = introduce.getView().findViewById(R.id.wv_introduce);
        assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("单鞭、云手、单鞭、高探马"));

        // Type 10006 carries the two counts joined by an underscore: content "120_35" must show as
        // "120人次 35人在线", with the first number before 人次 and the second before 人在线.
        fromPlatform("group-live-1", 10006, "{\"content\":\"120_35\"}");
        assertTrue(AppDriver.waitFor(() -> "120人次 35人在线".equals(text(play, R.id.stv_online_num))));

        // Tapping back only finishes the activity, so the controller drives pause, stop and
        // destroy by hand to run the release and leave steps.
        play.findViewById(R.id.iv_back2).performClick();
        assertTrue(play.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Boolean.TRUE, player(play, "released"));
        // The leave is posted asynchronously; the test waits for the stored count to exceed the
        // one taken at the start, then checks that the form was sent with secondType LIVE.
        assertTrue(AppDriver.waitFor(() -> leaves("live-1", "m1") > left));
        assertEquals("LIVE", form("live/leaveClass").get("secondType"));
    }

    @Test
    public void chattingShowsEarlierMessagesSendsAndReceives() throws Exception {
        ActivityController<LivePlayActivity> controller = open("13800000005", LIVE);
        LivePlayActivity play = controller.get();
        ChatFragment chat = fragment(play.getSupportFragmentManager(), ChatFragment.class);
        RecyclerView rows = chat.getView().findViewById(R.id.recycler_view);
        // The first page of earlier messages shows 10 rows.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 10));
        // Pull down: the page before the oldest shown.
        int older = liveMessages("live-1").size() - 10;
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) chat.getView().findViewById(R.id.smart_refresh)).autoRefresh();
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 10 + Math.min(10, older)));
        // That was the last page: no more pulling down.
        assertFalse(((com.scwang.smartrefresh.layout.SmartRefreshLayout) chat.getView().findViewById(R.id.smart_refresh)).autoRefresh());

        int before = rows.getAdapter().getItemCount();
        // Tapping tv_comment opens the comment popup, and popup() fetches the latest PopupWindow
        // so the test can reach its input.
        chat.getView().findViewById(R.id.tv_comment).performClick();
        EditText input = popup().getContentView().findViewById(R.id.et_comment);
        input.setText("老师讲得真好");
        // The message is sent by the keyboard's send action, not by a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == before + 1));
        assertEquals("老师讲得真好", last(rows, R.id.tv_content));
        // The sender's row shows the nickname followed by a full-width colon.
        assertEquals("刘桂兰：", last(rows, R.id.tv_name));
        // The backend stores the message for live-1 after the send, so the test waits for the
        // stored copy and then checks that its senderId is m5.
        assertTrue(AppDriver.waitFor(() -> "老师讲得真好".equals(lastMessage("live-1").get("data").getAsString())));
        assertEquals("m5", lastMessage("live-1").get("senderId").getAsString());

        // With an emoji from the emoji panel.
        chat.getView().findViewById(R.id.iv_emoji).performClick();
        // The emoji panel is a dialog fragment added to the chat fragment's child manager; the
        // test polls until it appears.
        assertTrue(AppDriver.waitFor(() -> fragment(chat.getChildFragmentManager(), MyDialogFragment.class) != null));
        MyDialogFragment panel = fragment(chat.getChildFragmentManager(), MyDialogFragment.class);
        RecyclerView emojis = fragment(panel.getChildFragmentManager(), com.platform.info.ui.agedcollege.fragment.EmojiFragment.class)
                .getView().findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> emojis.getChildCount() > 0));
        // The second emoji cell is chosen, and the content asserted below is the surrogate pair
        // that cell is expected to send.
        emojis.getChildAt(1).performClick();
        panel.getView().findViewById(R.id.tv_send).performClick();
        // Each send adds exactly one row: before + 2 counts the text message and the emoji.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == before + 2));
        assertEquals("\uD83D\uDE04", last(rows, R.id.tv_content));

        // Another member's message reaches the group.
        fromOthers("group-live-1", "李秀英", "m2", "大家好");
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == before + 3));
        assertEquals("大家好", last(rows, R.id.tv_content));
        controller.pause().stop().destroy();
    }

    @Test
    public void whenTheClassEndsTheEndScreenShowsTheServersEndData() throws Exception {
        ActivityController<LivePlayActivity> controller = open("13800000001", LIVE);
        LivePlayActivity play = controller.get();
        // Type 10004 to the group finishes the play screen and starts LiveEndActivity, which
        // AppDriver.next returns.
        fromPlatform("group-live-1", 10004, "{}");
        LiveEndActivity end = AppDriver.next();
        assertTrue(play.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(LIVE, text(end, R.id.tv_toolbar_title));
        // The end figures come from the server, so the test waits for the duration; the other
        // fields are read once it has arrived.
        assertTrue(AppDriver.waitFor(() -> "01:30:00".equals(text(end, R.id.tv_duration))));
        assertEquals("00:42:16", text(end, R.id.tv_avg_watchduration));
        assertEquals("57", text(end, R.id.tv_max_online));
        // The message count on the end screen must equal the number of stored live-1 messages.
        assertEquals(String.valueOf(liveMessages("live-1").size()), text(end, R.id.tv_msgnum));
    }

    // ---------------------------------------------------------------- the rules these rest on

    @Test
    public void aSentMessageAppearsOnceInBothChatListsAndAnEmptyOneIsNotSent() throws Exception {
        ActivityController<LivePlayActivity> controller = open("13800000006", LIVE);
        LivePlayActivity play = controller.get();
        RecyclerView full = play.findViewById(R.id.recycler_view);
        // full is the activity's own list and tab is the chat fragment's list; a sent message must
        // appear once in each.
        RecyclerView tab = fragment(play.getSupportFragmentManager(), ChatFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> full.getAdapter().getItemCount() == 10));
        int stored = liveMessages("live-1").size();

        // The full-screen layout's input.
        play.findViewById(R.id.iv_tofullscreen).performClick();
        play.findViewById(R.id.tv_comment).performClick();
        EditText input = popup().getContentView().findViewById(R.id.et_comment);
        // Whitespace-only input is rejected with a toast and nothing is stored; the size check
        // after the real send proves that.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("发送消息不能为空", AppDriver.lastToast());
        // The test taps again and fetches the popup again to get the input view that is current
        // after the rejected send.
        play.findViewById(R.id.tv_comment).performClick();
        input = popup().getContentView().findViewById(R.id.et_comment);
        input.setText("跟着练了三遍");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(AppDriver.waitFor(() -> liveMessages("live-1").size() == stored + 1));
        // settle gives any second delivery of the same message time to land, so a count of 11
        // proves exactly one new row in each list.
        AppDriver.settle(1000);
        assertEquals(11, full.getAdapter().getItemCount());
        assertEquals(11, tab.getAdapter().getItemCount());
        // The full-screen list shows the name and the content together in a single tv_content
        // text.
        assertEquals("陈国华：跟着练了三遍", last(full, R.id.tv_content));
        assertFalse(popup().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingTheClassLeavesItsGroupSoItsMessagesStop() throws Exception {
        ActivityController<LivePlayActivity> controller = open("13800000007", NOT_STARTED);
        LivePlayActivity play = controller.get();
        // chatList is a static list on LivePlayActivity; a message arriving while the class is
        // open adds one entry.
        fromOthers("group-live-2", "李秀英", "m2", "老师什么时候开始");
        assertTrue(AppDriver.waitFor(() -> LivePlayActivity.chatList.size() == 1));
        play.findViewById(R.id.iv_back).performClick();
        controller.pause().stop().destroy();
        // Once the activity has been destroyed, the group has been left, and a later message must
        // not be added; settle waits before the count is checked.
        fromOthers("group-live-2", "李秀英", "m2", "还有人在吗");
        AppDriver.settle(1000);
        assertEquals(1, LivePlayActivity.chatList.size());
    }

    @Test
    public void aClassNotStartedShowsItsNoticeAndPlaysWhenThePlatformSaysItIsOn() throws Exception {
        ActivityController<LivePlayActivity> controller = open("13800000008", NOT_STARTED);
        LivePlayActivity play = controller.get();
        // A class that has not started shows its notice, hides the full-screen button and leaves
        // the player in state 0.
        assertTrue(AppDriver.waitFor(() -> play.findViewById(R.id.ll_before_live).getVisibility() == View.VISIBLE));
        assertEquals(NOT_STARTED, text(play, R.id.tv_title));
        assertEquals(View.GONE, play.findViewById(R.id.iv_tofullscreen).getVisibility());
        assertEquals(Integer.valueOf(0), player(play, "state"));
        // Type 10005 starts playback of live-2's stream, hides the notice and shows the
        // full-screen button.
        fromPlatform("group-live-2", 10005, "{}");
        assertTrue(AppDriver.waitFor(() -> Integer.valueOf(3).equals(player(play, "state"))));
        assertTrue(String.valueOf(player(play, "source")).contains("/media/college/live-2.flv"));
        assertEquals(View.GONE, play.findViewById(R.id.ll_before_live).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_tofullscreen).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void fullScreenButtonsAndTurningTheDeviceSwitchTheLayout() throws Exception {
        ActivityController<LivePlayActivity> controller = open("13800000001", LIVE);
        LivePlayActivity play = controller.get();
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_unfullgroup).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.ll_fullgroup).getVisibility());
        play.findViewById(R.id.iv_tofullscreen).performClick();
        assertEquals(View.GONE, play.findViewById(R.id.ll_unfullgroup).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_fullgroup).getVisibility());
        play.findViewById(R.id.iv_tounfullscreen).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_unfullgroup).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.ll_fullgroup).getVisibility());

        // Landscape: the full layout with its own title bar and live badge; portrait: as chosen.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_fullgroup).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_title3).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.stv_live3).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.rl_title2).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_unfullgroup).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.rl_title2).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void statisticsWithoutBothCountsKeepTheLastOnesShown() throws Exception {
        ActivityController<LivePlayActivity> controller = open("13800000004", LIVE);
        LivePlayActivity play = controller.get();
        // "88_12" sets both counts.
        fromPlatform("group-live-1", 10006, "{\"content\":\"88_12\"}");
        assertTrue(AppDriver.waitFor(() -> "88人次 12人在线".equals(text(play, R.id.stv_online_num))));
        // "90" has no underscore, so it is ignored and the previous counts stay on screen; settle
        // makes sure it has been handled.
        fromPlatform("group-live-1", 10006, "{\"content\":\"90\"}");
        AppDriver.settle(1000);
        assertEquals("88人次 12人在线", text(play, R.id.stv_online_num));
        controller.pause().stop().destroy();
    }

    // ---------------------------------------------------------------- helpers

    /**
     * From the start: the phone login, the Aged college tab (which asks for the full login: phone,
     * password and the SMS code), its live list, and a tap on the class with that title.
     */
    private static ActivityController<LivePlayActivity> open(String phone, String title) throws Exception {
        // A new process starts with no search keyword (the app keeps it in a static field).
        AgedCollegeFragment.searchKeyword = "";
        // Each Home logs the interaction engine in; the member waits until the second one has.
        int[] logins = new int[1];
        // CS_AUTHED events are counted because both the phone login's Home and the Home reached
        // after the full login authenticate; waiting for two ensures the member's session is the
        // live one.
        InteractionEngine.instance().register(new SimpleEngineListener() {
            @Override
            public void onConnectionStatusChanged(DPSConnectionStatus status) {
                logins[0] += status == DPSConnectionStatus.CS_AUTHED ? 1 : 0;
            }
        });
        // login returns Home, tabButton taps tab 0, which asks for the full login, and fullLogin
        // completes it with password 123456 and returns Home.
        HomeActivity home = AppDriver.fullLogin(AppDriver.tabButton(AppDriver.login(phone), 0), phone, "123456");
        assertTrue(AppDriver.waitFor(() -> logins[0] >= 2));
        ((QMUITabSegment) home.findViewById(R.id.tab_segment)).selectTab(0);
        AgedCollegeFragment college = fragment(home.getSupportFragmentManager(), AgedCollegeFragment.class);
        // The live list is a child fragment of the college fragment, added after it, so the test
        // polls for it.
        assertTrue(AppDriver.waitFor(() -> fragment(college.getChildFragmentManager(), LiveFragment.class) != null));
        RecyclerView list = fragment(college.getChildFragmentManager(), LiveFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0));
        // RecyclerView binds only rows near the viewport, so each position is scrolled into view
        // before findViewHolderForAdapterPosition, which returns null for unbound rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int position = i;
            AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (title.equals(text(row, R.id.atv_live_class_title))) {
                row.performClick();
                // The row tap starts LivePlayActivity; nextController builds it from the started
                // intent.
                ActivityController<LivePlayActivity> play = nextController();
                // The class's play info has arrived (and with it the app has joined the class's group).
                assertTrue(AppDriver.waitFor(() -> title.equals(text(play.get(), R.id.tv_title2))));
                return play;
            }
        }
        // Reached only when no row has the requested title.
        throw new AssertionError("no live class " + title);
    }

    /** The next activity the app starts, created and resumed, with its controller (to destroy it once it finishes). */
    @SuppressWarnings("unchecked")
    private static <T extends android.app.Activity> ActivityController<T> nextController() throws Exception {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda store the intent it polls for; the assertion below
        // fails if none was started.
        AppDriver.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        // setup() runs create, start, resume and visible on an activity built from the app's own
        // intent, so its extras reach it.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** A notice of the live platform (10003-10006) to the class's group. */
    private static void fromPlatform(String group, int type, String data) {
        // Platform notices carry the sender id live-platform.
        InteractionEngine.instance().getInteractionService().deliverFromOthers(group, type, data, new UserInfo("live-platform", "直播平台"));
    }

    /** Another member's chat message to the class's group, as the app sends one. */
    private static void fromOthers(String group, String nick, String id, String content) {
        // The content is put into the JSON without escaping, so callers pass text without quotes
        // or backslashes.
        InteractionEngine.instance().getInteractionService().deliverFromOthers(group, 10001, "{\"content\":\"" + content + "\"}", new UserInfo(id, nick));
    }

    /**
     * Returns the first fragment of the type, or null when none is added yet, which lets waitFor
     * poll for a fragment's arrival.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a view in the last row of the list. */
    private static String last(RecyclerView rows, int id) {
        // The list is scrolled to the last position so its view holder is bound before the text is
        // read.
        int position = rows.getAdapter().getItemCount() - 1;
        rows.scrollToPosition(position);
        AppDriver.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return text(rows.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** A field of the player stand-in that LivePlayActivity plays with. */
    private static Object player(LivePlayActivity play, String name) {
        try {
            // Reads LivePlayActivity's private aliPlayer, then the named field on the player's own
            // class. A UrlSource is unwrapped to its URI so tests can match the stream path as a
            // string.
            Field field = LivePlayActivity.class.getDeclaredField("aliPlayer");
            field.setAccessible(true);
            Object player = field.get(play);
            Field inner = player.getClass().getDeclaredField(name);
            inner.setAccessible(true);
            Object value = inner.get(player);
            return value instanceof com.aliyun.player.source.UrlSource ? ((com.aliyun.player.source.UrlSource) value).getUri() : value;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure fails the test rather than returning null.
            throw new AssertionError(e);
        }
    }

    private static List<JsonObject> liveMessages(String liveId) {
        List<JsonObject> messages = new ArrayList<>();
        try {
            // Filters the backend's stored liveMessages array by liveId, keeping the stored order,
            // so the last element is the newest.
            for (JsonElement e : AppDriver.backend().state().getAsJsonArray("liveMessages")) {
                if (liveId.equals(e.getAsJsonObject().get("liveId").getAsString())) {
                    messages.add(e.getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return messages;
    }

    /** How often the member has left the class, by the server's record. */
    private static int leaves(String liveId, String memberId) {
        return AppDriver.stored("collegeLeaves", "id", liveId, "memberId", memberId);
    }

    private static java.util.Map<String, String> form(String path) {
        try {
            // The IOException is turned into an assertion error so the helper can be called inside
            // lambdas.
            return AppDriver.backend().lastForm(path);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject lastMessage(String liveId) {
        List<JsonObject> messages = liveMessages(liveId);
        // Expects at least one stored message; an empty list would make get(-1) throw.
        return messages.get(messages.size() - 1);
    }
}
