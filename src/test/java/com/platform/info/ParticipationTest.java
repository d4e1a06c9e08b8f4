package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The guestbook and its records, feedback, contributions and My contributions, from the app's start, under the
 * start's native graphics (where album pictures are decoded by the host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticipationTest {
    /**
     * Decoded once, when the class loads, with java.util.Base64. picture and takeWithCamera write
     * these bytes as the content of every picture file.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    /**
     * Runs before every test. tapWhileTheStorageHangs overwrites the static UploadHelper.endPoint,
     * which outlives a single test, so uploads are pointed back here each time.
     */
    @Before
    public void uploadsToTheStandIn() throws Exception {
        // Must run before any screen uploads, because the app reads the endpoint when it sends.
        AppDriver.pointUploadsAtTheStandIn();
    }

    /** Logs in fully and opens the entry of the Me tab with that id. */
    private static <T extends Activity> T fromMe(String phone, String password, int entry) throws Exception {
        HomeActivity home = AppDriver.fullLogin(phone, password);
        // Index 4 of Home's tabs holds MeFragment. The entry is found by id in that fragment's
        // view and clicked. AppDriver.next hands back the screen the click started, typed as
        // whatever T the caller assigns it to.
        ContactsTest.tab(home, 4, MeFragment.class).getView().findViewById(entry).performClick();
        return AppDriver.next();
    }

    /** A picture file in the app's cache, as the album hands one back. */
    private static File picture(String name) throws Exception {
        // Files go in the app's cache dir under the given name, so a reused name overwrites the
        // earlier file. Each test uses its own names so that deleting one file cannot affect
        // another test.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    /** Taps the add tile, chooses 从相册选择 and hands back the file as the album does. */
    private static void pickFromAlbum(Activity screen, RecyclerView grid, File file) {
        ((BaseAdapter<?>) grid.getAdapter()).getFooterView().performClick();
        // Item 1 of the add tile's dialog is the album choice; takeWithCamera uses item 0.
        chooseInDialog(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the add tile, chooses 拍照 and lets the camera write its picture where the app asked. */
    private static void takeWithCamera(Activity screen, RecyclerView grid) throws Exception {
        ((BaseAdapter<?>) grid.getAdapter()).getFooterView().performClick();
        chooseInDialog(0);
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera path is told apart from the album path by the intent's action.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The FileProvider address of the file (its "external_cache" root is the app's external cache).
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app asked the camera to write to a content URI of its own provider, not to a plain
        // file path.
        assertEquals("com.platform.info.FileProvider", output.getAuthority());
        assertTrue(output.getPath(), output.getPath().startsWith("/external_cache/"));
        // Stripping the root prefix leaves the file's name inside the external cache, where the
        // test then writes the picture itself.
        File file = new File(screen.getExternalCacheDir(), output.getPath().substring("/external_cache/".length()));
        // The bytes must be on disk before the result comes back, because the app reads the file
        // it named when the result arrives.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        // No data Intent is sent: with EXTRA_OUTPUT set, the picture is found at the requested
        // location, not in the result.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static void chooseInDialog(int index) {
        // The dialog may not be showing yet when the tile's click returns, so the test waits for
        // it.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view is taken from the list's adapter so the click listener receives a real
        // view, position and id.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        AppDriver.waitFor(() -> true);
    }

    /**
     * Points the uploads at storage that takes them and gives no answer until it closes, then taps the
     * button: the tap comes back at once. Returns the storage, for the caller to close.
     */
    private static ServerSocket tapWhileTheStorageHangs(View button) throws Exception {
        // Port 0 lets the system pick a free port. The socket never calls accept(), so the app's
        // connection sits unanswered until close() is called, and the upload stays pending that
        // long.
        ServerSocket storage = new ServerSocket(0);
        // This overwrites the shared endpoint; the @Before method points it back for the next
        // test.
        UploadHelper.endPoint = "http://localhost:" + storage.getLocalPort();
        long start = System.currentTimeMillis();
        button.performClick();
        // The click must come back within two seconds, which shows the upload does not block the
        // thread that handles the tap.
        assertTrue(System.currentTimeMillis() - start < 2000);
        // The socket is still open when it is returned. Closing it is what makes the pending
        // upload fail.
        return storage;
    }

    /**
     * Scans the whole collection and keeps the last match, so a later record with the same value
     * wins. It returns null when no record matches. value must not be null.
     */
    private static JsonObject lastOf(String collection, String field, String value) throws Exception {
        JsonObject found = null;
        for (JsonElement e : AppDriver.backend().state().getAsJsonArray(collection)) {
            // A record without the field yields null, and value.equals(null) is false, so such a
            // record is skipped instead of throwing.
            if (value.equals(e.getAsJsonObject().has(field) ? e.getAsJsonObject().get(field).getAsString() : null)) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    @Test
    public void guestbookMessageWithPicturesIsSentAndShownInTheRecords() throws Exception {
        GuestBookActivity book = fromMe("13800000004", "123456", R.id.tv_guestbook);
        RecyclerView grid = book.findViewById(R.id.recycler_view2);
        pickFromAlbum(book, grid, picture("gb-a.png"));
        takeWithCamera(book, grid);
        // Two pictures plus the add tile give three items; one from the album and one from the
        // camera.
        assertEquals(3, grid.getAdapter().getItemCount());   // two pictures and the add tile
        ((EditText) book.findViewById(R.id.tv_guestbook)).setText("楼道的灯坏了");
        // The counter shows the message length against the 500-character limit: the six characters
        // of 楼道的灯坏了 give 6/500.
        assertEquals("6/500", ((TextView) book.findViewById(R.id.tv_font_num)).getText().toString());
        book.findViewById(R.id.btn_confirm).performClick();

        // Sending opens the records screen. The toast is checked after that screen is reached.
        GuestBookRecordActivity records = AppDriver.next();
        assertEquals("感谢您的参与", AppDriver.lastToast());
        JsonObject sent = lastOf("leaveMessages", "content", "楼道的灯坏了");
        assertEquals("m4", sent.get("memberId").getAsString());
        // The stored URLs are joined by bars. The bar is escaped because split takes a regex,
        // where an unescaped | means alternation.
        String[] urls = sent.get("photoAppend").getAsString().split("\\|");
        assertEquals(2, urls.length);
        // A 200 status for each URL shows that both uploads reached storage and are served back.
        assertEquals(200, AppDriver.httpStatus(urls[0]));
        assertEquals(200, AppDriver.httpStatus(urls[1]));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The newest first, with its two pictures.
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        assertEquals("楼道的灯坏了", ContactsTest.rows(list, R.id.tv_content).get(0));
        // Slot two is shown because the message has two pictures.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv2).getVisibility());
        // The third slot is INVISIBLE, not GONE, so it keeps its place in the row.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv3).getVisibility());
    }

    @Test
    public void guestbookJoinsTheUploadedPicturesWithBarsSkippingMissingFilesAndTakesThreeAtMost() throws Exception {
        GuestBookActivity book = fromMe("13800000005", "123456", R.id.tv_guestbook);
        RecyclerView grid = book.findViewById(R.id.recycler_view2);
        File gone = picture("gb-gone.png");
        pickFromAlbum(book, grid, picture("gb-1.png"));
        pickFromAlbum(book, grid, gone);
        pickFromAlbum(book, grid, picture("gb-3.png"));
        // Three pictures: the add tile is gone, so no fourth can be picked.
        assertEquals(3, grid.getAdapter().getItemCount());
        // With three pictures the adapter drops its footer, so no fourth picture can be added.
        assertNull(((BaseAdapter<?>) grid.getAdapter()).getFooterView());
        // The file is deleted after it was picked, so it is missing only when the message is sent.
        assertTrue(gone.delete());
        // No text, no sending: the button stays off until there is some.
        assertFalse(book.findViewById(R.id.btn_confirm).isEnabled());
        ((EditText) book.findViewById(R.id.tv_guestbook)).setText("三张图，删了一张");
        assertTrue(book.findViewById(R.id.btn_confirm).isEnabled());
        book.findViewById(R.id.btn_confirm).performClick();
        AppDriver.next();

        String photos = lastOf("leaveMessages", "content", "三张图，删了一张").get("photoAppend").getAsString();
        // The pattern allows exactly two .png URLs and one bar between them. An empty slot for the
        // missing middle file, or an extra bar, would not match.
        assertTrue(photos, photos.matches("http://[^|]+\\.png\\|http://[^|]+\\.png"));
    }

    @Test
    public void guestbookLeavesNoTrailingBarWhenTheLastPictureIsMissing() throws Exception {
        GuestBookActivity book = fromMe("13800000005", "123456", R.id.tv_guestbook);
        RecyclerView grid = book.findViewById(R.id.recycler_view2);
        File gone = picture("gb-last-gone.png");
        pickFromAlbum(book, grid, picture("gb-last-1.png"));
        pickFromAlbum(book, grid, picture("gb-last-2.png"));
        // This time the missing file is the last one picked, the case most likely to leave a bar
        // at the end.
        pickFromAlbum(book, grid, gone);
        assertTrue(gone.delete());
        ((EditText) book.findViewById(R.id.tv_guestbook)).setText("最后一张图删了");
        book.findViewById(R.id.btn_confirm).performClick();
        AppDriver.next();

        // The two uploads, joined by one bar and nothing after the second.
        String photos = lastOf("leaveMessages", "content", "最后一张图删了").get("photoAppend").getAsString();
        assertTrue(photos, photos.matches("http://[^|]+\\.png\\|http://[^|]+\\.png"));
    }

    @Test
    public void guestbookScreenKeepsAnsweringWhileItsPictureUploads() throws Exception {
        GuestBookActivity book = fromMe("13800000005", "123456", R.id.tv_guestbook);
        pickFromAlbum(book, book.findViewById(R.id.recycler_view2), picture("gb-slow.png"));
        ((EditText) book.findViewById(R.id.tv_guestbook)).setText("图片传得慢");
        // The click returns while the upload is still waiting on the socket.
        ServerSocket storage = tapWhileTheStorageHangs(book.findViewById(R.id.btn_confirm));
        // No message is stored yet: sending waits for the upload to end.
        assertNull(lastOf("leaveMessages", "content", "图片传得慢"));

        // The upload fails when the storage closes, and the message is sent without it.
        storage.close();
        // Once the socket closes, the upload fails and the screen still moves on to the records.
        assertTrue(AppDriver.next() instanceof GuestBookRecordActivity);
        // A failed upload leaves the photo field empty, not absent.
        assertEquals("", lastOf("leaveMessages", "content", "图片传得慢").get("photoAppend").getAsString());
    }

    @Test
    public void guestbookRecordsPageOnAndADeletedRecordIsGone() throws Exception {
        // Eleven messages are added straight into the backend state before the member logs in.
        // That is one more than a page holds.
        JsonArray messages = AppDriver.backend().state().getAsJsonArray("leaveMessages");
        for (int i = 1; i <= 11; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("id", "lm-m6-" + i);
            message.addProperty("memberId", "m6");
            message.addProperty("content", "留言" + i);
            message.addProperty("photoAppend", "");
            // Each message gets a later date than the one before, so 留言11 is the newest and should
            // head the list.
            message.addProperty("date", "2024-06-" + (10 + i) + " 10:00:00");
            message.addProperty("state", "20");
            message.addProperty("replyContent", "");
            message.addProperty("replyDate", "");
            messages.add(message);
        }
        GuestBookActivity book = fromMe("13800000006", "123456", R.id.tv_guestbook);
        // The save control opens the records screen without sending anything.
        book.findViewById(R.id.save).performClick();
        GuestBookRecordActivity records = AppDriver.next();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Only the first ten of the eleven messages load at first.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10));
        assertEquals("留言11", ContactsTest.rows(list, R.id.tv_content).get(0));

        // The list has to be scrolled to its end before a pull-up counts as a request for more.
        list.scrollToPosition(9);
        AppDriver.waitFor(() -> !list.canScrollVertically(1));
        AppDriver.pullUp(records.findViewById(R.id.refresh_layout));
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 11));
        // The load-more request asked for page 2, which holds the eleventh message.
        assertEquals("2", AppDriver.backend().lastForm("activity/leaveMessageList").get("pageNo"));

        list.scrollToPosition(0);
        AppDriver.waitFor(() -> "留言11".equals(ContactsTest.rows(list, R.id.tv_content).get(0)));
        // The delete control of the newest row, 留言11.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reloaded from the first page, without the deleted record.
        assertTrue(AppDriver.waitFor(() -> "留言10".equals(ContactsTest.rows(list, R.id.tv_content).get(0))));
        // After the delete the list reloads from page 1 and holds the ten messages that remain,
        // not the eleven it had after paging.
        assertEquals(10, list.getAdapter().getItemCount());
        // The deleted record is gone from the backend state, while its neighbour stays.
        assertNull(lastOf("leaveMessages", "id", "lm-m6-11"));
        assertNotNull(lastOf("leaveMessages", "id", "lm-m6-10"));
    }

    @Test
    public void feedbackIsRefusedEmptyAndStoredWithText() throws Exception {
        FeedBackActivity feedback = fromMe("13800000006", "123456", R.id.tv_feedback);
        // An empty message is refused with a toast, and the screen stays open.
        feedback.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请描述您的问题", AppDriver.lastToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.tv_feedbook)).setText("首页字体太小");
        feedback.findViewById(R.id.btn_confirm).performClick();
        // After a valid send the screen finishes on its own.
        AppDriver.waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        // The stored feedback is filed under the logged-in member's id.
        assertEquals("m6", lastOf("feedbacks", "content", "首页字体太小").get("memberId").getAsString());
    }

    @Test
    public void myContributionsListTheCategoryAskedAndOpenPictures() throws Exception {
        MyContributeActivity mine = fromMe("13800000002", "654321", R.id.tv_manuscript);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The screen opens on its first category, for which this member has no contributions.
        AppDriver.waitFor(() -> mine.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_no_data).getVisibility());   // 感悟心得: none

        AppDriver.pause(1000); // that refresh has ended, so the next one can start
        mine.findViewById(R.id.rb_calligraphy_production).performClick();
        ContactsTest.assertRows(list, R.id.tv_content, "行书《沁园春·雪》");
        // Choosing that tab sends its own secondType value in the list request.
        assertEquals("502", AppDriver.backend().lastForm("common/myArticleList").get("secondType"));
        RecyclerView pictures = list.getChildAt(0).findViewById(R.id.recycler_view2);
        AppDriver.waitFor(() -> pictures.getChildCount() == 2);
        // Clicking the second picture of the row opens the image screen.
        pictures.getChildAt(1).performClick();
        ImageActivity image = AppDriver.next();
        assertNotNull(image);

        mine.findViewById(R.id.rb_dynamic_video).performClick();
        ContactsTest.assertRows(list, R.id.tv_content, "太极拳晨练");
        // A video row shows its player and hides the picture grid.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.mJC).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.recycler_view2).getVisibility());
    }

    @Test
    public void contributionWithPicturesFromMyContributionsIsUploadedAndWaitsForReview() throws Exception {
        MyContributeActivity mine = fromMe("13800000007", "123456", R.id.tv_manuscript);
        AppDriver.waitFor(() -> mine.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // The tab chosen here sets the kind of contribution the form opens with; its toolbar title
        // is checked below.
        mine.findViewById(R.id.rb_photography_production).performClick();
        AppDriver.settle(300);
        AppDriver.pause(1000); // the list's refresh has ended before the member comes back to it
        mine.findViewById(R.id.tv_contribute).performClick();
        ContributeActivity contribute = AppDriver.next();
        assertEquals("摄影作品", ((TextView) contribute.findViewById(R.id.tv_toolbar_title)).getText().toString());
        ((EditText) contribute.findViewById(R.id.et_title)).setText("黄河湿地");
        ((EditText) contribute.findViewById(R.id.et_content)).setText("秋日的黄河湿地");
        contribute.findViewById(R.id.tv_contribute).performClick();
        // Sending without pictures is refused in this category.
        assertEquals("请输入发布图片！", AppDriver.lastToast());
        RecyclerView grid = contribute.findViewById(R.id.recycler_view2);
        pickFromAlbum(contribute, grid, picture("c-1.png"));
        pickFromAlbum(contribute, grid, picture("c-2.png"));
        // A third picture whose file is gone by the time it is sent: skipped, leaving no bar behind.
        File gone = picture("c-gone.png");
        // A third picture whose file is deleted after picking, so it is missing at send time.
        pickFromAlbum(contribute, grid, gone);
        assertTrue(gone.delete());
        contribute.findViewById(R.id.tv_contribute).performClick();
        AppDriver.waitFor(contribute::isFinishing);
        assertEquals("提交成功，待审核", AppDriver.lastToast());

        JsonObject article = lastOf("articles", "title", "黄河湿地");
        // The type stored is the one for the tab chosen before opening the form.
        assertEquals("503", article.get("type").getAsString());
        // New contributions are stored as not published until they are reviewed.
        assertEquals("N", article.get("isPublish").getAsString());
        String photos = article.get("photoAppend").getAsString();
        assertTrue(photos, photos.matches("http://[^|]+\\.png\\|http://[^|]+\\.png"));
        // The second URL, from the last picture that was uploaded, is served by storage.
        assertEquals(200, AppDriver.httpStatus(photos.split("\\|")[1]));

        // The list shows it without being pulled.
        ContactsTest.assertRows(mine.findViewById(R.id.recycler_view), R.id.tv_content, "黄河湿地");
    }

    @Test
    public void contributionScreenKeepsAnsweringWhileItsPictureUploads() throws Exception {
        MyContributeActivity mine = fromMe("13800000005", "123456", R.id.tv_manuscript);
        AppDriver.waitFor(() -> mine.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.rb_photography_production).performClick();
        AppDriver.settle(300);
        mine.findViewById(R.id.tv_contribute).performClick();
        ContributeActivity contribute = AppDriver.next();
        ((EditText) contribute.findViewById(R.id.et_title)).setText("慢慢传");
        ((EditText) contribute.findViewById(R.id.et_content)).setText("图片传得慢");
        pickFromAlbum(contribute, contribute.findViewById(R.id.recycler_view2), picture("c-slow.png"));
        ServerSocket storage = tapWhileTheStorageHangs(contribute.findViewById(R.id.tv_contribute));
        // Nothing is stored while the upload hangs.
        assertNull(lastOf("articles", "title", "慢慢传"));

        // The upload fails when the storage closes, and the contribution is sent without it.
        storage.close();
        // Closing the socket makes the upload fail. The contribution is then sent and the screen
        // finishes.
        assertTrue(AppDriver.waitFor(contribute::isFinishing));
        assertEquals("", lastOf("articles", "title", "慢慢传").get("photoAppend").getAsString());
    }

    @Test
    public void articleContributionIsSentWithoutPictures() throws Exception {
        MyContributeActivity mine = fromMe("13800000008", "123456", R.id.tv_manuscript);
        AppDriver.waitFor(() -> mine.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.tv_contribute).performClick();
        ContributeActivity contribute = AppDriver.next();
        ((EditText) contribute.findViewById(R.id.et_content)).setText("每天读书看报");
        contribute.findViewById(R.id.tv_contribute).performClick();
        // The title check comes first; content alone is not enough.
        assertEquals("请输入标题！", AppDriver.lastToast());
        ((EditText) contribute.findViewById(R.id.et_title)).setText("退休生活");
        ((EditText) contribute.findViewById(R.id.et_content)).setText("每天读书看报");
        // Toggling the switch makes the app store isShowmember as N.
        contribute.findViewById(R.id.cb_switch).performClick();
        contribute.findViewById(R.id.tv_contribute).performClick();
        AppDriver.waitFor(contribute::isFinishing);
        JsonObject article = lastOf("articles", "title", "退休生活");
        // The default tab gives this type, and no pictures are needed.
        assertEquals("501", article.get("type").getAsString());
        assertEquals("", article.get("photoAppend").getAsString());
        assertEquals("N", article.get("isShowmember").getAsString());   // 匿名发布
    }

    /** The system's video store as the picker's answer reaches the app: one video, a file in the cache. */
    public static class VideoStore extends ContentProvider {
        /**
         * A static field, because Robolectric builds the provider itself. The test sets it before
         * the provider is created and queried.
         */
        static File video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
            // The row's DATA column holds the absolute path of the cached file. Its SIZE is that
            // file's length.
            cursor.addRow(new Object[]{1, "晨练", video.getAbsolutePath(), 3000, video.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is ever written to this store, so insert, delete and update do nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void videoContributionUploadsThePickedVideo() throws Exception {
        VideoStore.video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(VideoStore.video)) {
            // Writes a few bytes so the file exists and has a non-zero length for upload.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        Robolectric.buildContentProvider(VideoStore.class).create("media");
        MyContributeActivity mine = fromMe("13800000007", "123456", R.id.tv_manuscript);
        AppDriver.waitFor(() -> mine.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.rb_dynamic_video).performClick();
        AppDriver.settle(300);
        mine.findViewById(R.id.tv_contribute).performClick();
        ContributeActivity contribute = AppDriver.next();
        ((EditText) contribute.findViewById(R.id.et_title)).setText("晨练");
        ((EditText) contribute.findViewById(R.id.et_content)).setText("公园里的太极拳");
        contribute.findViewById(R.id.tv_contribute).performClick();
        // In this category, sending without a video is refused.
        assertEquals("请输入发布视频！", AppDriver.lastToast());

        ((BaseAdapter<?>) ((RecyclerView) contribute.findViewById(R.id.recycler_view2)).getAdapter()).getFooterView().performClick();
        // Item 1 of this dialog starts the picker whose result is answered below.
        chooseInDialog(1);
        Intent pick = shadowOf(contribute).getNextStartedActivityForResult().intent;
        // The returned URI points into the registered provider, which maps it to the cached file.
        shadowOf(contribute).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        // The video preview appears once the pick is accepted.
        assertEquals(View.VISIBLE, contribute.findViewById(R.id.iv_video).getVisibility());
        contribute.findViewById(R.id.tv_contribute).performClick();
        AppDriver.waitFor(contribute::isFinishing);

        JsonObject article = lastOf("articles", "title", "晨练");
        assertEquals("504", article.get("type").getAsString());
        // The photo field holds the single uploaded video's URL, with no bar.
        assertTrue(article.get("photoAppend").getAsString(), article.get("photoAppend").getAsString().endsWith(".mp4"));
        assertEquals(200, AppDriver.httpStatus(article.get("photoAppend").getAsString()));
    }
}
