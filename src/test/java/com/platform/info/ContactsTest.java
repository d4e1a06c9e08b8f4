package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.platform.info.ui.addressbook.AddressBookActivity;
import com.platform.info.ui.branch.BranchDetailActivity;
import com.platform.info.ui.fontsize.FontSizeActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.ContactFragment;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.ui.infolist.InfoListActivity;
import com.platform.info.ui.login.LoginActivity;
import com.platform.info.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Contacts tab, the address book, party positions and the branch detail, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Logs in by phone, then fully (password and SMS code) as the Contacts tab asks; returns the new Home. */
    static HomeActivity fullLogin(String phone, String password) throws Exception {
        HomeActivity home = AppDriver.login(phone);
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(1).performClick();
        LoginActivity login = AppDriver.next();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_initial_password)).setText(password);
        String before = AppDriver.backend().verificationCode(phone);
        login.findViewById(R.id.tv_send_verification_code).performClick();
        AppDriver.waitFor(() -> code(phone) != null && !code(phone).equals(before));
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(code(phone));
        login.findViewById(R.id.btn_confirm).performClick();
        return AppDriver.next();
    }

    private static String code(String phone) {
        try {
            return AppDriver.backend().verificationCode(phone);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps Home's tab at index and returns the fragment of that tab, shown. */
    static <T extends Fragment> T tab(HomeActivity home, int index, Class<T> type) {
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(index).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                AppDriver.waitFor(f::isVisible);
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the view with that id in each row of the list, as laid out. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Waits until the list shows exactly these texts (of the view with that id in each row). */
    static void assertRows(RecyclerView list, int id, String... texts) {
        AppDriver.waitFor(() -> rows(list, id).equals(java.util.Arrays.asList(texts)));
        assertEquals(java.util.Arrays.asList(texts), rows(list, id));
    }

    /** Idles the main looper for that long. */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        AppDriver.waitFor(() -> System.currentTimeMillis() >= end);
    }

    private static Intent dialled() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_DIAL.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void contactsTabListsEachLevelsMembersAndDialsOne() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        View tab = tab(home, 1, ContactFragment.class).getView();
        RecyclerView levels = tab.findViewById(R.id.recycler_view);
        RecyclerView members = tab.findViewById(R.id.recycler_view1);
        assertRows(members, R.id.tv_name, "赵志刚");
        assertEquals("省部级", ((CheckBox) levels.getChildAt(0).findViewById(R.id.cb_option)).getText().toString());
        assertEquals(4, levels.getChildCount());

        levels.getChildAt(1).performClick();
        assertRows(members, R.id.tv_name, "张建国", "刘桂兰");
        assertTrue(((CheckBox) levels.getChildAt(1).findViewById(R.id.cb_option)).isChecked());
        assertEquals("0371-65580005", rows(members, R.id.tv_phone_number).get(1));

        members.getChildAt(1).performClick();
        Intent dial = dialled();
        assertNotNull(dial);
        assertEquals("tel:0371-65580005", dial.getDataString());
    }

    @Test
    public void contactsSearchFiltersTheCheckedLevelByNameAndClearEmptiesTheBox() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        View tab = tab(home, 1, ContactFragment.class).getView();
        RecyclerView levels = tab.findViewById(R.id.recycler_view);
        RecyclerView members = tab.findViewById(R.id.recycler_view1);
        assertRows(members, R.id.tv_name, "赵志刚");
        levels.getChildAt(2).performClick();
        assertRows(members, R.id.tv_name, "李秀英", "王立新", "陈国华");

        EditText search = tab.findViewById(R.id.et_search);
        search.setText("国");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertRows(members, R.id.tv_name, "王立新", "陈国华");
        // 王立新 has no office phone: the number dialled is the member's mobile.
        assertEquals("13800000003", rows(members, R.id.tv_phone_number).get(0));

        tab.findViewById(R.id.iv_clear).performClick();
        assertEquals("", search.getText().toString());
    }

    @Test
    public void contactsRowsFollowTheTextSizeChosenInSettings() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        View tab = tab(home, 1, ContactFragment.class).getView();
        RecyclerView members = tab.findViewById(R.id.recycler_view1);
        assertRows(members, R.id.tv_name, "赵志刚");

        tab(home, 4, MeFragment.class).getView().findViewById(R.id.tv_setting).performClick();
        SettingActivity setting = AppDriver.next();
        setting.findViewById(R.id.tv_font_size).performClick();
        FontSizeActivity fontSize = AppDriver.next();
        ((android.widget.CompoundButton) fontSize.findViewById(5)).setChecked(true);   // 特大: 19 sp
        settle(300);

        TextView name = members.getChildAt(0).findViewById(R.id.tv_name);
        float sp19 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, name.getResources().getDisplayMetrics());
        AppDriver.waitFor(() -> name.getTextSize() == sp19);
        assertEquals(sp19, name.getTextSize(), 0.01);
    }

    /** Home's party-positions entry -> the party list (type 4) with its tabs from the dictionaries. */
    private static InfoListActivity partyList() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        tab(home, 2, HomeFragment.class);
        home.findViewById(R.id.tv_party_positions).performClick();
        InfoListActivity list = AppDriver.next();
        RecyclerView tabs = list.findViewById(R.id.recycler_view1);
        AppDriver.waitFor(() -> tabs.getChildCount() == 3);
        return list;
    }

    private static void tapTab(Activity list, String name) {
        RecyclerView tabs = list.findViewById(R.id.recycler_view1);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (name.equals(((TextView) tabs.getChildAt(i).findViewById(R.id.cb_option)).getText().toString())) {
                tabs.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    @Test
    public void addressBookFromThePartyListListsALevelsMembersAndDialsOne() throws Exception {
        InfoListActivity list = partyList();
        settle(800);
        tapTab(list, "支部成员信息");
        AddressBookActivity book = AppDriver.next();
        RecyclerView levels = book.findViewById(R.id.recycler_view);
        RecyclerView members = book.findViewById(R.id.recycler_view1);
        assertRows(members, R.id.tv_name, "赵志刚");
        assertEquals(4, levels.getChildCount());

        levels.getChildAt(3).performClick();
        assertRows(members, R.id.tv_name, "孙丽娟", "周明");
        members.getChildAt(0).performClick();
        Intent dial = dialled();
        assertNotNull(dial);
        assertEquals("tel:0371-65580007", dial.getDataString());
    }

    @Test
    public void branchDetailFromThePartyListShowsTheBranch() throws Exception {
        InfoListActivity list = partyList();
        settle(800);
        tapTab(list, "支部信息");
        RecyclerView branches = list.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> branches.getChildCount() > 0 && branches.getChildAt(0).findViewById(R.id.tv_branchname) != null);
        branches.getChildAt(0).performClick();
        BranchDetailActivity detail = AppDriver.next();
        System.out.println("DBG branch " + ((TextView) detail.findViewById(R.id.tv_branchname)).getText() + " / "
                + ((TextView) detail.findViewById(R.id.tv_taxname)).getText() + " / " + ((TextView) detail.findViewById(R.id.tv_content)).getText());
    }
}
