package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Home tab and the article lists by type, from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static HomeFragment homeTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        return null;
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = AppDriver.login("13800000001");
        HomeFragment tab = homeTab(home);
        RecyclerView rv = list(tab.getView());
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() > 1));
        System.out.println("items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_title);
            System.out.println(" row " + i + " " + (t == null ? null : t.getText()));
        }
        ViewGroup marquee = tab.getView().findViewById(R.id.marqueeView);
        System.out.println("marquee children " + (marquee == null ? null : marquee.getChildCount()));
        ViewGroup banner = tab.getView().findViewById(R.id.convenient_banner);
        System.out.println("banner " + banner);
        System.out.println("toast " + AppDriver.lastToast());
    }
}
