package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

/**
 * An activity representing a list of Items. This activity has different presentations for handset and tablet-size
 * devices. On handsets, the activity presents a list of items, which when touched, lead to a
 * {@link ItemDetailActivity} representing item details. On tablets, the activity presents the list of items and item
 * details side-by-side using two vertical panes.
 * <p>
 * The activity makes heavy use of fragments. The list of items is a {@link ItemListFragment} and the item details (if
 * present) are shown in the fragment of the selected entry.
 * <p>
 * This activity also implements the required {@link ItemListFragment.Callbacks} interface to listen for item
 * selections.
 */
public class ItemListActivity extends FragmentActivity implements ItemListFragment.Callbacks {
    /**
     * This is true only when the layout has a detail container.
     */
    private boolean mTwoPane;

    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	boolean featureTitlePresent = true;
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // This must precede setContentView, as in ItemDetailActivity.
            featureTitlePresent = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        setContentView(R.layout.activity_item_list);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (featureTitlePresent) {
            	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.emp_title);
            }
        	final TextView myTitleText = (TextView) findViewById(R.id.emp_title_text);
        	if ( null != myTitleText ) {
        		myTitleText.setText("Emperor.gr");
        		myTitleText.setBackgroundColor(android.graphics.Color.BLACK);
        	}
        }
        else {
		    // If this lookup fails, the view is null and the default typeface stays.
		    int actionBarTitle = Resources.getSystem().getIdentifier(
		            "action_bar_title", "id", "android");
		    TextView actionBarTitleView =  (TextView) getWindow().findViewById(actionBarTitle);
    	    Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/BPpong.otf");
  		    if (actionBarTitleView != null)
  		      actionBarTitleView.setTypeface(titleTypeface);
        }

        // The detail container exists only in the large-screen layouts, so its presence alone
        // decides two-pane mode for this activity's lifetime.
        if (findViewById(R.id.item_detail_container) != null) {
            // The detail container view will be present only in the
            // large-screen layouts. If this view is present, then the
            // activity should be in two-pane mode.
            mTwoPane = true;

            // In two-pane mode, list items should be given the
            // 'activated' state when touched.
            ((ItemListFragment) getSupportFragmentManager().findFragmentById(R.id.item_list))
                    .setActivateOnItemClick(true);
        }
    }

    /**
     * Callback method from {@link ItemListFragment.Callbacks} indicating that the item with the given ID was selected.
     */
    @SuppressLint("NewApi")
	@Override
    public void onItemSelected(String id) {
        if (mTwoPane) {
            // In two-pane mode, show the detail view in this activity by
            // adding or replacing the detail fragment using a
            // fragment transaction.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			// replace swaps out whatever detail fragment the previous selection put in the
			// container. The ids must match those handled in ItemDetailActivity.
			if (id.equals("Ιστορία"))
        	{
	            // Create the detail fragment and add it to the activity
	            // using a fragment transaction.
		               getSupportFragmentManager().beginTransaction()
		                .replace(R.id.item_detail_container, new FragmentHistory())
		                .commit();
            }
			if (id.equals("Βάση Δεδομένων"))
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				    getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);			
				    getSupportFragmentManager().beginTransaction()
	                .replace(R.id.item_detail_container, new EmpDBFragment())
	                .commit();   
				}
				else {
				    getSupportFragmentManager().beginTransaction()
	                .replace(R.id.item_detail_container, new EmpDBFragmentOld())
	                .commit();   					
				}
			}
            
			if (id.equals("Forum"))
			{
		               getSupportFragmentManager().beginTransaction()
		                .replace(R.id.item_detail_container, new FragmentForum())
		                .commit();
            }
			if (id.equals("Gallery"))
			{
		               getSupportFragmentManager().beginTransaction()
		                .replace(R.id.item_detail_container, new FragmentGallery())
		                .commit();
            }
			if (id.equals("Σύνδεσμοι"))
			{
		               getSupportFragmentManager().beginTransaction()
		                .replace(R.id.item_detail_container, new FragmentLinks())
		                .commit();
            }
			if (id.equals("Περί"))
			{
		               getSupportFragmentManager().beginTransaction()
		                .replace(R.id.item_detail_container, new FragmentAbout())
		                .commit();
            }           
        } else {
            // In single-pane mode, simply start the detail activity
            // for the selected item ID.
            Intent detailIntent = new Intent(this, ItemDetailActivity.class);
            // The key "item_id" must match the key ItemDetailActivity reads, or its title and
            // fragment lookup get null.
            detailIntent.putExtra("item_id", id);
            startActivity(detailIntent);
        }
    }
}
