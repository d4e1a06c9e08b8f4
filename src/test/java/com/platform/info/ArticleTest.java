package com.platform.info;

import static com.platform.info.HomeTest.article;
import static com.platform.info.HomeTest.list;
import static com.platform.info.HomeTest.row;
import static com.platform.info.HomeTest.stub;
import static com.platform.info.HomeTest.tapRow;
import static com.platform.info.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.platform.info.ui.agedcollege.fragment.AchievementFragment;
import com.platform.info.ui.elegantdemeanour.ElegantDemeanourActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.image.ImageActivity;
import com.platform.info.ui.infodetail.InfoDetailActivity;
import com.platform.info.ui.infolist.InfoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;
import java.util.Map;

import cn.jzvd.JZVideoPlayerStandard;

/** The article detail (reading, likes, collections, comments, sign-ups, reading aloud, pictures, video, sharing). */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /** Home's latest article with that title, opened as the member with that phone (logged in by phone). */
    static InfoDetailActivity open(String phone, String title) throws Exception {
        // HomeTest.home gives Home's fragment for a member logged in by phone alone; the title is
        // then looked up in that fragment's list.
        return open(HomeTest.home(phone), title);
    }

    static InfoDetailActivity open(HomeFragment home, String title) throws Exception {
        // tapRow picks the row by its tv_title text. The activity it starts is built only when
        // AppDriver.next takes that intent off the application's queue.
        tapRow(list(home.getView()), R.id.tv_title, title);
        // The result of next is cast to InfoDetailActivity at this call. Another screen fails with
        // a ClassCastException, and a null result fails inside the wait in shown.
        return shown(AppDriver.next(), title);
    }

    static InfoDetailActivity shown(InfoDetailActivity detail, String title) {
        // Polls until tv_title shows the expected title, for up to waitFor's ten seconds. A
        // different or missing title fails the assertion.
        assertTrue(AppDriver.waitFor(() -> title.equals(text(detail, R.id.tv_title))));
        return detail;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // root has no view with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(InfoDetailActivity detail, int id) {
        // Searches from the window's decor view, the whole view tree of the activity.
        return text(detail.getWindow().getDecorView(), id);
    }

    /** The bottom bar (comment, like, collect, share). */
    static View bar(InfoDetailActivity detail) {
        // The bar is found as the parent of the like count, so lookups made from it stay inside
        // it. Comment rows reuse ids such as cb_like and tv_content, and a search of the whole
        // screen could hit a row instead.
        return (View) detail.findViewById(R.id.tv_like).getParent();
    }

    static RecyclerView comments(InfoDetailActivity detail) {
        return detail.findViewById(R.id.recycler_view);
    }

    static int count(String collection, String kind, String id, String memberId) {
        // Counts backend records matching all three fields. For example, count("articleReactions",
        // "collect", "w2", "m5") is 1 after member m5 collects article w2 and 0 once the
        // collection is undone.
        return AppDriver.stored(collection, "kind", kind, "id", id, "memberId", memberId);
    }

    static int zan(String id) {
        JsonObject a = article(id);
        // zanAmount comes from the backend's record of the article. A record without that field
        // counts as 0.
        return a.has("zanAmount") ? a.get("zanAmount").getAsInt() : 0;
    }

    static int commentCount(String articleId) {
        // Counts every stored comment whose articleId matches, whoever wrote it.
        return AppDriver.stored("comments", "articleId", articleId);
    }

    /** The last list or confirmation dialog shown (loading dialogs aside). */
    static AlertDialog dialog() {
        // Walks the shown dialogs from newest to oldest, so the latest AlertDialog wins. Dialogs
        // of other types, such as loading dialogs, are skipped, and null means no AlertDialog was
        // shown.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            if (ShadowDialog.getShownDialogs().get(i) instanceof AlertDialog) {
                return (AlertDialog) ShadowDialog.getShownDialogs().get(i);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- job 3: the article

    @Test
    public void anArticleShowsItsTextLikesAndCommentsAndCountsTheReadAfterItsTime() throws Exception {
        // The read count is taken before the article opens, so the later rise can be measured
        // against it.
        int reads = article("a1").get("readAmount").getAsInt();
        InfoDetailActivity detail = open("13800000001", "深入学习贯彻党的二十大精神");
        assertTrue(text(detail, R.id.tv_time).startsWith("离退休干部处"));
        // The body is loaded as HTML into the WebView. The shadow keeps the data of the last
        // loadDataWithBaseURL, which must contain the backend's content field.
        String page = shadowOf((WebView) detail.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains(article("a1").get("content").getAsString()));
        assertEquals(String.valueOf(zan("a1")), text(bar(detail), R.id.tv_like));
        assertEquals(String.valueOf(commentCount("a1")), text(bar(detail), R.id.tv_num));
        // Comments arrive after the article itself, so they are polled for.
        assertTrue(AppDriver.waitFor(() -> texts(comments(detail), R.id.tv_content).contains("离岗不离党，退休不褪色！")));
        // No picture banner for a plain article; the read counts once its keepTime (5 s) has passed.
        assertEquals(View.GONE, detail.findViewById(R.id.convenient_banner).getVisibility());
        // Advances the main looper by five seconds of simulated time, so a timer posted there for
        // keepTime can fire. The read request runs on its own thread, hence the wait that follows.
        AppDriver.pause(5000);
        assertTrue(AppDriver.waitFor(() -> article("a1").get("readAmount").getAsInt() > reads));
    }

    @Test
    public void likeAndCollectToggleAndCountOnTheServer() throws Exception {
        InfoDetailActivity detail = open("13800000005", "走访慰问生病住院老同志");
        CheckBox like = bar(detail).findViewById(R.id.cb_like);
        CheckBox collect = bar(detail).findViewById(R.id.cb_collection);
        // The like count is taken before the first click. Each click must move both the server's
        // zanAmount and the bar's label by one: for example 3 becomes 4, then back to 3.
        int likes = zan("w2");
        assertFalse(like.isChecked());

        like.performClick();
        // Waits until the server and the label agree, since the label alone could change before
        // the server has stored anything.
        assertTrue(AppDriver.waitFor(() -> zan("w2") == likes + 1 && String.valueOf(likes + 1).equals(text(bar(detail), R.id.tv_like))));
        assertTrue(like.isChecked());
        like.performClick();
        assertTrue(AppDriver.waitFor(() -> zan("w2") == likes && String.valueOf(likes).equals(text(bar(detail), R.id.tv_like))));
        assertFalse(like.isChecked());

        // Collecting goes to the member's collections (activity/saveCollect), and back out.
        collect.performClick();
        assertTrue(AppDriver.waitFor(() -> count("articleReactions", "collect", "w2", "m5") == 1 && collect.isChecked()));
        // Lets half a second of real time pass, so the first collect's request and reply finish
        // before the click that undoes it.
        AppDriver.settle(500);
        collect.performClick();
        assertTrue(AppDriver.waitFor(() -> count("articleReactions", "collect", "w2", "m5") == 0 && !collect.isChecked()));
        // Collecting must not store a like record for the same article and member.
        assertEquals(0, count("articleReactions", "zan", "w2", "m5"));
    }

    @Test
    public void aFixedCommentAppearsAndOnlyItsAuthorCanDeleteIt() throws Exception {
        InfoDetailActivity detail = open("13800000007", "深入学习贯彻党的二十大精神");
        RecyclerView rows = comments(detail);
        assertTrue(AppDriver.waitFor(() -> rows.getChildCount() > 0));
        int before = commentCount("a1");
        // Others' comments offer no delete.
        View others = row(rows, R.id.tv_content, "认真学习，受益匪浅。");
        assertEquals(View.GONE, others.findViewById(R.id.tv_delete).getVisibility());

        // The comment button opens an AlertDialog with a list of preset comments, and the test
        // picks the first one.
        bar(detail).findViewById(R.id.tv_comment).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().isShowing()));
        ListView choices = dialog().getListView();
        String chosen = (String) choices.getAdapter().getItem(0);
        // performItemClick is given a view made from the adapter for position 0, as a tap on that
        // row would supply.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        assertTrue(AppDriver.waitFor(() -> row(rows, R.id.tv_content, chosen) != null));
        assertEquals("感谢您的参与", AppDriver.lastToast());
        assertEquals(before + 1, commentCount("a1"));
        assertEquals(String.valueOf(before + 1), text(bar(detail), R.id.tv_num));
        View mine = row(rows, R.id.tv_content, chosen);
        assertEquals("孙丽娟", text(mine, R.id.tv_username));

        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_delete).getVisibility());
        // The chooser is kept so the wait below can tell the delete confirmation apart from it.
        // dialog() keeps returning the chooser until a newer AlertDialog is shown.
        AlertDialog chooser = dialog();
        mine.findViewById(R.id.tv_delete).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog() != chooser && dialog().isShowing()));
        // The positive button confirms the delete.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The backend's comment count must return to its earlier value and the row must leave the
        // list, both within one wait.
        assertTrue(AppDriver.waitFor(() -> commentCount("a1") == before && row(rows, R.id.tv_content, chosen) == null));
        assertEquals(String.valueOf(before), text(bar(detail), R.id.tv_num));
    }

    @Test
    public void likingACommentTogglesItsCount() throws Exception {
        InfoDetailActivity detail = open("13800000006", "深入学习贯彻党的二十大精神");
        RecyclerView rows = comments(detail);
        // Waits for that comment's row, then reads its like count from the label.
        assertTrue(AppDriver.waitFor(() -> row(rows, R.id.tv_content, "认真学习，受益匪浅。") != null));
        View c1 = row(rows, R.id.tv_content, "认真学习，受益匪浅。");
        int likes = Integer.parseInt(text(c1, R.id.tv_like_num));

        c1.findViewById(R.id.cb_like).performClick();
        // Looks the row up again on each poll instead of reusing c1, so a row the list binds again
        // after the reply is still read.
        assertTrue(AppDriver.waitFor(() -> String.valueOf(likes + 1).equals(text(row(rows, R.id.tv_content, "认真学习，受益匪浅。"), R.id.tv_like_num))));
        // Exactly one commentZan record for comment c1 by member m6 after the first tap.
        assertEquals(1, count("articleReactions", "commentZan", "c1", "m6"));
        // Simulated time between the two taps, as a member pauses.
        AppDriver.pause(1500);
        row(rows, R.id.tv_content, "认真学习，受益匪浅。").findViewById(R.id.cb_like).performClick();
        assertTrue(AppDriver.waitFor(() -> String.valueOf(likes).equals(text(row(rows, R.id.tv_content, "认真学习，受益匪浅。"), R.id.tv_like_num))));
        assertEquals(0, count("articleReactions", "commentZan", "c1", "m6"));
    }

    @Test
    public void signUpAndCancelForAnOpenActivity() throws Exception {
        // Logs in with phone, password and code before opening the sign-up article a6.
        HomeFragment home = HomeTest.fullLogin("13800000008", "123456");
        InfoDetailActivity detail = open(home, "“喜迎国庆”书画笔会报名");
        View signUp = detail.findViewById(R.id.btn_sign_up);
        View cancel = detail.findViewById(R.id.btn_cancel_sign_up);
        // The backend's signup count must appear in the label's fixed text, and it moves by one
        // with each sign-up or cancel.
        int signed = article("a6").get("signupAmount").getAsInt();
        assertEquals(View.VISIBLE, signUp.getVisibility());
        // Cancel starts INVISIBLE rather than GONE, so it keeps its place in the layout. After
        // each click the two buttons swap visibility.
        assertEquals(View.INVISIBLE, cancel.getVisibility());
        assertEquals("已报名" + signed + "人", text(detail, R.id.tv_sign_up_num));

        signUp.performClick();
        assertTrue(AppDriver.waitFor(() -> cancel.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, signUp.getVisibility());
        assertEquals(1, count("articleReactions", "sign", "a6", "m8"));
        assertEquals("已报名" + (signed + 1) + "人", text(detail, R.id.tv_sign_up_num));

        cancel.performClick();
        assertTrue(AppDriver.waitFor(() -> signUp.getVisibility() == View.VISIBLE));
        assertEquals(0, count("articleReactions", "sign", "a6", "m8"));
        assertEquals("已报名" + signed + "人", text(detail, R.id.tv_sign_up_num));
    }

    @Test
    public void signUpIsClosedBeforeItStartsAndAfterItEnds() throws Exception {
        HomeFragment home = HomeTest.fullLogin("13800000001", "123456");
        InfoDetailActivity notYet = open(home, "重阳节登高健步行活动");
        // An article whose sign-up has not started shows that label on a disabled button.
        assertEquals("报名未开始", text(notYet, R.id.btn_sign_up));
        assertFalse(notYet.findViewById(R.id.btn_sign_up).isEnabled());

        HomeTest.entry(home, R.id.tv_notification).performClick();
        InfoListActivity notices = AppDriver.next();
        RecyclerView tabs = notices.findViewById(R.id.recycler_view1);
        RecyclerView rows = list(notices.getWindow().getDecorView());
        // Waits for the notice list's first load before tapping the tab at child index 2, where
        // the ended activity is listed.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() > 0));
        tabs.getChildAt(2).performClick();
        assertTrue(AppDriver.waitFor(() -> row(rows, R.id.tv_title, "春季园艺讲座") != null));
        tapRow(rows, R.id.tv_title, "春季园艺讲座");
        InfoDetailActivity ended = shown(AppDriver.next(), "春季园艺讲座");
        // An ended sign-up shows its own label, and the button is again disabled.
        assertEquals("报名已结束", text(ended, R.id.btn_sign_up));
        assertFalse(ended.findViewById(R.id.btn_sign_up).isEnabled());
    }

    @Test
    public void readingAloudSpeaksTheTextUntilPaused() throws Exception {
        // Marks the Chinese locale as available in the shadow speech engine, so a language check
        // for it succeeds.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        InfoDetailActivity detail = open("13800000001", "走访慰问生病住院老同志");
        TextView read = detail.findViewById(R.id.tv_read);
        // The engine present before the click, so the wait can spot a new one created by the
        // click.
        TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
        read.performClick();
        assertEquals("暂停", read.getText().toString());
        // The speech engine starts and reports that it is ready, then reads the article's text.
        assertTrue(AppDriver.waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != before));
        // The test calls the new engine's init listener with SUCCESS itself, which lets the app go
        // on to speak.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The spoken text is the article's HTML content with every tag removed by the pattern and
        // then trimmed. For example, "<p>abc</p>" becomes "abc".
        assertEquals(article("w2").get("content").getAsString().replaceAll("<[^>]*>", "").trim(),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        read.performClick();
        assertEquals("朗读", read.getText().toString());
        // Pausing shuts the engine down and restores the button's first label.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void aPhotoArticlesPicturesOpenInTheViewerAndSwipe() throws Exception {
        HomeFragment home = HomeTest.home("13800000001");
        // The banner's third page is the photo work 金秋龙子湖 (three pictures).
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) home.getView().findViewById(R.id.convenient_banner)).getChildAt(0);
        // Moves the banner two pages ahead without animation. waitFor(() -> true) then idles the
        // looper once for 50 ms, so the pager can lay out its pages.
        pages.setCurrentItem(pages.getCurrentItem() + 2, false);
        AppDriver.waitFor(() -> true);
        View page = null;
        // The page is found by its title among the pager's attached children, because child order
        // need not follow adapter position.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if ("金秋龙子湖".equals(text(pages.getChildAt(i), R.id.tv_title))) {
                page = pages.getChildAt(i);
            }
        }
        assertNotNull(page);
        page.findViewById(R.id.image_view).performClick();
        InfoDetailActivity detail = shown(AppDriver.next(), "金秋龙子湖");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.convenient_banner).getVisibility());
        ViewPager pictures = (ViewPager) ((android.view.ViewGroup) detail.findViewById(R.id.convenient_banner)).getChildAt(0);
        // Tapping the first picture of the detail's banner opens the viewer.
        pictures.getChildAt(0).performClick();

        ImageActivity viewer = AppDriver.next();
        ViewPager viewed = viewer.findViewById(R.id.view_pager);
        // The viewer holds the work's three pictures and starts at the first.
        assertEquals(3, viewed.getAdapter().getCount());
        assertEquals(0, viewed.getCurrentItem());
        // A left swipe of two thirds of the viewer's width must turn it to the second picture.
        AppDriver.drag(viewed, -viewed.getWidth() * 2 / 3, 0);
        assertTrue(AppDriver.waitFor(() -> viewed.getCurrentItem() == 1));
    }

    @Test
    public void aVideoArticlePlaysItsVideo() throws Exception {
        HomeFragment home = HomeTest.home("13800000001");
        HomeTest.entry(home, R.id.tv_elegant_demeanour).performClick();
        ElegantDemeanourActivity elegant = AppDriver.next();
        RecyclerView tabs = elegant.findViewById(R.id.recycler_view1);
        RecyclerView rows = elegant.findViewById(R.id.recycler_view);
        // The elegant-demeanour screen must show four tabs and at least one row before a tab is
        // picked.
        assertTrue(AppDriver.waitFor(() -> tabs.getAdapter().getItemCount() == 4 && rows.getAdapter().getItemCount() > 0));
        // RecyclerView binds views only for positions laid out, so the fourth tab is scrolled into
        // view before its holder is fetched and clicked.
        tabs.scrollToPosition(3);
        assertTrue(AppDriver.waitFor(() -> tabs.findViewHolderForAdapterPosition(3) != null));
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(AppDriver.waitFor(() -> row(rows, R.id.tv_content, "太极拳晨练") != null));
        tapRow(rows, R.id.tv_content, "太极拳晨练");
        InfoDetailActivity detail = shown(AppDriver.next(), "太极拳晨练");
        JZVideoPlayerStandard player = detail.findViewById(R.id.mJC);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(stub().baseUrl() + "/media/home/a15.mp4", player.getCurrentUrl());
        // The player takes the banner's place: no empty banner above it.
        assertEquals(View.GONE, detail.findViewById(R.id.convenient_banner).getVisibility());
    }

    @Test
    public void sharingNeedsTheChosenAppAndReportsTheChannel() throws Exception {
        InfoDetailActivity detail = open("13800000001", "走访慰问生病住院老同志");
        bar(detail).findViewById(R.id.iv_share).performClick();
        // Idles the looper once so the share sheet's fragment transaction runs and the sheet can
        // be found by its tag.
        AppDriver.waitFor(() -> true);
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        assertNotNull(sheet);
        // before is compared by identity below: an unchanged object from lastForm means no new
        // saveShare form was posted.
        Map<String, String> before = stub().lastForm("activity/saveShare");
        // WeChat is not installed here.
        sheet.getDialog().findViewById(R.id.layWeChat).performClick();
        assertTrue(AppDriver.waitFor(() -> "您还没有安装微信".equals(AppDriver.lastToast())));
        assertTrue(before == stub().lastForm("activity/saveShare"));

        // With QQ installed the share goes out and the channel is recorded with the article.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installs a package of that name in the shadow package manager, so the share target
        // behind layQQ finds its app installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        bar(detail).findViewById(R.id.iv_share).performClick();
        AppDriver.waitFor(() -> true);
        // The sheet is looked up again after the second tap, because a new dialog fragment is
        // shown.
        DialogFragment again = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        again.getDialog().findViewById(R.id.layQQ).performClick();
        assertTrue(AppDriver.waitFor(() -> stub().lastForm("activity/saveShare") != before));
        // The posted share form carries the article's id and the chosen channel.
        assertEquals("w2", stub().lastForm("activity/saveShare").get("articleId"));
        assertEquals("QQ", stub().lastForm("activity/saveShare").get("channel"));
        assertTrue(AppDriver.waitFor(() -> "分享成功".equals(AppDriver.lastToast())));
    }

    @Test
    public void aCollegeWorkIsLikedCollectedCommentedAndReadThroughTheCollegeRequests() throws Exception {
        // Logged in in full, the college tab's works: a single work opens in the article screen.
        HomeFragment home = HomeTest.fullLogin("13800000006", "123456");
        ((ViewGroup) home.getActivity().findViewById(R.id.tab_segment)).getChildAt(0).performClick();
        // Waits for the college fragment and its view. The result is not checked here, so a
        // failure shows up in the lookups that follow.
        AppDriver.waitFor(() -> college(home) != null && college(home).getView() != null);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) college(home).getView().findViewById(R.id.tabs)).getChildAt(0);
        // Child 0 of the tabs view holds the tab buttons, and the button at index 3 is tapped to
        // show the works list.
        tabs.getChildAt(3).performClick();
        // Waits until the works list holds at least five rows before tapping one by its title.
        AppDriver.waitFor(() -> works(home) != null && works(home).getAdapter().getItemCount() >= 5);
        tapRow(works(home), R.id.atv_achievement_title, "剪纸作品《年年有余》");
        InfoDetailActivity detail = shown(AppDriver.next(), "剪纸作品《年年有余》");

        bar(detail).findViewById(R.id.cb_like).performClick();
        // A college work's like goes to live/works/zan with the work's id, and the form's type
        // must be "1".
        assertTrue(AppDriver.waitFor(() -> stub().lastForm("live/works/zan") != null
                && "w-4".equals(stub().lastForm("live/works/zan").get("id"))));
        assertEquals("1", stub().lastForm("live/works/zan").get("type"));
        assertTrue(AppDriver.waitFor(() -> ((CheckBox) bar(detail).findViewById(R.id.cb_like)).isChecked()));

        bar(detail).findViewById(R.id.cb_collection).performClick();
        assertTrue(AppDriver.waitFor(() -> stub().lastForm("live/works/collect") != null
                && "w-4".equals(stub().lastForm("live/works/collect").get("id"))));
        assertTrue(AppDriver.waitFor(() -> ((CheckBox) bar(detail).findViewById(R.id.cb_collection)).isChecked()));

        bar(detail).findViewById(R.id.tv_comment).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().isShowing()));
        ListView choices = dialog().getListView();
        // Picks the second preset comment this time, so the row checked below must show that
        // item's text.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertTrue(AppDriver.waitFor(() -> "感谢您的参与".equals(AppDriver.lastToast())));
        assertEquals("w-4", stub().lastForm("live/comment").get("id"));
        // The comment is posted to live/comment with the work's id and type WORKS.
        assertEquals("WORKS", stub().lastForm("live/comment").get("type"));
        assertTrue(AppDriver.waitFor(() -> row(comments(detail), R.id.tv_content, (String) choices.getAdapter().getItem(1)) != null));
        // The read of a work is counted by the college once its time has passed.
        assertTrue(AppDriver.waitFor(() -> stub().lastForm("live/works/read") != null
                && "w-4".equals(stub().lastForm("live/works/read").get("id"))));
    }

    static Fragment college(HomeFragment home) {
        // Scans the activity's fragments for the AgedCollegeFragment. The result is null until the
        // college tab has created it.
        for (Fragment f : home.getActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof AgedCollegeFragment) {
                return f;
            }
        }
        return null;
    }

    static RecyclerView works(HomeFragment home) {
        // Only an AchievementFragment whose view exists counts, since the works list lives in that
        // view.
        for (Fragment f : college(home).getChildFragmentManager().getFragments()) {
            if (f instanceof AchievementFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }
}
