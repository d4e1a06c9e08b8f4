/*
 * Drives the app from login to the Contacts tab, to the address book reached through the party
 * list, and to the branch detail screen, checking what is laid out on screen against the JSON
 * state that AppDriver.backend() keeps. Each test starts with its own full login, reaches its
 * screen with tab or partyList, and then reads rows with rows and assertRows. The expected names
 * are computed from the backend's members array by membersOf rather than written out, so they
 * follow the backend's order. Dials are checked by draining the intents Robolectric records, which
 * dialled does.
 */
package com.platform.info;

import static com.platform.info.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.info.ui.addressbook.AddressBookActivity;
import com.platform.info.ui.branch.BranchDetailActivity;
import com.platform.info.ui.fontsize.FontSizeActivity;
import com.platform.info.ui.home.HomeActivity;
import com.platform.info.ui.home.fragment.ContactFragment;
import com.platform.info.ui.home.fragment.HomeFragment;
import com.platform.info.ui.home.fragment.MeFragment;
import com.platform.info.ui.infolist.InfoListActivity;
import com.platform.info.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Contacts tab, the address book, party positions and the branch detail, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Logs in by phone, then fully (password and SMS code) as the Contacts tab asks; returns the new Home. */
    static HomeActivity fullLogin(String phone, String password) throws Exception {
        // The Home of the phone-only login is used only to reach its tab button at index 1, which
        // is handed to AppDriver.fullLogin with the credentials; whatever Home that call returns
        // is returned unchanged.
        return AppDriver.fullLogin(AppDriver.tabButton(AppDriver.login(phone), 1), phone, password);
    }

    /** Taps Home's tab at index and returns the fragment of that tab, shown. */
    static <T extends Fragment> T tab(HomeActivity home, int index, Class<T> type) {
        ((ViewGroup) home.findViewById(R.id.tab_segment)).getChildAt(index).performClick();
        // Scans every fragment the manager holds after the click; the first instance of the
        // requested class is returned, so the search depends on the class being unique among
        // Home's tab fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                AppDriver.waitFor(f::isVisible);
                return type.cast(f);
            }
        }
        // Reached only when no attached fragment is of that class, so a wrong index and class pair
        // fails here rather than with a later ClassCastException.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the view with that id in each row of the list, as laid out. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // getChildCount counts only the rows currently laid out, not the adapter's items, so a
        // list taller than the screen yields just its visible rows, top to bottom.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is assumed to hold a TextView with that id; a row without one makes
            // findViewById return null and the call throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Waits until the list shows exactly these texts (of the view with that id in each row). */
    static void assertRows(RecyclerView list, int id, String... texts) {
        // Polls until the visible texts equal the expected ones in the same order; the
        // assertEquals after it reports both lists when the wait gives up. With no texts given,
        // this waits for a list with no rows laid out.
        AppDriver.waitFor(() -> rows(list, id).equals(java.util.Arrays.asList(texts)));
        assertEquals(java.util.Arrays.asList(texts), rows(list, id));
    }
    /**
     * Drains the queue of activities started on the application shadow, discarding each non-dial
     * intent it passes, and returns the first ACTION_DIAL intent, or null once the queue is empty.
     * Intents are consumed, so a second call only sees activities started after the first.
     */
    private static Intent dialled() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_DIAL.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** The names of the members of that level whose name holds the keyword, as the server keeps them. */
    static List<String> membersOf(String level, String keyword) throws Exception {
        // An empty keyword matches every name, because contains("") is always true, so
        // membersOf("1", "") gives all members of level "1" in the order of the backend's array.
        List<String> names = new ArrayList<>();
        for (JsonElement e : AppDriver.backend().state().getAsJsonArray("members")) {
            JsonObject member = e.getAsJsonObject();
            // Level is compared as a string, so a member whose level is stored as the number 1
            // still matches "1" only through getAsString.
            if (level.equals(member.get("level").getAsString()) && member.get("name").getAsString().contains(keyword)) {
                names.add(member.get("name").getAsString());
            }
        }
        return names;
    }

    /** Taps the row whose view with that id shows the text. */
    static void tapRow(RecyclerView list, int id, String text) {
        // indexOf finds the first laid-out row with that text, or -1 when it is off screen or
        // absent, which the assertTrue turns into a failure listing the visible texts.
        int row = rows(list, id).indexOf(text);
        assertTrue(text + " in " + rows(list, id), row >= 0);
        list.getChildAt(row).performClick();
    }

    @Test
    public void contactsTabListsEachLevelsMembersAndDialsOne() throws Exception {
        // Checks that the first level starts checked with its members listed, that tapping another
        // level moves the check and swaps the list, and that tapping a member starts a dial.
        HomeActivity home = fullLogin("13800000001", "123456");
        View tab = tab(home, 1, ContactFragment.class).getView();
        RecyclerView levels = tab.findViewById(R.id.recycler_view);
        RecyclerView members = tab.findViewById(R.id.recycler_view1);
        assertRows(levels, R.id.cb_option, "省部级", "厅局级", "县处级", "其他");
        assertTrue(((CheckBox) levels.getChildAt(0).findViewById(R.id.cb_option)).isChecked());
        // The level rows map by position to the backend's level strings: index 0 is "1", index 1
        // is "2", index 2 is "3" and index 3 is "4", as this test and the others below use them.
        assertRows(members, R.id.tv_name, membersOf("1", "").toArray(new String[0]));

        // The click goes to the row view, not to its CheckBox, and the assertions below show that
        // this still checks the row's box and unchecks the first.
        levels.getChildAt(1).performClick();
        assertRows(members, R.id.tv_name, membersOf("2", "").toArray(new String[0]));
        assertTrue(((CheckBox) levels.getChildAt(1).findViewById(R.id.cb_option)).isChecked());
        assertFalse(((CheckBox) levels.getChildAt(0).findViewById(R.id.cb_option)).isChecked());

        tapRow(members, R.id.tv_name, "刘桂兰");
        // The login screens started earlier are still queued, so dialled skips past them to the
        // dial that the member tap started.
        Intent dial = dialled();
        assertNotNull(dial);
        // The dial carries the member's office number in a tel: URI.
        assertEquals("tel:0371-65580005", dial.getDataString());
    }

    @Test
    public void contactsSearchFiltersTheCheckedLevelByNameAndClearEmptiesTheBox() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        View tab = tab(home, 1, ContactFragment.class).getView();
        RecyclerView levels = tab.findViewById(R.id.recycler_view);
        RecyclerView members = tab.findViewById(R.id.recycler_view1);
        assertRows(members, R.id.tv_name, membersOf("1", "").toArray(new String[0]));
        // Switching to the third level, whose members are level "3", before searching shows that
        // the search keeps to the checked level.
        levels.getChildAt(2).performClick();
        assertRows(members, R.id.tv_name, membersOf("3", "").toArray(new String[0]));
        // 王立新 has no office phone: the number shown (and dialled) is the member's mobile.
        int row = rows(members, R.id.tv_name).indexOf("王立新");
        // tv_phone_number is read in the same child order as tv_name, so the index found among the
        // names picks the same row's number.
        assertEquals("13800000003", rows(members, R.id.tv_phone_number).get(row));

        EditText search = tab.findViewById(R.id.et_search);
        AppDriver.search(search, "国");
        // The expected rows are the level-"3" members whose names contain the keyword, again
        // computed from the backend's state.
        assertRows(members, R.id.tv_name, membersOf("3", "国").toArray(new String[0]));
        assertTrue(rows(members, R.id.tv_name).contains("陈国华"));
        assertFalse(rows(members, R.id.tv_name).contains("王立新"));

        // After a keyword that matches nobody, the next keyword is searched.
        AppDriver.search(search, "无此人");
        // With no texts, assertRows passes only once no row is laid out, which is how an empty
        // result shows.
        assertRows(members, R.id.tv_name);
        AppDriver.search(search, "立");
        assertRows(members, R.id.tv_name, "王立新");

        // Only the box is checked after the clear button; the list's contents afterwards are not
        // asserted.
        tab.findViewById(R.id.iv_clear).performClick();
        assertEquals("", search.getText().toString());
    }

    @Test
    public void contactsRowsFollowTheTextSizeChosenInSettings() throws Exception {
        HomeActivity home = fullLogin("13800000001", "123456");
        View tab = tab(home, 1, ContactFragment.class).getView();
        RecyclerView members = tab.findViewById(R.id.recycler_view1);
        assertRows(members, R.id.tv_name, membersOf("1", "").toArray(new String[0]));

        // The Me tab is index 4; its settings entry opens SettingActivity, and AppDriver.next
        // returns each newly started screen in turn.
        tab(home, 4, MeFragment.class).getView().findViewById(R.id.tv_setting).performClick();
        SettingActivity setting = AppDriver.next();
        setting.findViewById(R.id.tv_font_size).performClick();
        FontSizeActivity fontSize = AppDriver.next();
        ((CompoundButton) fontSize.findViewById(5)).setChecked(true);   // the sixth size: 19 sp
        // Finishing both screens returns to Home, and tapping the Contacts tab again makes its
        // fragment visible so its rows are bound anew.
        fontSize.finish();
        setting.finish();
        tab(home, 1, ContactFragment.class);

        TextView name = members.getChildAt(0).findViewById(R.id.tv_name);
        // getTextSize returns pixels, so 19 sp is converted with the display metrics; for example,
        // with a scaled density of 2.0 the target is 38 px.
        float sp19 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, name.getResources().getDisplayMetrics());
        // The row view is looked up again on every poll because the list may rebind or replace its
        // children after the size changes.
        AppDriver.waitFor(() -> ((TextView) members.getChildAt(0).findViewById(R.id.tv_name)).getTextSize() == sp19);
        // The 0.01 px delta absorbs float rounding in the sp-to-pixel conversion.
        assertEquals(sp19, ((TextView) members.getChildAt(0).findViewById(R.id.tv_name)).getTextSize(), 0.01);
    }

    /** Home's party-positions entry -> the party list (type 4) with its tabs from the dictionaries. */
    private static InfoListActivity partyList() throws Exception {
        // The party-positions entry is looked up in the whole Home activity after switching to the
        // Home tab at index 2, so it must be on screen in that tab.
        HomeActivity home = fullLogin("13800000001", "123456");
        tab(home, 2, HomeFragment.class);
        home.findViewById(R.id.tv_party_positions).performClick();
        InfoListActivity list = AppDriver.next();
        RecyclerView tabs = list.findViewById(R.id.recycler_view1);
        // Tabs are laid out only after the dictionaries arrive, so the code waits for at least one
        // tab before the settle below.
        AppDriver.waitFor(() -> tabs.getChildCount() > 0);
        // A tab tap counts once the first tab's page is shown (666 ms after it arrives).
        settle(800);
        return list;
    }

    /**
     * Finds a tab by the text of its cb_option view among the tabs laid out, taps the first match,
     * and fails with AssertionError when no laid-out tab shows that text.
     */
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
        // This tab opens AddressBookActivity instead of switching the list's page, which is why
        // AppDriver.next is read right after the tap.
        tapTab(list, "支部成员信息");
        AddressBookActivity book = AppDriver.next();
        RecyclerView levels = book.findViewById(R.id.recycler_view);
        RecyclerView members = book.findViewById(R.id.recycler_view1);
        assertRows(levels, R.id.cb_option, "省部级", "厅局级", "县处级", "其他");
        assertRows(members, R.id.tv_name, membersOf("1", "").toArray(new String[0]));

        // Index 3 is the last level, whose members are level "4" in the backend.
        levels.getChildAt(3).performClick();
        assertRows(members, R.id.tv_name, membersOf("4", "").toArray(new String[0]));
        // After a keyword that matches nobody, the next keyword is searched.
        EditText search = book.findViewById(R.id.et_search);
        AppDriver.search(search, "无此人");
        assertRows(members, R.id.tv_name);
        // A partial name that follows a search matching nobody must still bring back exactly one
        // member.
        AppDriver.search(search, "丽娟");
        assertRows(members, R.id.tv_name, "孙丽娟");
        tapRow(members, R.id.tv_name, "孙丽娟");
        Intent dial = dialled();
        assertNotNull(dial);
        // As on the Contacts tab, tapping the member dials the office number in a tel: URI.
        assertEquals("tel:0371-65580007", dial.getDataString());
    }

    @Test
    public void branchDetailFromThePartyListShowsTheBranch() throws Exception {
        InfoListActivity list = partyList();
        tapTab(list, "支部信息");
        RecyclerView branches = list.findViewById(R.id.recycler_view);
        // The list may still show the previous tab's rows, so the wait also requires the first row
        // to have a tv_branchname view before the name is read.
        AppDriver.waitFor(() -> branches.getChildCount() > 0 && branches.getChildAt(0).findViewById(R.id.tv_branchname) != null);
        String name = rows(branches, R.id.tv_branchname).get(0);
        branches.getChildAt(0).performClick();
        BranchDetailActivity detail = AppDriver.next();
        JsonObject branch = null;
        // The branch is matched by name in the backend's branches array; if names repeat, the last
        // match is kept.
        for (JsonElement e : AppDriver.backend().state().getAsJsonArray("branches")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                branch = e.getAsJsonObject();
            }
        }
        // The branch name is the failure message, so a missing branch is reported by name.
        assertNotNull(name, branch);
        assertEquals(name, ((TextView) detail.findViewById(R.id.tv_branchname)).getText().toString());
        // The office name is shown in the view with id tv_taxname.
        assertEquals(branch.get("officeName").getAsString(), ((TextView) detail.findViewById(R.id.tv_taxname)).getText().toString());
        assertEquals(branch.get("content").getAsString(), ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        // The process was killed: the system starts the screen again from its intent alone.
        BranchDetailActivity.listBean = null;
        // setup() takes the activity through create, start, resume and visible, so its views are
        // filled before they are read.
        BranchDetailActivity again = Robolectric.buildActivity(BranchDetailActivity.class, detail.getIntent()).setup().get();
        assertEquals(name, ((TextView) again.findViewById(R.id.tv_branchname)).getText().toString());
    }
}
