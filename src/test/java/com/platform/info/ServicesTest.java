package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.platform.info.ui.doctorguide.DoctorGuideActivity;
import com.platform.info.ui.fitnessregimen.FitnessRegimenActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.pensionthrough.PensionThroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pension services, online affairs and applications, from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void explore() throws Exception {
        HomeActivity home = AppDriver.login("13800000001");
        home.findViewById(R.id.tv_pension_through).performClick();
        PensionThroughActivity pension = AppDriver.next();
        View root = pension.getWindow().getDecorView();
        AppDriver.waitFor(() -> count(root, R.id.recycler_view) > 0);
        System.out.println("doctors " + count(root, R.id.recycler_view));
        row(root, R.id.recycler_view, 0).performClick();
        DoctorGuideActivity doc = AppDriver.next();
        AppDriver.waitFor(() -> ((TextView) doc.findViewById(R.id.tv_phone_value)).length() > 0);
        System.out.println("doc phone " + ((TextView) doc.findViewById(R.id.tv_phone_value)).getText());
        doc.findViewById(R.id.btn_appointment).performClick();
        System.out.println("web " + AppDriver.next());
        row(root, R.id.recycler_view1, 2).performClick();
        AppDriver.waitFor(() -> count(root, R.id.recycler_view) == 9 || count(root, R.id.recycler_view) == 10);
        System.out.println("healthy " + count(root, R.id.recycler_view));
        row(root, R.id.recycler_view, 0).performClick();
        FitnessRegimenActivity fit = AppDriver.next();
        System.out.println("fit " + fit);
    }
}
