/*
 * Checks the launcher menu: its six rows and the text of one, a phone tap that starts the detail
 * screen with the row's id, and a tablet tap that swaps the fragment in the detail pane and keeps
 * the row checked. upIntent is shared with DatabaseTest; it captures where Up leads by planting a
 * parent activity that records the intent instead of navigating.
 */
package com.vallalix.emperor.gr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The launcher's menu, and a tap on phone and tablet. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void launcherShowsTheSixMenuRows() {
        ItemListActivity activity = Robolectric.setupActivity(ItemListActivity.class);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(6, list.getAdapter().getCount());
        // Row 1 is the database entry; its title is the same id the database tests open the detail
        // screen with.
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.row_title);
        TextView content = (TextView) list.getChildAt(1).findViewById(R.id.row_content);
        assertEquals("Βάση Δεδομένων", title.getText().toString());
        assertEquals("Η βάση δεδομένων με τους αγώνες του ποδοσφαίρου", content.getText().toString());
    }

    @Test
    public void phoneTapStartsTheDetailScreenAndUpGoesBack() {
        ItemListActivity activity = Robolectric.setupActivity(ItemListActivity.class);
        shadowOf((ListView) activity.findViewById(android.R.id.list)).performItemClick(0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), started.getComponent().getClassName());
        // The row's id travels as the item_id extra, which the detail screen reads to pick its
        // fragment.
        assertEquals("Ιστορία", started.getStringExtra("item_id"));

        // Built from the started intent, so the detail screen shows the fragment for that id.
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, started).setup().get();
        assertTrue(detail.getSupportFragmentManager()
                .findFragmentById(R.id.item_detail_container) instanceof FragmentHistory);

        assertEquals(ItemListActivity.class.getName(), upIntent(detail).getComponent().getClassName());
    }

    /** The intent that Up hands on: Robolectric keeps no task stack, so a parent records it. */
    static Intent upIntent(Activity activity) {
        final Intent[] up = new Intent[1];
        // With mParent set, Activity.navigateUpTo hands the intent to the parent's
        // navigateUpToFromChild, which stores it and reports success.
        ReflectionHelpers.setField(Activity.class, activity, "mParent", new Activity() {
            @Override
            public boolean navigateUpToFromChild(Activity child, Intent upIntent) {
                up[0] = upIntent;
                return true;
            }
        });
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Stays null if the Home item does not navigate up.
        return up[0];
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletTapReplacesTheDetailPane() {
        ItemListActivity activity = Robolectric.setupActivity(ItemListActivity.class);
        ListView list = (ListView) activity.findViewById(android.R.id.list);

        shadowOf(list).performItemClick(5);
        // Idling runs the queued fragment transaction before the pane is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.item_detail_container) instanceof FragmentAbout);
        // The tapped row stays checked, as setActivateOnItemClick turns on single choice in
        // two-pane mode.
        assertTrue(list.isItemChecked(5));

        shadowOf(list).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.item_detail_container) instanceof FragmentLinks);
        // Neither tap started an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
