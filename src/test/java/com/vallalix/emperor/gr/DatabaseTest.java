/*
 * Drives the match database screens under Robolectric: the six tabs and their pager, each grouped
 * tab with its filter, the scorer and date searches, the match dialog, the pager-only screen and a
 * bare TabFragment built from a query of its own. Helpers open a tab's page through the menu, type
 * into a search box and wait for the result, and tap the first match. The names, counts and scores
 * asserted come from the bundled database file. Work queued on the main looper, such as fragment
 * commits and filter results, runs when idle() drains it, so the helpers idle after each step that
 * queues work.
 */
package com.vallalix.emperor.gr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The match database's tabs, lists, searches and the game details. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Runs the tasks queued on the main looper, such as fragment transactions, pager page creation
     * and published filter results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The database screen, opened from the menu, with the page of this tab shown. */
    private static Fragment page(int position) {
        ItemDetailActivity activity = ScreensTest.open("Βάση Δεδομένων");
        // Selecting a navigation item moves the pager, which then creates that position's page in
        // the database fragment's child manager.
        activity.getActionBar().setSelectedNavigationItem(position);
        idle();
        Fragment db = activity.getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>; the
        // lookup returns null if the pager has not built that page.
        return db.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** The fragment added to an empty detail screen: an id that is no menu row adds nothing. */
    private static ItemDetailActivity host(Fragment fragment) {
        ItemDetailActivity activity = ScreensTest.open("-");
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.item_detail_container, fragment).commit();
        // commit only queues the transaction; idling runs it, so the fragment's view exists when
        // the activity is returned.
        idle();
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types into the search box; the filter works on a thread of its own, so wait for its result. */
    private static void type(Fragment tab, String typed, int groupsExpected) throws InterruptedException {
        ((EditText) tab.getView().findViewById(R.id.search_edit1)).setText(typed);
        // Polls at most 500 times at 10 ms, about five seconds, until the group count matches; on
        // timeout it returns quietly and the caller's next assertion shows the wrong groups.
        for (int i = 0; i < 500 && groups(tab).size() != groupsExpected; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private static List<String> groups(Fragment tab) {
        // Reads through the adapter the list holds, so the names reflect the current, possibly
        // filtered, groups.
        ExpandableListAdapter adapter = ((ExpandableListView) tab.getView().findViewById(R.id.ExpList))
                .getExpandableListAdapter();
        List<String> names = new ArrayList<String>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            names.add(((ExpandListGroup) adapter.getGroup(g)).getName());
        }
        return names;
    }

    /** Opens the first group and taps its first match, as a user would; returns the dialog. */
    private static View tapFirstMatch(Fragment tab) {
        ExpandableListView list = (ExpandableListView) tab.getView().findViewById(R.id.ExpList);
        // Only an expanded group gives its children flat positions: flat position 0 is the group
        // row and 1 is its first child.
        list.expandGroup(0);
        list.performItemClick(null, 1, 0);
        return shownDialog();
    }

    /** The view of the dialog that a tap opened last. */
    private static View shownDialog() {
        // gameDate exists only in the game dialog's layout; its root view lets the callers find
        // the dialog's other ids.
        return ShadowDialog.getLatestDialog().findViewById(R.id.gameDate).getRootView();
    }

    /** Searches in Tab4 or Tab6 with the search button. */
    private static ListView search(Fragment tab, String typed) {
        ((EditText) tab.getView().findViewById(R.id.search_edit1)).setText(typed);
        // The list is read right after the click with no idle, so the results are expected to be
        // in place once performClick returns.
        tab.getView().findViewById(R.id.imageButton1).performClick();
        return (ListView) tab.getView().findViewById(android.R.id.list);
    }

    /** The dialog shows the ΑΡΗΣ-ΠΑΟΚ cup match of 1970-06-28 (_id 4), and OK closes it. */
    private static void assertShowsCupMatch(View dialog) {
        assertEquals("1970-06-28", text(dialog, R.id.gameDate));
        assertEquals("ΓΗΠΕΔΟ: ΚΑΥΤΑΝΖΟΓΛΕΙΟ", text(dialog, R.id.gameStadium));
        assertEquals("1-0", text(dialog, R.id.gameScore));
        assertEquals("ΝΙΚΟΛΑΟΥ", text(dialog, R.id.gameReferee));
        assertEquals("Ημίχρονο: 0-0", text(dialog, R.id.gameHalftime));
        assertEquals("ΚΥΠΕΛΛΟ ΕΛΛΑΔΟΣ", text(dialog, R.id.gameCompetition));
        assertEquals("ΑΡΗΣ", text(dialog, R.id.gameHomeTeam));
        assertEquals("ΠΑΟΚ", text(dialog, R.id.gameAwayTeam));
        // Taken before the OK click, since that click dismisses the dialog this instance is
        // checked on.
        Dialog shown = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        ItemDetailActivity activity = ScreensTest.open("Βάση Δεδομένων");
        ActionBar bar = activity.getActionBar();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(6, bar.getTabCount());
        // Index 3 is the scorers tab; its custom view carries both a title and an icon.
        assertEquals("ΣΚΌΡΕΡ", text(bar.getTabAt(3).getCustomView(), R.id.tab_title));
        assertNotNull(((ImageView) bar.getTabAt(3).getCustomView().findViewById(R.id.tab_icon)).getDrawable());

        // The link runs both ways: a tab choice moves the pager, and setCurrentItem, as a swipe
        // does, selects the matching tab.
        bar.selectTab(bar.getTabAt(3));
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(5);
        assertEquals(5, bar.getSelectedNavigationIndex());
    }

    @Test
    public void tabsGoWithTheDatabaseScreensViewAndComeBackWithIt() {
        ItemDetailActivity activity = host(new EmpDBFragment());
        ActionBar bar = activity.getActionBar();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.item_detail_container, new FragmentAbout()).addToBackStack(null).commit();
        idle();
        // Replacing the database fragment takes its tabs off the action bar; popping the back
        // stack brings all six back, still steering the pager.
        assertEquals(0, bar.getTabCount());

        activity.getSupportFragmentManager().popBackStack();
        idle();
        assertEquals(6, bar.getTabCount());
        bar.selectTab(bar.getTabAt(3));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void opponentsTabGroupsMatchesAndATapAfterFilteringOpensThatMatch() throws Exception {
        Fragment tab = page(0);
        // The seven opponent groups, each holding that opponent's matches, in the order the tab
        // lists them.
        assertEquals(Arrays.asList("ΑΕΚ", "ΗΡΑΚΛΗΣ", "ΛΑΡΙΣΑ", "ΟΛΥΜΠΙΑΚΟΣ", "ΠΑΝΑΘΗΝΑΙΚΟΣ", "ΠΑΟΚ",
                "ΠΕΡΟΥΤΖΙΑ"), groups(tab));
        // A tap after filtering must open a match of the one group left, which shows the tab maps
        // a tapped child through the filtered list rather than the starting one.
        type(tab, "παοκ", 1);
        assertEquals(Arrays.asList("ΠΑΟΚ"), groups(tab));
        View dialog = tapFirstMatch(tab);
        // The opponent may be either side, so the two team names are checked together.
        assertTrue((text(dialog, R.id.gameHomeTeam) + text(dialog, R.id.gameAwayTeam)).contains("ΠΑΟΚ"));
    }

    @Test
    public void refereesTabGroupsMatchesAndATapAfterFilteringOpensThatMatch() throws Exception {
        Fragment tab = page(1);
        assertEquals(Arrays.asList("ΑΘΑΝΑΣΙΟΥ", "ΓΕΩΡΓΙΟΥ", "ΔΗΜΗΤΡΙΟΥ", "ΜΙΛΛΕΡ", "ΝΙΚΟΛΑΟΥ",
                "ΠΑΠΑΔΟΠΟΥΛΟΣ", "ΣΜΙΘ"), groups(tab));
        type(tab, "ΣΜΙΘ", 1);
        View dialog = tapFirstMatch(tab);
        assertEquals("ΣΜΙΘ", text(dialog, R.id.gameReferee));
        assertEquals("ΠΕΡΟΥΤΖΙΑ", text(dialog, R.id.gameHomeTeam));
    }

    @Test
    public void competitionsTabGroupsMatchesAndATapAfterFilteringOpensThatMatch() throws Exception {
        // The competitions tab sits at pager position 2, between referees and scorers.
        Fragment tab = page(2);
        assertEquals(Arrays.asList("ΚΥΠΕΛΛΟ UEFA", "ΚΥΠΕΛΛΟ ΕΛΛΑΔΟΣ", "ΠΡΩΤΑΘΛΗΜΑ"), groups(tab));
        type(tab, "ΕΛΛΑΔΟΣ", 1);
        assertEquals("ΚΥΠΕΛΛΟ ΕΛΛΑΔΟΣ", text(tapFirstMatch(tab), R.id.gameCompetition));
    }

    @Test
    public void seasonsTabGroupsMatchesAndATapAfterFilteringOpensThatMatch() throws Exception {
        Fragment tab = page(4);
        assertEquals(Arrays.asList("1969-70", "1970-71", "1979-80", "1989-90"), groups(tab));
        assertEquals("Αναζήτηση περιόδου (π.χ. 1989-90)",
                ((EditText) tab.getView().findViewById(R.id.search_edit1)).getHint().toString());
        // Only the year part is typed, yet the season group is kept, since the filter keeps every
        // name that contains the text.
        type(tab, "1989", 1);
        assertEquals("1989-12-03", text(tapFirstMatch(tab), R.id.gameDate));
    }

    @Test
    public void scorerSearchListsTheScorersMatchesAndATapOpensOne() {
        ListView list = search(page(3), "ρηγας");
        assertEquals(4, list.getAdapter().getCount());
        // Each result row reads home-away followed by the date.
        assertEquals("ΑΡΗΣ-ΛΑΡΙΣΑ: 1979-09-16", list.getAdapter().getItem(0));

        // The tap opens the first listed match, so the dialog's away team and score must agree
        // with that row.
        shadowOf(list).performItemClick(0);
        View dialog = shownDialog();
        assertEquals("ΛΑΡΙΣΑ", text(dialog, R.id.gameAwayTeam));
        assertEquals("4-1", text(dialog, R.id.gameScore));
    }

    @Test
    public void dateSearchListsThatDaysMatchAndATapOpensIt() {
        // A full date finds a single match, the cup match that assertShowsCupMatch checks.
        ListView list = search(page(5), "1970-06-28");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ΑΡΗΣ-ΠΑΟΚ: 1970-06-28", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        assertShowsCupMatch(shownDialog());
    }

    @Test
    public void gameDialogShowsTheTappedMatchAndOkClosesIt() throws Exception {
        Fragment tab = page(2);
        type(tab, "ΕΛΛΑΔΟΣ", 1);
        assertShowsCupMatch(tapFirstMatch(tab));
    }

    @Test
    public void databaseActivityHasItsTabsPagerMenuAndUp() {
        // setup() takes the activity through create, start and resume, so its tabs and pager
        // already exist.
        ActivityController<EmpDBActivity> controller = Robolectric.buildActivity(EmpDBActivity.class).setup();
        EmpDBActivity activity = controller.get();
        ActionBar bar = activity.getActionBar();
        assertEquals(6, bar.getTabCount());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        bar.selectTab(bar.getTabAt(2));
        assertEquals(2, pager.getCurrentItem());
        // A change that the activity takes itself, with no new onCreate, keeps the pager shown.
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        assertSame(activity, controller.get());
        assertSame(pager, activity.findViewById(R.id.pager));
        // A true return means the options menu is shown; upIntent then presses Home to read where
        // Up leads.
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
        assertEquals(ItemListActivity.class.getName(),
                MenuTest.upIntent(activity).getComponent().getClassName());
    }

    @Test
    public void oldDatabaseScreenPagesTheSixTabs() {
        EmpDBFragmentOld old = new EmpDBFragmentOld();
        host(old);
        // The older screen has no action bar tabs; its pager alone holds the six pages.
        ViewPager pager = (ViewPager) old.getView().findViewById(R.id.pager);
        assertEquals(6, pager.getAdapter().getCount());
        // The last page is built only after idling, under the switcher tag for position 5.
        pager.setCurrentItem(5);
        idle();
        assertTrue(old.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager + ":5") instanceof Tab6Fragment);
    }

    /** A TabFragment grouping the matches by this column, in this order. */
    private static TabFragment tabFragment(String column, String order) {
        TabFragment tab = new TabFragment();
        Bundle args = new Bundle();
        // The grouped column comes first, aliased h, followed by the match's date, teams, _id and
        // goals.
        args.putString(TabFragment.ARG_ITEM_SQL, "SELECT " + column + " AS h, date, home, away, _id,"
                + " goals_home, goals_away FROM results ORDER BY " + order);
        // The hint argument becomes the search box's hint, as checked right after hosting.
        args.putString(TabFragment.ARG_ITEM_TIP, "Διοργάνωση");
        tab.setArguments(args);
        return tab;
    }

    @Test
    public void tabFragmentGroupsTheRowsOfItsQueryWhileTheKeyRepeats() {
        TabFragment tab = tabFragment("competition", "date");
        host(tab);
        assertEquals("Διοργάνωση", ((EditText) tab.getView().findViewById(R.id.search_edit1)).getHint());
        // By date the competitions run ΠΡΩΤ x3, ΕΛΛ, ΠΡΩΤ x6, UEFA x2, ΠΡΩΤ, ΕΛΛ, ΠΡΩΤ x3, ΕΛΛ.
        List<String> groups = groups(tab);
        // A new group starts each time the key differs from the row before, so repeated values
        // that are not adjacent form separate groups: 8 runs here, though there are only 3
        // competitions.
        assertEquals(8, groups.size());
        assertEquals(Arrays.asList("ΠΡΩΤΑΘΛΗΜΑ", "ΚΥΠΕΛΛΟ ΕΛΛΑΔΟΣ", "ΠΡΩΤΑΘΛΗΜΑ", "ΚΥΠΕΛΛΟ UEFA"),
                groups.subList(0, 4));
        ExpandableListAdapter adapter = ((ExpandableListView) tab.getView().findViewById(R.id.ExpList))
                .getExpandableListAdapter();
        int[] children = new int[8];
        for (int g = 0; g < 8; g++) {
            children[g] = adapter.getChildrenCount(g);
        }
        // 3+1+6+2+1+1+3+1 = 18 rows, the run lengths in date order.
        assertTrue(Arrays.equals(new int[] {3, 1, 6, 2, 1, 1, 3, 1}, children));
    }

    @Test
    public void twoTabFragmentsEachFilterAndTapTheirOwnList() throws Exception {
        // Ordering by the key first makes each key a single run, so these tabs get one group per
        // competition or season.
        TabFragment byCompetition = tabFragment("competition", "competition, date");
        ItemDetailActivity activity = host(byCompetition);
        TabFragment bySeason = tabFragment("season", "season, date");
        // Both fragments share the same container, each with its own view, list and adapter.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.item_detail_container, bySeason).commit();
        idle();
        type(byCompetition, "ΕΛΛΑΔΟΣ", 1);
        assertEquals(Arrays.asList("ΚΥΠΕΛΛΟ ΕΛΛΑΔΟΣ"), groups(byCompetition));
        // Filtering one tab leaves the other's four season groups untouched, and the tap still
        // resolves through the filtered tab's own list.
        assertEquals(4, groups(bySeason).size());
        assertShowsCupMatch(tapFirstMatch(byCompetition));
    }

    @Test
    public void gameFragmentShowsTheMatchOfItsArgument() {
        FragmentGame game = new FragmentGame();
        Bundle args = new Bundle();
        // The argument is the match's _id, passed as a string.
        args.putString(FragmentGame.EXTRA_MESSAGE, "12");
        game.setArguments(args);
        ItemDetailActivity activity = host(game);
        assertEquals("ΠΕΡΟΥΤΖΙΑ", text(game.getView(), R.id.gameHomeTeam));
        assertEquals("0-3", text(game.getView(), R.id.gameScore));
        assertEquals("ΣΜΙΘ", text(game.getView(), R.id.gameReferee));
        // The game screen sets the action bar title itself.
        assertEquals("Αγώνας", activity.getActionBar().getTitle());
    }

    @Test
    public void filterNarrowsAndEmptyTextBringsEveryGroupBack() throws Exception {
        Fragment tab = page(0);
        // 'Π' occurs in four names, including ΟΛΥΜΠΙΑΚΟΣ where it is not the first letter, so the
        // filter matches text anywhere in the name, not only at its start.
        type(tab, "Π", 4);
        assertEquals(Arrays.asList("ΟΛΥΜΠΙΑΚΟΣ", "ΠΑΝΑΘΗΝΑΙΚΟΣ", "ΠΑΟΚ", "ΠΕΡΟΥΤΖΙΑ"), groups(tab));
        // A longer text narrows further: ΠΑ leaves only ΠΑΝΑΘΗΝΑΙΚΟΣ and ΠΑΟΚ.
        type(tab, "ΠΑ", 2);
        assertEquals(Arrays.asList("ΠΑΝΑΘΗΝΑΙΚΟΣ", "ΠΑΟΚ"), groups(tab));
        // The empty text restores all 7 groups from the full list the adapter kept at the start,
        // not from the narrowed one.
        type(tab, "", 7);
        assertEquals(7, groups(tab).size());
    }

    @Test
    public void searchesThatMatchNothingListNothing() {
        // A search with no match yields an empty list rather than an error, for both scorer and
        // date.
        assertEquals(0, search(page(3), "ΚΑΝΕΙΣ").getAdapter().getCount());
        assertEquals(0, search(page(5), "1900-01-01").getAdapter().getCount());
    }
}
