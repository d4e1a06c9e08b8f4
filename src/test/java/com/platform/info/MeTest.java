package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.ActivityFragment;
import com.platform.info.ui.home.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Activities and Me tabs, collection, messages and elegant demeanour, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    static <T extends Fragment> T tab(HomeActivity home, int index, Class<T> type) {
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(index).performClick();
        return SearchTest.fragment(home, type);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = SearchTest.fullLogin("13800000001", "123456");
        MeFragment me = tab(home, 4, MeFragment.class);
        View root = me.getView();
        root.findViewById(R.id.tv_collection).performClick();
        Activity col = AppDriver.next();
        RecyclerView rv = col.findViewById(R.id.recycler_view);
        System.out.println("col " + AppDriver.waitFor(() -> rv.getAdapter().getItemCount() > 0) + " " + rv.getAdapter().getItemCount());
        AppDriver.waitFor(() -> rv.getChildCount() > 0);
        dump(rv.getChildAt(0), "");
        root.findViewById(R.id.tv_message).performClick();
        Activity msg = AppDriver.next();
        RecyclerView sys = msg.findViewById(R.id.recycler_view_system);
        System.out.println("sys " + AppDriver.waitFor(() -> sys.getAdapter().getItemCount() > 0) + " " + sys.getAdapter().getItemCount());
        msg.findViewById(R.id.rb_comment).performClick();
        RecyclerView com = msg.findViewById(R.id.recycler_view);
        System.out.println("com " + AppDriver.waitFor(() -> com.getAdapter().getItemCount() > 0) + " " + com.getAdapter().getItemCount());
        AppDriver.waitFor(() -> com.getChildCount() > 0);
        dump(com.getChildAt(0), "");
        root.findViewById(R.id.tv_activities).performClick();
        Activity acts = AppDriver.next();
        RecyclerView arv = acts.findViewById(R.id.recycler_view);
        System.out.println("acts " + AppDriver.waitFor(() -> arv.getAdapter().getItemCount() > 0) + " " + arv.getAdapter().getItemCount());
        AppDriver.waitFor(() -> arv.getChildCount() > 0);
        if (arv.getChildCount() > 0) dump(arv.getChildAt(0), "");
        home.getSupportFragmentManager();
        tab(home, 2, com.platform.info.ui.home.fragment.HomeFragment.class).getView().findViewById(R.id.tv_elegant_demeanour).performClick();
        Activity el = AppDriver.next();
        RecyclerView erv = el.findViewById(R.id.recycler_view);
        System.out.println("el " + AppDriver.waitFor(() -> erv.getAdapter().getItemCount() > 0) + " " + erv.getAdapter().getItemCount());
        System.out.println("el form " + AppDriver.backend().lastForm("activity/articleList"));
        AppDriver.waitFor(() -> erv.getChildCount() > 0);
        if (erv.getChildCount() > 0) dump(erv.getChildAt(0), "");
        RecyclerView types = el.findViewById(R.id.recycler_view1);
        System.out.println("types " + types.getAdapter().getItemCount());
    }
}
