package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.Window;
import android.widget.TextView;

/**
 * An activity representing a single Item detail screen. This activity is only
 * used on handset devices. On tablet-size devices, item details are presented
 * side-by-side with a list of items in a {@link ItemListActivity}.
 * <p>
 * This activity is mostly just a 'shell' activity hosting the fragment of the
 * selected menu entry.
 */
public class ItemDetailActivity extends FragmentActivity {

    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	boolean featureTitlePresent = true;
        super.onCreate(savedInstanceState);
        // Below API 11 there is no action bar, so a custom title bar layout takes its place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // requestWindowFeature must run before setContentView below, or the framework throws.
            // The result is kept so the custom title layout is set only if the feature was
            // granted.
            featureTitlePresent = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        setContentView(R.layout.activity_item_detail);

        // Show the Up button in the action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
		    // This looks up the framework's own action bar title view by name. If the lookup finds
		    // nothing, the view is null and the custom typeface is skipped.
		    int actionBarTitle = Resources.getSystem().getIdentifier(
		            "action_bar_title", "id", "android");
		    TextView actionBarTitleView =  (TextView) getWindow().findViewById(actionBarTitle);
    	    Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/BPpong.otf");
  		    if (actionBarTitleView != null)
  		      actionBarTitleView.setTypeface(titleTypeface);
        }
        else {
            if (featureTitlePresent) {
            	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.emp_title);
            }
        	final TextView myTitleText = (TextView) findViewById(R.id.emp_title_text);
        	if ( null != myTitleText ) {
        		// The pre-API-11 title shows the raw item id from the intent.
        		myTitleText.setText(getIntent().getStringExtra("item_id"));
        		myTitleText.setBackgroundColor(android.graphics.Color.BLACK);
        	}
        }
    	
        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
        	// Each id must match, character for character, an id sent by ItemListActivity under
        	// "item_id". An id that matches nothing adds no fragment and leaves the container
        	// empty.
        	String msg = getIntent().getStringExtra("item_id");
			if (msg.equals("Ιστορία"))
        	{
	            // Create the detail fragment and add it to the activity
	            // using a fragment transaction.
		               getSupportFragmentManager().beginTransaction()
		                .add(R.id.item_detail_container, new FragmentHistory())
		                .commit();
            }
			
			if (msg.equals("Βάση Δεδομένων"))
			{
				// List navigation mode exists only from API 11, so older devices get
				// EmpDBFragmentOld instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				    getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);			
				    // replace here and add elsewhere act the same on the first creation, because
				    // the container starts empty.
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
			
			if (msg.equals("Forum"))
			{
	            // Create the detail fragment and add it to the activity
	            // using a fragment transaction.
		               getSupportFragmentManager().beginTransaction()
		                .add(R.id.item_detail_container, new FragmentForum())
		                .commit();
            }		
			if (msg.equals("Gallery"))
			{
				getSupportFragmentManager().beginTransaction()
                .add(R.id.item_detail_container, new FragmentGallery())
                .commit();
			}
			if (msg.equals("Σύνδεσμοι"))
			{
				getSupportFragmentManager().beginTransaction()
                .add(R.id.item_detail_container, new FragmentLinks())
                .commit();
			}
			if (msg.equals("Περί"))
			{
				getSupportFragmentManager().beginTransaction()
                .add(R.id.item_detail_container, new FragmentAbout())
                .commit();
			}
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. Use NavUtils to allow users
            // to navigate up one level in the application structure.
            NavUtils.navigateUpTo(this, new Intent(this, ItemListActivity.class));
            // Returning true marks the Up press as handled, so the superclass does not see it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
