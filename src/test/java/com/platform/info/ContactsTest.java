package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.info.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Contacts tab, the address book, party positions and the branch detail, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private static View contactsTab(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(1).performClick();
        AppDriver.waitFor(() -> home.getSupportFragmentManager().getFragments().get(1).isVisible());
        return home.getSupportFragmentManager().getFragments().get(1).getView();
    }

    @Test
    public void contactsTabListsTheMembersOfTheFirstLevel() throws Exception {
        long t = System.currentTimeMillis();
        HomeActivity home = AppDriver.login("13800000001");
        System.out.println("DBG login took " + (System.currentTimeMillis() - t));
        View tab = contactsTab(home);
        RecyclerView levels = tab.findViewById(R.id.recycler_view);
        RecyclerView members = tab.findViewById(R.id.recycler_view1);
        long t0 = System.currentTimeMillis();
        boolean ok = AppDriver.waitFor(() -> members.getAdapter().getItemCount() > 0);
        System.out.println("DBG items " + ok + " " + (System.currentTimeMillis() - t0) + " count=" + members.getAdapter().getItemCount()
                + " children=" + members.getChildCount() + " h=" + members.getHeight() + " levels=" + levels.getAdapter().getItemCount() + "/" + levels.getChildCount()
                + " form=" + AppDriver.backend().lastForm("activity/MemberInfoList"));
        assertTrue(AppDriver.waitFor(() -> members.getChildCount() > 0));
        System.out.println("levels " + levels.getChildCount() + " members " + members.getChildCount());
        TextView name = members.getChildAt(0).findViewById(R.id.tv_name);
        System.out.println("name " + name.getText());
    }
}
