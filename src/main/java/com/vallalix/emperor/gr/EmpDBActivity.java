/*
 * Hosts six pages in a ViewPager and mirrors them as six action-bar tabs, keeping the two in step
 * by position index in both directions. Swiping the pager selects the matching tab through the
 * page listener, and selecting or reselecting a tab moves the pager through the TabListener
 * methods. The inner adapter supplies both the fragment for each position and the upper-cased
 * title each tab shows, so tab positions 0 to 5 must line up with the adapter's positions 0 to 5.
 * The adapter and pager are set up before any tab is added, because adding the first tab selects
 * it and calls onTabSelected, which uses the pager.
 */
package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * Lint's API-level check is suppressed, so getActionBar and tab navigation are called without a
 * version guard; the activity needs a platform action bar, since getActionBar's result is used at
 * once.
 */
@SuppressLint("NewApi")
public class EmpDBActivity extends FragmentActivity implements ActionBar.TabListener {
	/**
	 * Created in onCreate and used both as the pager's adapter and as the source of each tab's
	 * title text.
	 */
	public SectionsPagerAdapter mSectionsPagerAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emp_db);

		// Declared final so the anonymous page listener below can capture it; tab navigation mode
		// is set before any tab is added.
		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

	    // The support fragment manager is used because the adapter extends the support-library
	    // FragmentPagerAdapter.
	    mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

	    mViewPager = (ViewPager) findViewById(R.id.pager);
    mViewPager.setAdapter(mSectionsPagerAdapter);
    // Example: swiping to page 2 selects tab 2, which calls onTabSelected and sets the pager to
    // page 2, where it already is, so the round trip settles at once.
    mViewPager.setOnPageChangeListener(
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    actionBar.setSelectedNavigationItem(position);
                }
            });
		
		// The title view is inflated with no parent and attached as the custom view, but the
		// display options passed here (0 under the DISPLAY_SHOW_CUSTOM mask) turn the show-custom
		// flag off.
		View actionBarView = getLayoutInflater().inflate(R.layout.emp_title, null);
	    actionBar.setCustomView(actionBarView);
	    actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_CUSTOM);
		
		// Each tab gets its own inflated copy of the tab layout, since one view cannot back two
		// tabs; the text comes from getPageTitle so tab labels match the adapter.
		LayoutInflater inflater=LayoutInflater.from(getApplicationContext());
		View view1 = inflater.inflate(R.layout.tab, null);
		TextView headerValue = (TextView) view1.findViewById(R.id.tab_title);
	    headerValue.setText(mSectionsPagerAdapter.getPageTitle(0));
	    
	    // Tabs are numbered in the order they are added, so this one is position 0 and maps to
	    // page 0.
	    actionBar.addTab(
	            actionBar.newTab().setCustomView(view1)
	                    .setTabListener(this));
	    
	    
	    View view2=inflater.inflate(R.layout.tab, null);
		TextView headerValue2 = (TextView) view2.findViewById(R.id.tab_title);
	    headerValue2.setText(mSectionsPagerAdapter.getPageTitle(1));
	    
	    actionBar.addTab(
	            actionBar.newTab().setCustomView(view2)
	                    .setTabListener(this));
	    
	    View view3=inflater.inflate(R.layout.tab, null);
		TextView headerValue3 = (TextView) view3.findViewById(R.id.tab_title);
	    headerValue3.setText(mSectionsPagerAdapter.getPageTitle(2));
	    
	    actionBar.addTab(
	            actionBar.newTab().setCustomView(view3)
	                    .setTabListener(this));
	    
	    View view4=inflater.inflate(R.layout.tab, null);
		TextView headerValue4 = (TextView) view4.findViewById(R.id.tab_title);
	    headerValue4.setText(mSectionsPagerAdapter.getPageTitle(3));
	    
	    actionBar.addTab(
	            actionBar.newTab().setCustomView(view4)
	                    .setTabListener(this));
	    
	    View view5=inflater.inflate(R.layout.tab, null);
		TextView headerValue5 = (TextView) view5.findViewById(R.id.tab_title);
	    headerValue5.setText(mSectionsPagerAdapter.getPageTitle(4));
	    
	    actionBar.addTab(
	            actionBar.newTab().setCustomView(view5)
	                    .setTabListener(this));
	    
	    // Last tab, position 5; the six tabs added here must match getCount's 6 for every tab to
	    // have a page.
	    View view6=inflater.inflate(R.layout.tab, null);
		TextView headerValue6 = (TextView) view6.findViewById(R.id.tab_title);
	    headerValue6.setText(mSectionsPagerAdapter.getPageTitle(5));
	    
	    actionBar.addTab(
	            actionBar.newTab().setCustomView(view6)
	                    .setTabListener(this));
	    
	}
	


    /**
     * Assigned in onCreate before the first addTab, which can fire onTabSelected; the tab
     * callbacks read it.
     */
    ViewPager mViewPager;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.emp_db, menu);
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here; every other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // This is called when the Home (Up) button is pressed
                // in the action bar.
                // Use NavUtils in the Support Package to ensure
                // that internal navigation behaves like Up navigation
                NavUtils.navigateUpFromSameTask(this);
                // Returning true marks the Up press as consumed.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Maps each pager position to a new tab fragment and an upper-cased title; the activity's tab
     * setup reads the same titles.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
    			// Positions outside 0 to 5 leave this null; the pager asks only for positions
    			// below getCount.
    			Fragment fragment = null;
    			
    			if (position == 0)
    				fragment = new Tab1Fragment();
    			if (position == 1)
    				fragment = new Tab2Fragment();
    			if (position == 2)
    				fragment = new Tab3Fragment();
    			if (position == 3)
    				fragment = new Tab4Fragment();
    			if (position == 4)
    				fragment = new Tab5Fragment();
    			if (position == 5)
    				fragment = new Tab6Fragment();
    			
    					
    			return fragment;            
        }

        @Override
        public int getCount() {
            // Must equal the number of tabs added in onCreate and the cases in getItem and
            // getPageTitle.
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The device's default locale decides the case mapping for the upper-cased titles.
            Locale l = Locale.getDefault();
        	
            switch (position) {
                case 0:
                    return getString(R.string.title_activity_tab1).toUpperCase(l);
                case 1:
                	return getString(R.string.title_activity_tab2).toUpperCase(l);
                case 2:
                	return getString(R.string.title_activity_tab3).toUpperCase(l);
                case 3:
                	return getString(R.string.title_activity_tab4).toUpperCase(l);
                case 4:
                	return getString(R.string.title_activity_tab5).toUpperCase(l);
                case 5:
                	return getString(R.string.title_activity_tab6).toUpperCase(l);
            }
            
            
            
            // Reached only for positions beyond 5.
            return null;
        }
    }
	@Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// When the given tab is selected, switch to the corresponding page in
	    // the ViewPager.
        mViewPager.setCurrentItem(tab.getPosition());
    }
    /**
     * Nothing to undo here: the pager keeps its page until another tab is selected.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    	
    }
    /**
     * Reselecting a tab moves the pager back to that tab's page, in case the two have drifted
     * apart.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    	mViewPager.setCurrentItem(tab.getPosition());
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	  
	    setContentView(mViewPager);
	}

}
