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

    /** Logs in by phone, then fully (password and the code the server sent) as the Me tab asks; returns Home. */
    static HomeActivity fullLogin(String phone, String password) throws Exception {
        HomeActivity home = AppDriver.login(phone);
        ((android.view.ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(4).performClick();
        com.platform.info.ui.login.LoginActivity login = AppDriver.next();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_initial_password)).setText(password);
        String before = AppDriver.backend().verificationCode(phone);
        login.findViewById(R.id.tv_send_verification_code).performClick();
        String[] code = new String[1];
        AppDriver.waitFor(() -> {
            try {
                code[0] = AppDriver.backend().verificationCode(phone);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return code[0] != null && !code[0].equals(before);
        });
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(code[0]);
        login.findViewById(R.id.btn_confirm).performClick();
        return AppDriver.next();
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        HomeFragment tab = fragment(home, HomeFragment.class);
        tab.getView().findViewById(R.id.iv_search).performClick();
        SearchActivity search = AppDriver.next();
        RecyclerView hot = search.findViewById(R.id.rl_hot);
        System.out.println("hot ok " + AppDriver.waitFor(() -> hot.getAdapter().getItemCount() > 0) + " " + hot.getAdapter().getItemCount());
        EditText et = search.findViewById(R.id.et_search);
        TextView noData = (TextView) ((android.view.ViewGroup) search.findViewById(R.id.lay_search)).getChildAt(2);
        et.setText("活动");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        System.out.println("noData " + noData.getVisibility() + " " + noData.getText());
        System.out.println("form " + AppDriver.backend().lastForm("activity/globalSearch"));
        search.findViewById(R.id.iv_clear).performClick();
        et.setText("活动");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor(() -> noData.getVisibility() != View.VISIBLE);
        AppDriver.waitFor(() -> false);
        System.out.println("noData " + noData.getVisibility());
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof FgSearch)) continue;
            System.out.println(f.getArguments().getString("type") + " added " + f.isAdded() + " view " + f.getView() + " state " + f.getLifecycle().getCurrentState());
            if (f.getView() == null) continue;
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            System.out.println(f.getArguments().getString("type") + " items " + rv.getAdapter().getItemCount());
        }
    }
}
