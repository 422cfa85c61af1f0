/*
 * Builds the same six-page pager and six action-bar tabs inside a fragment, giving each tab a
 * title and an icon. onCreate clears any tabs the host activity's action bar already holds and
 * switches it to tab mode; onCreateView then creates the adapter on the child fragment manager,
 * wires page swipes to tab selection and adds the six tabs; onDestroyView removes them again.
 * Because the action bar belongs to the host activity, the tabs exist only between onCreateView
 * and onDestroyView. Tab and pager stay in step by position index through the TabListener methods.
 */
package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

@SuppressLint("NewApi")
public class EmpDBFragment extends Fragment implements ActionBar.TabListener  {
    public static final String ARG_ITEM_ID = "item_id";
    public static final String ARG_ITEM_SQL = "item_sql";
    public static final String ARG_ITEM_TIP = "item_tip";
    /**
     * Taken from the host activity in onCreate; the page listener and the tab setup both use this
     * one reference.
     */
    private ActionBar actionBar;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    
    
    public EmpDBFragment() {
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The host activity must have an action bar. Existing tabs are removed first so this
        // fragment's tabs start at position 0.
        actionBar = getActivity().getActionBar();
		actionBar.removeAllTabs();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Reuses the activity's pager layout as this fragment's view.
        View rootView = inflater.inflate(R.layout.activity_emp_db, container, false);
        getActivity().getActionBar().setTitle(R.string.title_activity_emp_db);
        
        // The child fragment manager keeps the six page fragments nested in this fragment, so they
        // belong to it rather than to the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Swiping selects the tab at the same position, which calls onTabSelected and sets the
        // pager to the page it is already on.
        mViewPager.setOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        actionBar.setSelectedNavigationItem(position);
                    }
                });
        
        // Tab views are inflated with the root view's context and no parent; each tab gets its own
        // copy.
        LayoutInflater inflater2 = LayoutInflater.from(rootView.getContext());
        
        // Tab at position N shows title N from the adapter and icon ic_tab_tab(N+1), e.g. position
        // 0 uses ic_tab_tab1.
        View view1 = inflater2.inflate(R.layout.tab, null);
    		TextView headerValue = (TextView) view1.findViewById(R.id.tab_title);
    	    headerValue.setText(mSectionsPagerAdapter.getPageTitle(0));
    	    ImageView headerImage = (ImageView) view1.findViewById(R.id.tab_icon);
    	    headerImage.setImageResource(R.drawable.ic_tab_tab1);
    	    // Tabs are numbered in the order they are added, so this is position 0 and maps to
    	    // page 0; the first tab added is selected and calls onTabSelected.
    	    actionBar.addTab(actionBar.newTab().setCustomView(view1).setTabListener(this));
    	    
    	    
    	    View view2=inflater2.inflate(R.layout.tab, null);
    		TextView headerValue2 = (TextView) view2.findViewById(R.id.tab_title);
    	    headerValue2.setText(mSectionsPagerAdapter.getPageTitle(1));
    	    ImageView headerImage2 = (ImageView) view2.findViewById(R.id.tab_icon);
    	    headerImage2.setImageResource(R.drawable.ic_tab_tab2);
    	    actionBar.addTab(actionBar.newTab().setCustomView(view2).setTabListener(this));
    	    
    	    View view3=inflater2.inflate(R.layout.tab, null);
    		TextView headerValue3 = (TextView) view3.findViewById(R.id.tab_title);
    	    headerValue3.setText(mSectionsPagerAdapter.getPageTitle(2));
    	    ImageView headerImage3 = (ImageView) view3.findViewById(R.id.tab_icon);
    	    headerImage3.setImageResource(R.drawable.ic_tab_tab3);
    	    actionBar.addTab(actionBar.newTab().setCustomView(view3).setTabListener(this));
    	    
    	    View view4=inflater2.inflate(R.layout.tab, null);
    		TextView headerValue4 = (TextView) view4.findViewById(R.id.tab_title);
    	    headerValue4.setText(mSectionsPagerAdapter.getPageTitle(3));
    	    ImageView headerImage4 = (ImageView) view4.findViewById(R.id.tab_icon);
    	    headerImage4.setImageResource(R.drawable.ic_tab_tab4);
    	    actionBar.addTab(actionBar.newTab().setCustomView(view4).setTabListener(this));
    	    
    	    View view5=inflater2.inflate(R.layout.tab, null);
    		TextView headerValue5 = (TextView) view5.findViewById(R.id.tab_title);
    	    headerValue5.setText(mSectionsPagerAdapter.getPageTitle(4));
    	    ImageView headerImage5 = (ImageView) view5.findViewById(R.id.tab_icon);
    	    headerImage5.setImageResource(R.drawable.ic_tab_tab5);
    	    actionBar.addTab(actionBar.newTab().setCustomView(view5).setTabListener(this));
    	    
    	    View view6=inflater2.inflate(R.layout.tab, null);
    		TextView headerValue6 = (TextView) view6.findViewById(R.id.tab_title);
    	    headerValue6.setText(mSectionsPagerAdapter.getPageTitle(5));
    	    ImageView headerImage6 = (ImageView) view6.findViewById(R.id.tab_icon);
    	    headerImage6.setImageResource(R.drawable.ic_tab_tab6);
    	    // Sixth and last tab, position 5, matching getCount's 6.
    	    actionBar.addTab(actionBar.newTab().setCustomView(view6).setTabListener(this));
        

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tabs drive this view's pager: they go with it, and onCreateView adds them anew.
        actionBar.removeAllTabs();
    }
    
    /**
     * Maps pager positions 0 to 5 to new tab fragments and upper-cased titles; onCreateView reads
     * the titles for the tab labels.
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
            // Must match the six tabs added in onCreateView and the cases in getItem and
            // getPageTitle.
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The default locale decides the case mapping of the titles.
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
     * Moves the pager back to the reselected tab's page, so the two stay in step.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
    	mViewPager.setCurrentItem(tab.getPosition());
    }

}
