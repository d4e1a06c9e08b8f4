package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The aged college tab from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

    private static AgedCollegeFragment openCollege(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(0).performClick();
        settle(1500);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgedCollegeFragment) {
                return (AgedCollegeFragment) f;
            }
        }
        return null;
    }

    private static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        AppDriver.waitFor(() -> System.currentTimeMillis() >= end);
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = AppDriver.login("13800000001");
        AgedCollegeFragment college = openCollege(home);
        System.out.println("college " + college + " hidden " + college.isHidden() + " view " + college.getView().getVisibility() + " w " + college.getView().getWidth());
        android.support.v4.view.ViewPager vp = college.getView().findViewById(R.id.vp);
        System.out.println("vp children " + vp.getChildCount() + " adapter " + vp.getAdapter().getCount() + " w " + vp.getWidth());
        for (Fragment f : college.getChildFragmentManager().getFragments()) {
            System.out.println("child " + f + " view " + f.getView());
            if (f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
                System.out.println("  rv " + (rv == null ? null : rv.getAdapter().getItemCount()));
            }
        }
        System.out.println("toast " + AppDriver.lastToast());
    }
}
