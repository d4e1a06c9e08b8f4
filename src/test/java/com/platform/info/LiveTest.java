package com.platform.info;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.platform.info.ui.agedcollege.fragment.LiveFragment;
import com.platform.info.ui.agedcollege.liveplay.LivePlayActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.AgedCollegeFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        HomeActivity home0 = AppDriver.login("13800000001");
        ((QMUITabSegment) home0.findViewById(R.id.tab_segment)).selectTab(0);
        com.platform.info.ui.login.LoginActivity login = AppDriver.next();
        ((android.widget.EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((android.widget.EditText) login.findViewById(R.id.et_initial_password)).setText("123456");
        login.findViewById(R.id.tv_send_verification_code).performClick();
        stubserver.StubServer be = AppDriver.backend(); AppDriver.waitFor(() -> be.verificationCode("13800000001") != null);
        ((android.widget.EditText) login.findViewById(R.id.et_verification_code)).setText(AppDriver.backend().verificationCode("13800000001"));
        login.findViewById(R.id.btn_confirm).performClick();
        HomeActivity home = AppDriver.next();
        ((QMUITabSegment) home.findViewById(R.id.tab_segment)).selectTab(0);
        AppDriver.waitFor(() -> false);
        System.out.println("PROBE toast " + AppDriver.lastToast());
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) System.out.println("PROBE frag " + f);
        AgedCollegeFragment college = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof AgedCollegeFragment) college = (AgedCollegeFragment) f;
        System.out.println("PROBE college hidden=" + college.isHidden() + " view=" + college.getView() + " vis=" + (college.getView()==null?-1:college.getView().getVisibility()) + " w=" + (college.getView()==null?-1:college.getView().getWidth()));
        android.support.v4.view.ViewPager vp = college.getView().findViewById(R.id.vp);
        System.out.println("PROBE vp " + vp.getAdapter() + " children=" + vp.getChildCount() + " w=" + vp.getWidth() + " kids=" + college.getChildFragmentManager().getFragments());
        LiveFragment live = null;
        for (android.support.v4.app.Fragment f : college.getChildFragmentManager().getFragments()) if (f instanceof LiveFragment) live = (LiveFragment) f;
        RecyclerView rv = live.getView().findViewById(R.id.recycler_view);
        System.out.println("PROBE items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        rv.getChildAt(0).performClick();
        LivePlayActivity play = AppDriver.next();
        System.out.println("PROBE play " + play);
        AppDriver.waitFor(() -> false);
        System.out.println("PROBE title2=" + ((android.widget.TextView) play.findViewById(R.id.tv_title2)).getText() + " chat=" + LivePlayActivity.chatList.size() + " online=" + ((android.widget.TextView) play.findViewById(R.id.stv_online_num)).getText() + " sv=" + play.findViewById(R.id.play_view).getVisibility() + " finishing=" + play.isFinishing());
        AppDriver.screenshot(play, new java.io.File("/tmp/live-probe/play.png"));
    }
}
