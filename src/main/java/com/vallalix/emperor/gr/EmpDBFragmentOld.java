/*
 * Builds a swipe-only pager of the six database tabs, for screens with no action bar to hold tabs.
 * The pager's adapter works through the child fragment manager, so the tab fragments belong to
 * this fragment and each page is found there under the tag the adapter gives it.
 */
package com.vallalix.emperor.gr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The six pages of EmpDBFragment for devices before API 11, which have no action bar: the pager
 * alone, moved by swiping.
 */
public class EmpDBFragmentOld extends Fragment {

    public EmpDBFragmentOld() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_emp_db, container, false);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only for a position with no fragment yet under its
        // switcher tag in the child manager, so a page built once is reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 yields Tab1Fragment and position 5 yields Tab6Fragment; any position
                // outside 0 to 5 throws ArrayIndexOutOfBoundsException.
                return new Fragment[] { new Tab1Fragment(), new Tab2Fragment(), new Tab3Fragment(),
                        new Tab4Fragment(), new Tab5Fragment(), new Tab6Fragment() }[position];
            }

            @Override
            public int getCount() {
                // Must equal the length of the array in getItem.
                return 6;
            }
        });
        return rootView;
    }
}
