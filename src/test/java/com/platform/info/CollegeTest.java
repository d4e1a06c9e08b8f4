package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.platform.info.ui.agedcollege.videoplay.VideoPlayActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.platform.info.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The aged college tab from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        AppDriver.waitFor(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Logs in by phone, taps the college tab, which asks for the full login (password and SMS code),
     * logs in there, taps the college tab of the Home it lands on and returns the tab.
     */
    static AgedCollegeFragment openCollege(String phone, String password) throws Exception {
        HomeActivity home = AppDriver.login(phone);
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(0).performClick();
        LoginActivity login = AppDriver.next();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_initial_password)).setText(password);
        StubServer backend = AppDriver.backend();
        String before = backend.verificationCode(phone);
        login.findViewById(R.id.tv_send_verification_code).performClick();
        AppDriver.waitFor(() -> backend.verificationCode(phone) != null && !backend.verificationCode(phone).equals(before));
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(backend.verificationCode(phone));
        login.findViewById(R.id.btn_confirm).performClick();
        home = AppDriver.next();
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(0).performClick();
        settle(300);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgedCollegeFragment) {
                return (AgedCollegeFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Taps the i-th tab of a SlidingTabLayout. */
    static void tapTab(View tabs, int i) {
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(i).performClick();
        settle(200);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    static int waitForItems(RecyclerView rv, int count) {
        AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= count);
        return rv.getAdapter().getItemCount();
    }

    static void tapItem(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        settle(100);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the entry of the list dialog (the fixed comments, the speeds) that shows this text. */
    static void pickInDialog(String text) {
        ListView[] items = new ListView[1];
        int[] at = {-1};
        AppDriver.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            items[0] = dialog == null || !dialog.isShowing() ? null : findList(dialog.getWindow().getDecorView());
            for (int i = 0; items[0] != null && i < items[0].getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(items[0].getAdapter().getItem(i)))) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        assertTrue("no " + text + " in a dialog", at[0] >= 0);
        items[0].performItemClick(items[0].getChildAt(at[0]), at[0], at[0]);
    }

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

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void exploreOthers() throws Exception {
        AgedCollegeFragment college = openCollege("13800000005", "123456");
        tapTab(college.getView().findViewById(R.id.tabs), 2);
        Fragment record = child(college, com.platform.info.ui.agedcollege.fragment.RecordClassFragment.class);
        Fragment manmade = child(record, com.platform.info.ui.agedcollege.fragment.ManmadeClassFragment.class);
        RecyclerView rv = list(manmade);
        System.out.println("manmade " + waitForItems(rv, 10));
        tapItem(rv, 0);
        Activity column = AppDriver.next();
        settle(1500);
        System.out.println("column " + column + " title " + column.getTitle() + " / " + text(column, R.id.tv_toolbar_title) + " items " + ((RecyclerView) column.findViewById(R.id.recycler_column)).getAdapter().getItemCount()
            + " comments " + ((RecyclerView) column.findViewById(R.id.recycler_comment)).getAdapter().getItemCount() + " like " + text(column, R.id.tv_like) + " num " + text(column, R.id.tv_num));
        column.findViewById(R.id.cb_like).performClick();
        settle(800);
        column.findViewById(R.id.ll_collection).performClick();
        settle(800);
        System.out.println("column like " + text(column, R.id.tv_like) + " " + AppDriver.backend().state().get("collegeReactions"));
        column.findViewById(R.id.tv_comment).performClick();
        pickInDialog("支持！");
        settle(1500);
        System.out.println("column comments " + ((RecyclerView) column.findViewById(R.id.recycler_comment)).getAdapter().getItemCount() + " num " + text(column, R.id.tv_num) + " toast " + AppDriver.lastToast());
        column.findViewById(R.id.iv_share).performClick();
        settle(500);
        System.out.println("dialog " + ShadowDialog.getLatestDialog());
        column.finish();
        settle(300);

        tapTab(record.getView().findViewById(R.id.tabs), 1);
        Fragment linked = child(record, com.platform.info.ui.agedcollege.fragment.LinkedClassFragment.class);
        RecyclerView lrv = list(linked);
        System.out.println("linked " + waitForItems(lrv, 4));
        tapItem(lrv, 0);
        Activity link = AppDriver.next();
        settle(1500);
        System.out.println("link " + link + " title " + text(link, R.id.tv_toolbar_title) + " like " + text(link, R.id.tv_like) + " num " + text(link, R.id.tv_num));
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) link.findViewById(R.id.parent_view)).getChildAt(((ViewGroup) link.findViewById(R.id.parent_view)).getChildCount() - 1);
        System.out.println("link url " + org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        link.findViewById(R.id.cb_like).performClick();
        settle(800);
        link.findViewById(R.id.cb_collection).performClick();
        settle(800);
        link.findViewById(R.id.tv_comment).performClick();
        pickInDialog("支持！");
        settle(1000);
        System.out.println("link like " + text(link, R.id.tv_like) + " num " + text(link, R.id.tv_num) + " " + AppDriver.backend().state().get("collegeReactions"));
        link.finish();
        settle(300);
        System.out.println("linked row " + lrv.getAdapter().getItemCount());

        tapTab(college.getView().findViewById(R.id.tabs), 3);
        Fragment works = child(college, com.platform.info.ui.agedcollege.fragment.AchievementFragment.class);
        RecyclerView wrv = list(works);
        System.out.println("works " + waitForItems(wrv, 5));
        tapItem(wrv, 0);
        Activity work = AppDriver.next();
        settle(2000);
        System.out.println("work " + work + " title " + text(work, R.id.tv_toolbar_title) + " desc " + text(work, R.id.atv_achievement_detail_desc) + " items " + ((RecyclerView) work.findViewById(R.id.recycler_detail)).getAdapter().getItemCount()
            + " like " + text(work, R.id.tv_like) + " num " + text(work, R.id.tv_num));
        work.findViewById(R.id.cb_like).performClick();
        settle(800);
        work.findViewById(R.id.cb_collection).performClick();
        settle(800);
        work.findViewById(R.id.tv_comment).performClick();
        pickInDialog("支持！");
        settle(1500);
        System.out.println("work like " + text(work, R.id.tv_like) + " num " + text(work, R.id.tv_num) + " comments " + ((RecyclerView) work.findViewById(R.id.recycler_comment)).getAdapter().getItemCount());
        tapItem((RecyclerView) work.findViewById(R.id.recycler_detail), 1);
        Activity article = AppDriver.next();
        settle(1500);
        System.out.println("article " + article + " toast " + AppDriver.lastToast());
    }

    public void exploreVideo() throws Exception {
        AgedCollegeFragment college = openCollege("13800000004", "123456");
        tapTab(college.getView().findViewById(R.id.tabs), 2);
        Fragment record = child(college, com.platform.info.ui.agedcollege.fragment.RecordClassFragment.class);
        Fragment manmade = child(record, com.platform.info.ui.agedcollege.fragment.ManmadeClassFragment.class);
        RecyclerView rv = list(manmade);
        System.out.println("manmade " + waitForItems(rv, 10));
        tapItem(rv, 2);
        VideoPlayActivity video = AppDriver.next();
        System.out.println("video " + video + " title " + text(video, R.id.tv_title));
        settle(2000);
        System.out.println("end " + text(video, R.id.tv_endtime) + " start " + text(video, R.id.tv_starttime) + " comments " + ((RecyclerView) video.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        video.findViewById(R.id.cb_like).performClick();
        settle(1000);
        System.out.println("liked " + ((android.widget.CheckBox) video.findViewById(R.id.cb_like)).isChecked() + " state " + AppDriver.backend().state().get("collegeReactions"));
        video.findViewById(R.id.cb_collection).performClick();
        settle(1000);
        System.out.println("collected " + ((android.widget.CheckBox) video.findViewById(R.id.cb_collection)).isChecked() + " state " + AppDriver.backend().state().get("collegeReactions"));
        video.findViewById(R.id.tv_comment).performClick();
        pickInDialog("内容很实用");
        settle(1000);
        System.out.println("comments " + ((RecyclerView) video.findViewById(R.id.recycler_view)).getAdapter().getItemCount() + " toast " + AppDriver.lastToast());
        video.findViewById(R.id.iv_back).performClick();
        settle(1500);
        System.out.println("progress " + AppDriver.backend().state().get("collegeProgress") + " finishing " + video.isFinishing());
        System.out.println("row " + ((TextView) rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.atv_manmade_learned)).getText());
    }
}
