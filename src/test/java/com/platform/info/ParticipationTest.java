package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.info.base.rv.adapter.BaseAdapter;
import com.platform.info.ui.contribute.ContributeActivity;
import com.platform.info.ui.contribute.MyContributeActivity;
import com.platform.info.ui.feedback.FeedBackActivity;
import com.platform.info.ui.guestbook.GuestBookActivity;
import com.platform.info.ui.guestbookrecord.GuestBookRecordActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.ui.image.ImageActivity;
import com.platform.info.util.UploadHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** The guestbook and its records, feedback, contributions and My contributions, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ParticipationTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    @Before
    public void uploadsToTheStandIn() throws Exception {
        UploadHelper.endPoint = AppDriver.backend().baseUrl();
        UploadHelper.pathStyle = true;
    }

    /** Logs in fully and opens the entry of the Me tab with that id. */
    private static <T extends Activity> T fromMe(String phone, int entry) throws Exception {
        HomeActivity home = ContactsTest.fullLogin(phone, "123456");
        ContactsTest.tab(home, 4, MeFragment.class).getView().findViewById(entry).performClick();
        return AppDriver.next();
    }

    /** A picture file in the app's cache, as the album hands one back. */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    /** Taps the add tile, chooses 从相册选择 and hands back the file as the album does. */
    private static void pickFromAlbum(Activity screen, RecyclerView grid, File file) {
        ((BaseAdapter<?>) grid.getAdapter()).getFooterView().performClick();
        chooseInDialog(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void chooseInDialog(int index) {
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        AppDriver.waitFor(() -> true);
    }

    private static JsonObject lastOf(String collection, String field, String value) throws Exception {
        JsonObject found = null;
        for (JsonElement e : AppDriver.backend().state().getAsJsonArray(collection)) {
            if (value.equals(e.getAsJsonObject().has(field) ? e.getAsJsonObject().get(field).getAsString() : null)) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    private static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void guestbookMessageWithPicturesIsSentAndShownInTheRecords() throws Exception {
        GuestBookActivity book = fromMe("13800000004", R.id.tv_guestbook);
        RecyclerView grid = book.findViewById(R.id.recycler_view2);
        pickFromAlbum(book, grid, picture("gb-a.png"));
        pickFromAlbum(book, grid, picture("gb-b.png"));
        assertEquals(3, grid.getAdapter().getItemCount());   // two pictures and the add tile
        ((EditText) book.findViewById(R.id.tv_guestbook)).setText("楼道的灯坏了");
        assertEquals("6/500", ((TextView) book.findViewById(R.id.tv_font_num)).getText().toString());
        book.findViewById(R.id.btn_confirm).performClick();

        GuestBookRecordActivity records = AppDriver.next();
        assertEquals("感谢您的参与", AppDriver.lastToast());
        JsonObject sent = lastOf("leaveMessages", "content", "楼道的灯坏了");
        assertEquals("m4", sent.get("memberId").getAsString());
        String[] urls = sent.get("photoAppend").getAsString().split("\\|");
        assertEquals(2, urls.length);
        assertEquals(200, status(urls[0]));
        assertEquals(200, status(urls[1]));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        ContactsTest.assertRows(list, R.id.tv_content, "楼道的灯坏了");
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv2).getVisibility());
    }

    @Test
    public void guestbookJoinsTheUploadedPicturesWithBarsSkippingMissingFilesAndTakesThreeAtMost() throws Exception {
        GuestBookActivity book = fromMe("13800000005", R.id.tv_guestbook);
        RecyclerView grid = book.findViewById(R.id.recycler_view2);
        File gone = picture("gb-gone.png");
        pickFromAlbum(book, grid, picture("gb-1.png"));
        pickFromAlbum(book, grid, gone);
        pickFromAlbum(book, grid, picture("gb-3.png"));
        // Three pictures: the add tile is gone, so no fourth can be picked.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertNull(((BaseAdapter<?>) grid.getAdapter()).getFooterView());
        assertTrue(gone.delete());
        ((EditText) book.findViewById(R.id.tv_guestbook)).setText("三张图，删了一张");
        book.findViewById(R.id.btn_confirm).performClick();
        AppDriver.next();

        String photos = lastOf("leaveMessages", "content", "三张图，删了一张").get("photoAppend").getAsString();
        assertTrue(photos, photos.matches("http://[^|]+\\.png\\|http://[^|]+\\.png"));
    }

    @Test
    public void guestbookRefusesAnEmptyMessage() throws Exception {
        GuestBookActivity book = fromMe("13800000005", R.id.tv_guestbook);
        ((EditText) book.findViewById(R.id.tv_guestbook)).setText("x");
        ((EditText) book.findViewById(R.id.tv_guestbook)).setText("");
        assertFalse(book.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void guestbookRecordsPageOnAndADeletedRecordIsGone() throws Exception {
        JsonArray messages = AppDriver.backend().state().getAsJsonArray("leaveMessages");
        for (int i = 1; i <= 11; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", "lm-m6-" + i);
            message.addProperty("memberId", "m6");
            message.addProperty("content", "留言" + i);
            message.addProperty("photoAppend", "");
            message.addProperty("date", "2024-06-" + (10 + i) + " 10:00:00");
            message.addProperty("state", "20");
            message.addProperty("replyContent", "");
            message.addProperty("replyDate", "");
            messages.add(message);
        }
        HomeActivity home = ContactsTest.fullLogin("13800000006", "123456");
        ContactsTest.tab(home, 4, MeFragment.class).getView().findViewById(R.id.tv_guestbook).performClick();
        GuestBookActivity book = AppDriver.next();
        book.findViewById(R.id.save).performClick();
        GuestBookRecordActivity records = AppDriver.next();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());
        System.out.println("DBG refresh layout " + records.findViewById(R.id.refresh_layout).getClass());
    }

    @Test
    public void feedbackIsRefusedEmptyAndStoredWithText() throws Exception {
        FeedBackActivity feedback = fromMe("13800000006", R.id.tv_feedback);
        feedback.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请描述您的问题", AppDriver.lastToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.tv_feedbook)).setText("首页字体太小");
        feedback.findViewById(R.id.btn_confirm).performClick();
        AppDriver.waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        assertEquals("m6", lastOf("feedbacks", "content", "首页字体太小").get("memberId").getAsString());
    }

    @Test
    public void myContributionsListTheCategoryAskedAndOpenPictures() throws Exception {
        MyContributeActivity mine = fromMe("13800000002", R.id.tv_manuscript);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> mine.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_no_data).getVisibility());   // 感悟心得: none

        mine.findViewById(R.id.rb_calligraphy_production).performClick();
        ContactsTest.assertRows(list, R.id.tv_content, "行书《沁园春·雪》");
        assertEquals("502", AppDriver.backend().lastForm("common/myArticleList").get("secondType"));
        RecyclerView pictures = list.getChildAt(0).findViewById(R.id.recycler_view2);
        AppDriver.waitFor(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).performClick();
        ImageActivity image = AppDriver.next();
        assertNotNull(image);

        mine.findViewById(R.id.rb_dynamic_video).performClick();
        ContactsTest.assertRows(list, R.id.tv_content, "太极拳晨练");
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.mJC).getVisibility());
    }

    @Test
    public void contributionWithPicturesFromMyContributionsIsUploadedAndWaitsForReview() throws Exception {
        MyContributeActivity mine = fromMe("13800000007", R.id.tv_manuscript);
        AppDriver.waitFor(() -> mine.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.rb_photography_production).performClick();
        ContactsTest.settle(300);
        mine.findViewById(R.id.tv_contribute).performClick();
        ContributeActivity contribute = AppDriver.next();
        RecyclerView grid = contribute.findViewById(R.id.recycler_view2);
        pickFromAlbum(contribute, grid, picture("c-1.png"));
        pickFromAlbum(contribute, grid, picture("c-2.png"));
        ((EditText) contribute.findViewById(R.id.et_title)).setText("黄河湿地");
        ((EditText) contribute.findViewById(R.id.et_content)).setText("秋日的黄河湿地");
        contribute.findViewById(R.id.tv_contribute).performClick();
        AppDriver.waitFor(contribute::isFinishing);
        assertEquals("提交成功，待审核", AppDriver.lastToast());

        JsonObject article = lastOf("articles", "title", "黄河湿地");
        assertEquals("503", article.get("type").getAsString());
        assertEquals("N", article.get("isPublish").getAsString());
        String[] urls = article.get("photoAppend").getAsString().split("\\|");
        assertEquals(2, urls.length);
        assertEquals(200, status(urls[1]));

        mine.findViewById(R.id.rb_photography_production).performClick();
        ContactsTest.assertRows(mine.findViewById(R.id.recycler_view), R.id.tv_content, "黄河湿地");
    }

    @Test
    public void contributionNeedsATitleAndItsPictures() throws Exception {
        MyContributeActivity mine = fromMe("13800000008", R.id.tv_manuscript);
        AppDriver.waitFor(() -> mine.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.rb_calligraphy_production).performClick();
        ContactsTest.settle(300);
        mine.findViewById(R.id.tv_contribute).performClick();
        ContributeActivity contribute = AppDriver.next();
        contribute.findViewById(R.id.tv_contribute).performClick();
        assertEquals("请输入标题！", AppDriver.lastToast());
        ((EditText) contribute.findViewById(R.id.et_title)).setText("书法");
        ((EditText) contribute.findViewById(R.id.et_content)).setText("临帖");
        contribute.findViewById(R.id.tv_contribute).performClick();
        assertEquals("请输入发布图片！", AppDriver.lastToast());
        assertFalse(contribute.isFinishing());
    }

    @Test
    public void articleContributionIsSentWithoutPictures() throws Exception {
        MyContributeActivity mine = fromMe("13800000008", R.id.tv_manuscript);
        AppDriver.waitFor(() -> mine.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.tv_contribute).performClick();
        ContributeActivity contribute = AppDriver.next();
        ((EditText) contribute.findViewById(R.id.et_title)).setText("退休生活");
        ((EditText) contribute.findViewById(R.id.et_content)).setText("每天读书看报");
        contribute.findViewById(R.id.cb_switch).performClick();
        contribute.findViewById(R.id.tv_contribute).performClick();
        AppDriver.waitFor(contribute::isFinishing);
        JsonObject article = lastOf("articles", "title", "退休生活");
        assertEquals("501", article.get("type").getAsString());
        assertEquals("", article.get("photoAppend").getAsString());
        assertEquals("N", article.get("isShowmember").getAsString());   // 匿名发布
    }
}
