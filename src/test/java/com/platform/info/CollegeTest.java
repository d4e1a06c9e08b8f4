/*
 * Drives the app under Robolectric from login into the college tab, and checks each screen both by
 * what it shows and by what the backend then holds. Every test first calls openCollege, which logs
 * in through AppDriver and returns the college fragment once it is laid out. The helpers then find
 * nested fragments, tap tabs and rows, answer list and confirm dialogs, and poll with
 * AppDriver.waitFor, because loads and posts finish asynchronously. Server-side checks read the
 * backend's JSON state through state() and AppDriver.stored. freshProcess runs before each test to
 * clear static state that would otherwise carry over inside the one JVM.
 */
package com.platform.info;

import static com.platform.info.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.info.ui.agedcollege.achievement.AchievementDetailActivity;
import com.platform.info.ui.agedcollege.fragment.AchievementFragment;
import com.platform.info.ui.agedcollege.fragment.CommentFragment;
import com.platform.info.ui.agedcollege.fragment.LinkedClassFragment;
import com.platform.info.ui.agedcollege.fragment.LiveFragment;
import com.platform.info.ui.agedcollege.fragment.ManmadeClassFragment;
import com.platform.info.ui.agedcollege.fragment.PlaybackFragment;
import com.platform.info.ui.agedcollege.fragment.RecordClassFragment;
import com.platform.info.ui.agedcollege.linkdetail.LinkDetailActivity;
import com.platform.info.ui.agedcollege.liveplay.LivePlayActivity;
import com.platform.info.ui.agedcollege.specialcolumn.SpecialColumnListActivity;
import com.platform.info.ui.agedcollege.videoplay.VideoPlayActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.platform.info.ui.infodetail.InfoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The aged college tab from the app's start, against the stand-in backend: its pages, the video
 * player, columns, linked classes, works and their dialogs. Each test logs in as its own member, so
 * praise, collections and progress of one test don't meet another's.
 */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

    /**
     * Each test starts the app as a new process would: no search keyword (the app keeps it in a
     * static field), and screens earlier tests left open (never destroyed, so still on the app's
     * event bus) no longer hear its messages.
     */
    @Before
    public void freshProcess() throws Exception {
        // The static keyword outlives a test, so a keyword typed in an earlier search would still
        // be set when the next test's lists load.
        AgedCollegeFragment.searchKeyword = "";
        // EventBus.getDefault() builds its singleton lazily when this field is null, so nulling it
        // gives the next caller a new bus with no subscribers; activities from earlier tests stay
        // registered only on the discarded one.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private, and setting it without this would throw IllegalAccessException.
        instance.setAccessible(true);
        // The field is static, so the target object is null.
        instance.set(null, null);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void collegeTabListsItsPagesAndEachItemOpensItsScreen() throws Exception {
        // The server checks in this test use member id m4 for this phone.
        AgedCollegeFragment college = openCollege("13800000004");
        // The strip is read with tabTitle and tapped with tapTab, which both expect the tab views
        // inside its first child.
        View tabs = college.getView().findViewById(R.id.tabs);
        // Index 0 is the live page and index 3 is the works page, which is used further down.
        assertEquals("直播教室", tabTitle(tabs, 0));
        assertEquals("成果展示", tabTitle(tabs, 3));

        // LiveFragment is a child of the college fragment, not of the activity, so the Fragment
        // overload of child searches its child fragment manager.
        RecyclerView live = list(child(college, LiveFragment.class));
        // waitForItems returns the real count after waiting for at least five rows, so this fails
        // on too few rows (after the wait gives up) and also on too many.
        assertEquals(5, waitForItems(live, 5));
        assertEquals("太极拳二十四式精讲（第三课）", rowText(live, 0, R.id.atv_live_class_title));
        // Row 3 holds a finished live, which only shows a toast and starts nothing.
        tapItem(live, 3); // 直播结束
        assertEquals("直播结束", AppDriver.lastToast());
        tapItem(live, 0); // 直播中: the live class screen (another part) is started
        // Robolectric records started activities instead of running them, and
        // getNextStartedActivity hands back the oldest intent not yet read.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), started.getComponent().getClassName());

        // Switching the tab makes the pager create the playback page, which then loads its seven
        // rows.
        tapTab(tabs, 1);
        assertEquals(7, waitForItems(list(child(college, PlaybackFragment.class)), 7));
        tapTab(tabs, 2);
        // The recorded-class tab nests its own pager, so its two lists are children of
        // RecordClassFragment and not of the college fragment.
        Fragment record = child(college, RecordClassFragment.class);
        assertEquals(10, waitForItems(list(child(record, ManmadeClassFragment.class)), 10));
        // This is the inner tab strip of RecordClassFragment's view, separate from the college
        // strip.
        tapTab(record.getView().findViewById(R.id.tabs), 1);
        assertEquals(4, waitForItems(list(child(record, LinkedClassFragment.class)), 4));
        tapTab(tabs, 3);
        // The works list is reused after the tap below.
        RecyclerView works = list(child(college, AchievementFragment.class));
        assertEquals(5, waitForItems(works, 5));
        tapItem(works, 3); // a single work (图片) opens as an article
        // The article screen must come up before its read record is looked for.
        InfoDetailActivity article = AppDriver.next();
        assertNotNull(article);
        // The read is recorded under the member and the work's id, and the record may arrive after
        // the screen starts, so it is polled.
        assertTrue(AppDriver.waitFor(() -> read("m4", "w-4")));
    }

    @Test
    public void recordedVideoPlaysWithItsIntroductionCommentsPraiseCollectAndProgress() throws Exception {
        // The checks below use member id m5 for this phone.
        AgedCollegeFragment college = openCollege("13800000005");
        RecyclerView manmade = recordedClasses(college);
        tapItem(manmade, 2); // 八段锦完整教学 (视频)
        VideoPlayActivity video = AppDriver.next();
        assertEquals("八段锦完整教学", text(video, R.id.tv_title));
        // The end time shows 01:00 once the player knows the video's length; until then the intro
        // fields may still be empty.
        assertTrue(AppDriver.waitFor(() -> "01:00".equals(text(video, R.id.tv_endtime))));
        assertEquals("八段锦完整教学", text(video, R.id.tv_title_value));

        // VideoPlayActivity.praised is a static flag, so the wait checks it together with the
        // server's zan record for rc-v-1.
        video.findViewById(R.id.cb_like).performClick();
        assertTrue(AppDriver.waitFor(() -> VideoPlayActivity.praised && reacted("m5", "zan", "rc-v-1")));
        assertTrue(((CheckBox) video.findViewById(R.id.cb_like)).isChecked());
        video.findViewById(R.id.cb_collection).performClick();
        assertTrue(AppDriver.waitFor(() -> VideoPlayActivity.collected && reacted("m5", "collect", "rc-v-1")));

        // The count is taken from the server before commenting, and 0-based it is also the
        // position where the new comment appears, because this list appends.
        int before = comments("rc-v-1");
        video.findViewById(R.id.tv_comment).performClick();
        // The comment button opens a list dialog of fixed texts, and pickInDialog taps the one
        // with this text.
        pickInDialog("内容很实用");
        // The video's comments live in a CommentFragment hosted directly by the activity.
        RecyclerView comments = child(video, CommentFragment.class).getView().findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> comments.getAdapter().getItemCount() == before + 1));
        assertEquals("刘桂兰：", rowText(comments, before, R.id.tv_name)); // added at the end
        assertEquals("内容很实用", rowText(comments, before, R.id.tv_content));
        assertTrue(commented("m5", "rc-v-1", "内容很实用"));

        // Letting playback run for 1.5 seconds is what makes the progress sent on leaving greater
        // than zero.
        settle(1500); // plays on
        video.findViewById(R.id.iv_back).performClick();
        // progress returns -1 when nothing is stored, so waiting for a value above zero waits for
        // a real record.
        assertTrue(AppDriver.waitFor(() -> progress("m5", "rc-v-1") > 0));
        int stored = progress("m5", "rc-v-1");
        // The row is compared with the stored value rather than a fixed number because the time
        // played, and with it the percentage, varies from run to run. For example, a stored 3 must
        // show as 已学3%.
        assertTrue(AppDriver.waitFor(() -> ("已学" + stored + "%").equals(rowText(manmade, 2, R.id.atv_manmade_learned))));
    }

    @Test
    public void collectedVideoPlaysFromTheCollection() throws Exception {
        // Member 22 has collected nothing else before this test, so the collection list will hold
        // just this video.
        AgedCollegeFragment college = openCollege("13800000022");
        tapItem(recordedClasses(college), 6); // 摄影入门：构图的基本方法
        VideoPlayActivity video = AppDriver.next();
        video.findViewById(R.id.cb_collection).performClick();
        assertTrue(AppDriver.waitFor(() -> VideoPlayActivity.collected));
        video.findViewById(R.id.iv_back).performClick();
        // Waiting for the video to finish makes sure the collect request was made before the
        // collection screen queries it.
        assertTrue(AppDriver.waitFor(video::isFinishing));

        HomeActivity home = (HomeActivity) college.getActivity();
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(4).performClick(); // 我的
        // The short settle lets the 我的 page show before its collection entry is tapped.
        settle(200);
        home.findViewById(R.id.tv_collection).performClick();
        Activity collection = AppDriver.next();
        RecyclerView rows = collection.findViewById(R.id.recycler_view);
        // Only one row is expected, since this member collected only the one video.
        waitForItems(rows, 1);
        assertEquals("摄影入门：构图的基本方法", rowText(rows, 0, R.id.tv_title_single_live));
        tapItem(rows, 0);
        VideoPlayActivity again = AppDriver.next();
        assertEquals("摄影入门：构图的基本方法", text(again, R.id.tv_title));
        // On reopening, the collect box is checked from the state the server returns for this
        // member.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_collection)).isChecked());
    }

    @Test
    public void columnListsItsClassesAndTakesPraiseCollectAndComments() throws Exception {
        AgedCollegeFragment college = openCollege("13800000006");
        // Row 0 is a column, which opens a class list instead of a player.
        tapItem(recordedClasses(college), 0); // 智能手机应用系列课 (专栏)
        SpecialColumnListActivity column = AppDriver.next();
        RecyclerView classes = column.findViewById(R.id.recycler_column);
        // The column holds three classes, and row 1 is opened at the end of the test.
        assertEquals(3, waitForItems(classes, 3));
        assertEquals("智能手机应用系列课", text(column, R.id.tv_toolbar_title));
        assertEquals("第一课：认识智能手机", rowText(classes, 0, R.id.atv_manmade_title));

        // The like count is read first, so the check holds whatever count the column already had.
        int likes = Integer.parseInt(text(column, R.id.tv_like));
        column.findViewById(R.id.cb_like).performClick();
        assertTrue(AppDriver.waitFor(() -> String.valueOf(likes + 1).equals(text(column, R.id.tv_like))));
        assertTrue(reacted("m6", "zan", "rc-col-1"));
        // The tap goes to the wrapping layout, and the checkbox inside only shows the result, so
        // both the server record and the box are awaited.
        column.findViewById(R.id.ll_collection).performClick();
        CheckBox collected = column.findViewById(R.id.cb_collection);
        assertTrue(AppDriver.waitFor(() -> reacted("m6", "collect", "rc-col-1") && collected.isChecked()));

        // The server's comment count on the column both sizes the list and is what tv_num must
        // return to after the delete.
        int before = comments("rc-col-1");
        column.findViewById(R.id.tv_comment).performClick();
        pickInDialog("为老同志点赞");
        RecyclerView comments = column.findViewById(R.id.recycler_comment);
        // This list puts the newest comment first, so the new one is row 0, and getChildCount
        // counts laid-out rows, which here are all of them.
        assertTrue(AppDriver.waitFor(() -> comments.getChildCount() == before + 1 && "为老同志点赞".equals(rowText(comments, 0, R.id.tv_content))));
        row(comments, 0).findViewById(R.id.cb_like).performClick(); // praise of the comment
        // A new comment has no praise, so one tap must make its count 1.
        assertTrue(AppDriver.waitFor(() -> "1".equals(rowText(comments, 0, R.id.tv_like_num))));
        row(comments, 0).findViewById(R.id.tv_delete).performClick(); // one's own comment
        // Deleting asks for confirmation, and confirmDialog presses the positive button of the
        // last AlertDialog shown.
        confirmDialog();
        // After the delete, both the list and the count label have to be back at the count taken
        // before commenting.
        assertTrue(AppDriver.waitFor(() -> comments.getAdapter().getItemCount() == before && String.valueOf(before).equals(text(column, R.id.tv_num))));

        tapItem(classes, 1);
        VideoPlayActivity video = AppDriver.next();
        // Classes in a column open in the same video screen as single recorded classes.
        assertEquals("第二课：连接无线网络", text(video, R.id.tv_title));
    }

    @Test
    public void linkedClassShowsItsPageAndTakesPraiseCollectAndFixedComments() throws Exception {
        AgedCollegeFragment college = openCollege("13800000007");
        // Tab 2 is the recorded-class page, and its inner tab 1 holds the linked classes.
        tapTab(college.getView().findViewById(R.id.tabs), 2);
        Fragment record = child(college, RecordClassFragment.class);
        tapTab(record.getView().findViewById(R.id.tabs), 1);
        RecyclerView links = list(child(record, LinkedClassFragment.class));
        waitForItems(links, 4);
        tapItem(links, 1); // 老年健康知识讲堂
        LinkDetailActivity link = AppDriver.next();
        assertEquals("老年健康知识讲堂", text(link, R.id.tv_toolbar_title));
        ViewGroup parent = link.findViewById(R.id.parent_view);
        // The page's WebView is taken as the last child of parent_view, by position instead of by
        // id.
        WebView page = (WebView) parent.getChildAt(parent.getChildCount() - 1);
        // The Robolectric WebView shadow keeps the last URL given to loadUrl, which must be the
        // link's page under the backend's base URL.
        assertEquals(AppDriver.backend().baseUrl() + "/pages/college/link-2.html", shadowOf(page).getLastLoadedUrl());

        int likes = Integer.parseInt(text(link, R.id.tv_like));
        link.findViewById(R.id.cb_like).performClick();
        assertTrue(AppDriver.waitFor(() -> String.valueOf(likes + 1).equals(text(link, R.id.tv_like))));
        assertTrue(reacted("m7", "zan", "rl-2"));
        link.findViewById(R.id.cb_collection).performClick();
        assertTrue(AppDriver.waitFor(() -> reacted("m7", "collect", "rl-2")));

        // The linked-class screen shows only a count of comments, so the count label is the value
        // that is checked.
        int count = Integer.parseInt(text(link, R.id.tv_num));
        link.findViewById(R.id.tv_comment).performClick();
        pickInDialog("学习了，受益匪浅");
        assertTrue(AppDriver.waitFor(() -> String.valueOf(count + 1).equals(text(link, R.id.tv_num))));
        assertTrue(commented("m7", "rl-2", "学习了，受益匪浅"));

        link.findViewById(R.id.iv_share).performClick(); // its share dialog copies the page's address
        // waitForDialog waits until the fragment exists and its dialog has been created, so
        // findViewById on the dialog is not called on null.
        waitForDialog(link, "ShareDialogFragment").getDialog().findViewById(R.id.layCopyUrl).performClick();
        ClipboardManager clipboard = (ClipboardManager) link.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the page's own address on the clipboard, the same URL the WebView loaded.
        assertEquals(AppDriver.backend().baseUrl() + "/pages/college/link-2.html",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void worksShowItsItemsCommentsLikeCollectAndTheArticleItLinksTo() throws Exception {
        AgedCollegeFragment college = openCollege("13800000008");
        tapTab(college.getView().findViewById(R.id.tabs), 3);
        RecyclerView works = list(child(college, AchievementFragment.class));
        waitForItems(works, 5);
        // Row 1 is a collection whose items come in a second list on the detail screen.
        tapItem(works, 1); // 合唱团汇报演出 (作品集)
        AchievementDetailActivity work = AppDriver.next();
        RecyclerView items = work.findViewById(R.id.recycler_detail);
        // w-2 holds two items, and item 2 carries a video.
        assertEquals(2, waitForItems(items, 2));
        assertEquals("合唱团汇报演出", text(work, R.id.atv_achievement_detail_title));
        JZVideoPlayer player = row(items, 1).findViewById(R.id.mJC); // the item's video
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player's URL is the item's media file under the backend's base URL.
        assertEquals(AppDriver.backend().baseUrl() + "/media/college/w-2-2.mp4", player.getCurrentUrl());

        // The like count is read before the tap so the check does not depend on the seeded count.
        int likes = Integer.parseInt(text(work, R.id.tv_like));
        work.findViewById(R.id.cb_like).performClick();
        assertTrue(AppDriver.waitFor(() -> String.valueOf(likes + 1).equals(text(work, R.id.tv_like))));
        work.findViewById(R.id.cb_collection).performClick();
        assertTrue(AppDriver.waitFor(() -> reacted("m8", "collect", "w-2")));

        // The server's comment count on w-2 is taken before adding one.
        int before = comments("w-2");
        work.findViewById(R.id.tv_comment).performClick();
        pickInDialog("支持！");
        RecyclerView comments = work.findViewById(R.id.recycler_comment);
        // Like the column, this list shows the newest comment at row 0.
        assertTrue(AppDriver.waitFor(() -> comments.getChildCount() == before + 1 && "支持！".equals(rowText(comments, 0, R.id.tv_content))));
        // the works list follows the comment count
        assertEquals(String.valueOf(before + 1), rowText(works, 1, R.id.atv_achievement_comment));

        tapItem(items, 1); // an item of the collection opens as its article
        InfoDetailActivity article = AppDriver.next();
        assertNotNull(article);
        // Opening an item records a read under the item's own id, w-2-2, and not under the work's
        // id.
        assertTrue(AppDriver.waitFor(() -> read("m8", "w-2-2")));
    }

    @Test
    public void shareDialogOfTheVideoCopiesItsLinkAndNamesAMissingApp() throws Exception {
        AgedCollegeFragment college = openCollege("13800000020");
        // Row 3 is the video rc-v-2, whose id appears in the share link.
        tapItem(recordedClasses(college), 3); // 水彩画入门
        VideoPlayActivity video = AppDriver.next();
        video.findViewById(R.id.iv_share).performClick();
        DialogFragment share = waitForDialog(video, "ShareDialogFragment");
        share.getDialog().findViewById(R.id.layCopyUrl).performClick();
        ClipboardManager clipboard = (ClipboardManager) video.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the share-detail URL with the class id as its query parameter.
        assertEquals(AppDriver.backend().baseUrl() + "/a/live/share/detail?id=rc-v-2",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        video.findViewById(R.id.iv_share).performClick();
        // Tapping share again creates a new dialog fragment under the same tag, and waiting until
        // the tag maps to another instance keeps the next line off the first, dismissed dialog.
        AppDriver.waitFor(() -> video.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != share);
        waitForDialog(video, "ShareDialogFragment").getDialog().findViewById(R.id.layWeChat).performClick();
        // No WeChat app is installed under Robolectric, so the app shows this toast instead of
        // sharing.
        assertEquals("您还没有安装微信", AppDriver.lastToast());
    }

    // ---------------------------------------------------------------- rules and branches

    @Test
    public void listsPageTenAtATimeAndStopAfterTheLastPage() throws Exception {
        AgedCollegeFragment college = openCollege("13800000021");
        RecyclerView manmade = recordedClasses(college);
        // One large scroll reaches the end of the list and makes it ask for the next page, which
        // holds two rows, so 10 + 2 = 12.
        manmade.scrollBy(0, 100000);
        assertEquals(12, waitForItems(manmade, 12));
        // lastForm returns the form of the most recent request to that path, so pageNo shows which
        // page was fetched.
        assertEquals("2", AppDriver.backend().lastForm("live/recorded").get("pageNo"));
        // The settles give any further load time to happen before and after the second scroll.
        settle(500);
        manmade.scrollBy(0, 100000);
        settle(500);
        // Page 2 is the last, so a further scroll must neither add rows nor request page 3.
        assertEquals(12, manmade.getAdapter().getItemCount());
        assertEquals("2", AppDriver.backend().lastForm("live/recorded").get("pageNo"));

        manmade.scrollToPosition(0); // a pull from the top reloads the first page in place of the list
        settle(200);
        // The pull goes to the list's parent, the refresh layout, because that layout handles the
        // drag.
        pullDown((View) manmade.getParent());
        // The refresh replaces the rows rather than appending them, so the count drops from 12
        // back to 10.
        assertTrue(AppDriver.waitFor(() -> manmade.getAdapter().getItemCount() == 10));
        assertEquals("1", AppDriver.backend().lastForm("live/recorded").get("pageNo"));
    }

    @Test
    public void searchReloadsOnlyTheShownPageWithTheKeyword() throws Exception {
        AgedCollegeFragment college = openCollege("13800000022");
        RecyclerView manmade = recordedClasses(college);
        Fragment record = child(college, RecordClassFragment.class);
        // The linked list is loaded first, so its count of 4 can show later that the search did
        // not reload it.
        RecyclerView links = list(child(record, LinkedClassFragment.class));
        waitForItems(links, 4);
        EditText search = college.getView().findViewById(R.id.et_search);
        // A keyword that matches nothing shows the page's 暂无数据 view, and a matching one hides it.
        View noData = child(record, ManmadeClassFragment.class).getView().findViewById(R.id.ly_no_data);
        AppDriver.search(search, "无此课程");
        assertTrue(AppDriver.waitFor(() -> noData.getVisibility() == View.VISIBLE));
        // With no match the adapter is empty, not just hidden behind the no-data view.
        assertEquals(0, manmade.getAdapter().getItemCount());
        AppDriver.search(search, "书法");
        assertTrue(AppDriver.waitFor(() -> manmade.getAdapter().getItemCount() == 1));
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("书法：行书的起笔与收笔", rowText(manmade, 0, R.id.atv_manmade_title));
        // The linked and live pages keep their earlier counts, because only the page on screen is
        // searched.
        assertEquals(4, links.getAdapter().getItemCount());
        assertEquals(5, list(child(college, LiveFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void praiseAndCollectToggleOnTheServer() throws Exception {
        // The checks below use member id m23 for this phone.
        AgedCollegeFragment college = openCollege("13800000023");
        tapTab(college.getView().findViewById(R.id.tabs), 1);
        RecyclerView playbacks = list(child(college, PlaybackFragment.class));
        waitForItems(playbacks, 7);
        // Playbacks open in the same VideoPlayActivity as recorded classes.
        tapItem(playbacks, 1); // 书法入门 (回放)
        VideoPlayActivity video = AppDriver.next();
        CheckBox like = video.findViewById(R.id.cb_like);
        like.performClick();
        assertTrue(AppDriver.waitFor(() -> VideoPlayActivity.praised && like.isChecked()));
        assertTrue(reacted("m23", "zan", "pb-v-1"));
        // The second tap has to remove the server record, not just uncheck the box.
        like.performClick();
        assertTrue(AppDriver.waitFor(() -> !VideoPlayActivity.praised && !like.isChecked()));
        assertFalse(reacted("m23", "zan", "pb-v-1"));
        CheckBox collect = video.findViewById(R.id.cb_collection);
        collect.performClick();
        assertTrue(AppDriver.waitFor(() -> VideoPlayActivity.collected && collect.isChecked()));
        assertTrue(reacted("m23", "collect", "pb-v-1"));
        collect.performClick();
        assertTrue(AppDriver.waitFor(() -> !VideoPlayActivity.collected && !collect.isChecked()));
        assertFalse(reacted("m23", "collect", "pb-v-1"));
    }

    @Test
    public void progressIsStoredForTheMemberAndClassAndPlayResumesThere() throws Exception {
        // Member m2 logs in with its own password, not the default 123456.
        AgedCollegeFragment college = openCollege("13800000002", "654321");
        RecyclerView manmade = recordedClasses(college);
        tapItem(manmade, 4); // 老年人防跌倒居家锻炼
        VideoPlayActivity video = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> "01:00".equals(text(video, R.id.tv_endtime))));
        // Three seconds of play give a nonzero percentage of the 60-second video.
        settle(3000);
        video.findViewById(R.id.iv_back).performClick();
        assertTrue(AppDriver.waitFor(() -> progress("m2", "rc-v-3") > 0));
        int stored = progress("m2", "rc-v-3");
        // The progress form names the kind of class, RECORD for a recorded one.
        assertEquals("RECORD", AppDriver.backend().lastForm("live/study/progress").get("type"));

        tapItem(manmade, 4);
        VideoPlayActivity again = AppDriver.next();
        // On reopening, playback resumes at least at the stored share of 60 seconds. For example,
        // a stored 5 needs 60*5/100 = 3 seconds, and integer division rounds it down.
        assertTrue(AppDriver.waitFor(() -> seconds(text(again, R.id.tv_starttime)) >= 60 * stored / 100));
    }

    @Test
    public void playerPausesResumesChangesSpeedAndSeeks() throws Exception {
        AgedCollegeFragment college = openCollege("13800000021");
        tapItem(recordedClasses(college), 5); // 葫芦丝基础吹奏
        VideoPlayActivity video = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> "01:00".equals(text(video, R.id.tv_endtime))));
        video.findViewById(R.id.rl_root).performClick(); // a tap on the playing video pauses it
        // The play icon shows only while the video is paused.
        assertTrue(AppDriver.waitFor(() -> video.findViewById(R.id.iv_play).getVisibility() == View.VISIBLE));
        video.findViewById(R.id.iv_play).performClick();
        // Resuming hides the icon at once, so no wait is needed.
        assertEquals(View.GONE, video.findViewById(R.id.iv_play).getVisibility());

        video.findViewById(R.id.tv_speed).performClick();
        // The speed menu is a list dialog as well, so pickInDialog finds the entry by its text.
        pickInDialog("倍速 2.0x");
        assertEquals("倍速 2.0x", text(video, R.id.tv_speed));

        // On a 60-second video, half the bar is 30 seconds.
        drag(video.findViewById(R.id.seekBar), 0.5f);
        assertTrue(AppDriver.waitFor(() -> seconds(text(video, R.id.tv_starttime)) >= 30));
        // The upper bound leaves room for the clock to run on after the seek while still proving
        // the seek landed near the middle.
        assertTrue(seconds(text(video, R.id.tv_starttime)) < 45);
    }

    @Test
    public void generatingPlaybackWaitsWithoutPlayingOrSendingProgress() throws Exception {
        AgedCollegeFragment college = openCollege("13800000002", "654321");
        tapTab(college.getView().findViewById(R.id.tabs), 1);
        RecyclerView playbacks = list(child(college, PlaybackFragment.class));
        waitForItems(playbacks, 7);
        // Row 6 is a playback still being generated, pb-v-6.
        tapItem(playbacks, 6); // 太极拳二十四式精讲（第三课）, still generating
        VideoPlayActivity video = AppDriver.next();
        // The waiting layout shows and the playing controls stay hidden.
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_before_live).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.ll_onlive_common).getVisibility());
        // The end time must not change during a second of waiting, which shows that nothing plays.
        String end = text(video, R.id.tv_endtime);
        settle(1000);
        assertEquals(end, text(video, R.id.tv_endtime));
        video.findViewById(R.id.iv_back).performClick();
        StubServer backend = AppDriver.backend();
        // Leaving still posts to leaveClass with the class id, and the post is polled because it
        // is asynchronous.
        assertTrue(AppDriver.waitFor(() -> backend.lastForm("live/leaveClass") != null
                && "pb-v-6".equals(backend.lastForm("live/leaveClass").get("id"))));
        assertEquals("PLAYBACK", AppDriver.backend().lastForm("live/leaveClass").get("secondType")); // leaving is counted
        // No progress is stored for a playback that never played; -1 means no record.
        assertEquals(-1, progress("m2", "pb-v-6"));
    }

    @Test
    public void deletingOnesOwnCommentTakesItOffTheList() throws Exception {
        AgedCollegeFragment college = openCollege("13800000020");
        tapTab(college.getView().findViewById(R.id.tabs), 3);
        RecyclerView works = list(child(college, AchievementFragment.class));
        waitForItems(works, 5);
        tapItem(works, 0); // 春日书画作品展
        AchievementDetailActivity work = AppDriver.next();
        // The title is awaited because the detail loads after the screen opens.
        assertTrue(AppDriver.waitFor(() -> "春日书画作品展".equals(text(work, R.id.atv_achievement_detail_title))));
        work.findViewById(R.id.tv_comment).performClick();
        pickInDialog("写得真好！");
        RecyclerView comments = work.findViewById(R.id.recycler_comment);
        assertTrue(AppDriver.waitFor(() -> comments.getChildCount() == 1)); // w-1's only comment
        View delete = row(comments, 0).findViewById(R.id.tv_delete);
        // The delete control shows on the member's own comment.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirmDialog();
        // The server record goes first, and then the list and count label are checked.
        assertTrue(AppDriver.waitFor(() -> !commented("m20", "w-1", "写得真好！")));
        assertTrue(AppDriver.waitFor(() -> comments.getAdapter().getItemCount() == 0 && "0".equals(text(work, R.id.tv_num))));
    }

    @Test
    public void worksAndClassesClosedToCollectingOrCommentsSaySo() throws Exception {
        AgedCollegeFragment college = openCollege("13800000021");
        tapTab(college.getView().findViewById(R.id.tabs), 3);
        RecyclerView works = list(child(college, AchievementFragment.class));
        waitForItems(works, 5);
        tapItem(works, 2); // 摄影班结业作品: not collectable
        AchievementDetailActivity work = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> "摄影班结业作品".equals(text(work, R.id.atv_achievement_detail_title))));
        work.findViewById(R.id.cb_collection).performClick();
        // The refusal is a toast shown straight away, with no request.
        assertEquals("当前作品集不可收藏", AppDriver.lastToast());
        assertFalse(((CheckBox) work.findViewById(R.id.cb_collection)).isChecked());
        // Waiting a little before the negative check gives a request, if one were sent, time to
        // reach the server.
        settle(300);
        assertFalse(reacted("m21", "collect", "w-3"));

        // The work screen is closed so the following taps act on the college tab again.
        work.finish();
        RecyclerView manmade = recordedClasses(college);
        // Row 10 is on the second page, so the list is scrolled to load it first.
        manmade.scrollBy(0, 100000);
        waitForItems(manmade, 12);
        tapItem(manmade, 10); // 交谊舞：慢三步基础: closed to comments
        VideoPlayActivity video = AppDriver.next();
        video.findViewById(R.id.tv_comment).performClick();
        // A class closed to comments answers with this toast instead of opening the dialog.
        assertEquals("当前不可评论", AppDriver.lastToast());
    }

    // ---------------------------------------------------------------- helpers

    static AgedCollegeFragment openCollege(String phone) throws Exception {
        // Most members use the default password 123456.
        return openCollege(phone, "123456");
    }

    /**
     * Logs in by phone; the college tab asks for the full login (password and SMS code), which is
     * made on the login screen it opens; then taps the college tab of the Home it lands on.
     */
    static AgedCollegeFragment openCollege(String phone, String password) throws Exception {
        // A phone-only login lands on a screen whose tab button 0 asks for the full login, and
        // fullLogin completes it and returns the Home it reaches.
        HomeActivity full = AppDriver.fullLogin(AppDriver.tabButton(AppDriver.login(phone), 0), phone, password);
        ((ViewGroup) full.findViewById(R.id.tab_segment)).getChildAt(0).performClick();
        // A one-slot array lets the lambda set the result, since a local used in a lambda must be
        // effectively final.
        AgedCollegeFragment[] college = new AgedCollegeFragment[1];
        AppDriver.waitFor(() -> {
            for (Fragment f : full.getSupportFragmentManager().getFragments()) {
                // Only a shown fragment whose view is already laid out (width above 0) counts, so
                // a hidden instance is skipped; if more than one matches, the last wins.
                if (f instanceof AgedCollegeFragment && !f.isHidden() && f.getView().getWidth() > 0) {
                    college[0] = (AgedCollegeFragment) f;
                }
            }
            return college[0] != null;
        });
        // This can be null if waitFor gave up, because its result is ignored here.
        return college[0];
    }

    /** The 录播课程 tab's own classes (自制课程), loaded. */
    static RecyclerView recordedClasses(AgedCollegeFragment college) {
        // Tab 2 is the recorded-class page, and its inner pager starts on the 自制课程 list.
        tapTab(college.getView().findViewById(R.id.tabs), 2);
        RecyclerView manmade = list(child(child(college, RecordClassFragment.class), ManmadeClassFragment.class));
        // The first page holds ten rows.
        waitForItems(manmade, 10);
        return manmade;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // Only fragments added directly to the activity are searched, and the first of the type is
        // returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        // A missing fragment fails the test with the type's name instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Nested fragments live in the parent's child manager, which is why the activity overload
        // cannot find them.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String tabTitle(View tabs, int i) {
        // The strip's first child holds one TextView per tab, in order.
        return ((TextView) ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(i)).getText().toString();
    }

    /** Taps the i-th tab of a SlidingTabLayout. */
    static void tapTab(View tabs, int i) {
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(i).performClick();
        // The settle lets the pager switch pages and the new page attach its view.
        settle(100);
    }

    static RecyclerView list(Fragment f) {
        // Every list page in this tab uses the same recycler_view id.
        return f.getView().findViewById(R.id.recycler_view);
    }

    static int waitForItems(RecyclerView rv, int count) {
        // The count is at least, so extra rows do not end the wait early or late.
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= count);
        // The actual count is returned, which may be above count, or below it if the wait timed
        // out.
        return rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        // Rows off screen have no view holder, so the list is scrolled first and the holder
        // awaited.
        rv.scrollToPosition(position);
        AppDriver.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        // Returns the holder's itemView, the view that takes the row's clicks.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView rv, int position, int id) {
        // The id must name a TextView inside the row.
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    static void tapItem(RecyclerView rv, int position) {
        // The click goes to the whole row, as a finger tap would.
        row(rv, position).performClick();
    }

    static String text(Activity a, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Pulls a refresh layout down from its top, as a finger does. */
    static void pullDown(View layout) {
        // Every event shares this down time, as one gesture does.
        long now = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The touch starts 10 px below the top at the middle of the width.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        // Ten moves go 60 px down every 20 ms, so the last one is at y = 10 + 600 = 610 and t =
        // 200 ms.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 20, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        // Lifting at y = 610 ends a 600 px pull.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 240, android.view.MotionEvent.ACTION_UP, x, 610, 0));
    }

    /** Drags a seek bar's thumb from its start to this share of its width. */
    static void drag(View bar, float share) {
        // The three events of the drag share this down time.
        long now = android.os.SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The target is measured inside the padding. For example, width 500 with padding 20 on
        // each side and share 0.5 gives 20 + 460 × 0.5 = 250.
        float to = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * share;
        // The press starts at the left edge of the track, where the thumb sits at 0.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, to, y, 0));
    }

    /**
     * Takes text like 01:30, returning 90; there is no hours part.
     */
    static int seconds(String mmss) {
        String[] parts = mmss.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
    static DialogFragment waitForDialog(android.support.v4.app.FragmentActivity activity, String tag) {
        // Both the fragment and its dialog have to exist, because the dialog is created after the
        // fragment is added.
        AppDriver.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the entry of the list dialog (the fixed comments) that shows this text. */
    static void pickInDialog(String text) {
        // The arrays let the polling lambda hand back the list and the index it found.
        ListView[] items = new ListView[1];
        int[] at = {-1};
        AppDriver.waitFor(() -> {
            // Robolectric keeps the last dialog shown, which is null when none has been shown.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that is dismissed or not yet showing counts as no list, so the poll goes
            // on.
            items[0] = dialog == null || !dialog.isShowing() ? null : findList(dialog.getWindow().getDecorView());
            for (int i = 0; items[0] != null && i < items[0].getAdapter().getCount(); i++) {
                // Items are compared by their string form, and with duplicates the last match
                // wins.
                if (text.equals(String.valueOf(items[0].getAdapter().getItem(i)))) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // A timeout fails here with the missing text named, not later with an index error.
        assertTrue("no " + text + " in a dialog", at[0] >= 0);
        // The row view passed is the child at that index, which is the matching row while the list
        // sits at its top, as short dialog lists do.
        items[0].performItemClick(items[0].getChildAt(at[0]), at[0], at[0]);
    }

    /** Taps 确定 of the confirm dialog shown last. */
    static void confirmDialog() {
        // Only a shown v7 AlertDialog counts, so list dialogs shown earlier are passed over.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * A depth-first search that returns the first ListView met, or null when there is none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- the server's state

    static JsonObject state() throws Exception {
        // The backend's whole stored state as JSON, read again on every call.
        return AppDriver.backend().state();
    }

    static boolean reacted(String member, String kind, String id) {
        // stored counts the rows of the named table whose fields equal the given name and value
        // pairs, so any such row means the reaction is held.
        return AppDriver.stored("collegeReactions", "memberId", member, "kind", kind, "id", id) > 0;
    }

    /** The member's stored progress of the class, or -1. */
    static int progress(String member, String id) {
        // A checked exception from reading state becomes an AssertionError, so callers inside
        // waitFor lambdas need no try.
        try {
            for (JsonElement e : state().getAsJsonArray("collegeProgress")) {
                JsonObject p = e.getAsJsonObject();
                // The first row that matches both member and class gives the value.
                if (p.get("memberId").getAsString().equals(member) && p.get("id").getAsString().equals(id)) {
                    return p.get("progress").getAsInt();
                }
            }
            return -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The number of comments the server holds on the item. */
    static int comments(String id) {
        // With no filters but the item id, the count covers every member's comments.
        return AppDriver.stored("comments", "articleId", id);
    }

    static boolean commented(String member, String id, String content) {
        // Content has to match exactly, so the same member's other comments do not count.
        return AppDriver.stored("comments", "userId", member, "articleId", id, "content", content) > 0;
    }

    static boolean read(String member, String id) {
        // A read counts once a row exists for the member and the item's id.
        return AppDriver.stored("collegeReads", "memberId", member, "id", id) > 0;
    }
}
