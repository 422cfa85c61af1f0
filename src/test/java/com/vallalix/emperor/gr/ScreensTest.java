/*
 * Opens each simple menu screen as a phone tap does, by starting the detail activity with the
 * row's id, and checks what it shows: the history and credits text, the links list with the
 * browser intent a tap sends, and the page each WebView loads. open also serves the database
 * tests, which use it to reach the database screen and, with an id that is no menu row, an empty
 * detail screen.
 */
package com.vallalix.emperor.gr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu's History, About, Links, Forum and Gallery screens, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The detail screen as a tap on the menu row with this id starts it. */
    static ItemDetailActivity open(String id) {
        // Only item_id is set, as the menu's phone path sets it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class)
                .putExtra("item_id", id);
        // setup() runs the activity to resume, so the fragment for the id is in place when this
        // returns.
        return Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
    }

    @Test
    public void historyShowsTheClubsStoryAndTitle() {
        ItemDetailActivity activity = open("Ιστορία");
        String text = ((TextView) activity.findViewById(R.id.historyTextView)).getText().toString();
        // A phrase is checked rather than the whole text, so edits elsewhere in the text leave the
        // test passing.
        assertTrue(text.contains("ιδρύθηκε στις 25 Μαρτίου του 1914"));
        assertEquals("Ιστορία", activity.getActionBar().getTitle());
    }

    @Test
    public void aboutShowsTheCreditsAndTitle() {
        ItemDetailActivity activity = open("Περί");
        String text = ((TextView) activity.findViewById(R.id.aboutTextView)).getText().toString();
        assertTrue(text.contains("Οι γραμματοσειρές BPNeon και BPPong"));
        assertEquals("Περί", activity.getActionBar().getTitle());
    }

    @Test
    public void linksListsNineSitesAndATapOpensOne() {
        ItemDetailActivity activity = open("Σύνδεσμοι");
        ListView list = (ListView) activity.findViewById(R.id.list_links);
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Σύνδεσμοι", activity.getActionBar().getTitle());

        // Row 1 is the club's site; a tap sends ACTION_VIEW with its address for a browser to
        // open.
        shadowOf(list).performItemClick(1);
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://www.arisfc.gr", browse.getDataString());
    }

    /** The page that the WebView of the opened screen loaded. */
    static String loadedUrl(ItemDetailActivity activity) {
        // support-v4 wraps a fragment's view in a NoSaveStateFrameLayout.
        ViewGroup wrapper = (ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.item_detail_container).getView();
        // Robolectric's WebView fetches nothing; getLastLoadedUrl returns the address last passed
        // to loadUrl.
        return shadowOf((WebView) wrapper.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void forumLoadsThePortalsForum() {
        ItemDetailActivity activity = open("Forum");
        assertEquals("http://www.fanportal.example/forum", loadedUrl(activity));
        // The fragment sets the action bar title only from API level 11, so this check needs a
        // test SDK at or above it.
        assertEquals("Forum", activity.getActionBar().getTitle());
    }

    @Test
    public void galleryLoadsThePortalsGallery() {
        ItemDetailActivity activity = open("Gallery");
        assertEquals("http://www.fanportal.example/gallery", loadedUrl(activity));
        // The gallery differs from the forum only by the title and address its constructor sets.
        assertEquals("Gallery", activity.getActionBar().getTitle());
    }
}
