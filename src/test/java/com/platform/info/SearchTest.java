package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.search.SearchActivity;
import com.platform.info.ui.search.fragment.FgSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search, from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = AppDriver.login("13800000001");
        HomeFragment tab = fragment(home, HomeFragment.class);
        tab.getView().findViewById(R.id.iv_search).performClick();
        SearchActivity search = AppDriver.next();
        RecyclerView hot = search.findViewById(R.id.rl_hot);
        System.out.println("hot ok " + AppDriver.waitFor(() -> hot.getAdapter().getItemCount() > 0) + " " + hot.getAdapter().getItemCount());
        EditText et = search.findViewById(R.id.et_search);
        et.setText("活动");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor(() -> false);
        TextView noData = search.findViewById(R.id.tv_no_data);
        System.out.println("noData " + noData.getVisibility() + " " + noData.getText());
        System.out.println("form " + AppDriver.backend().lastForm("activity/globalSearch"));
        search.findViewById(R.id.iv_clear).performClick();
        et.setText("活动");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor(() -> false);
        System.out.println("noData " + noData.getVisibility());
        System.out.println("frags " + search.getSupportFragmentManager().getFragments());
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            System.out.println(f.getArguments().getString("type") + " items " + rv.getAdapter().getItemCount());
        }
    }
}
