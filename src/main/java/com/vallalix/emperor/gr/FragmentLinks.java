/*
 * Shows a list of web links and opens the chosen one in a browser. onCreateView fills the list
 * from a static item collection through the app's row adapter and attaches a click listener that
 * maps each row position to a fixed address by its index. The order of items in that collection
 * must therefore match the order of the cases in the switch, or a row would open the wrong site.
 */
package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallalix.emperor.gr.menudata.LinksContent;

/**
 * A fragment representing single Link  screen.
 */
public class FragmentLinks extends Fragment {
	/**
     * The fragment argument representing the item ID that this fragment 
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";

	
	public FragmentLinks() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * The suppression covers getActionBar, which the version check below only calls from API level
	 * 11 on.
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_links, container, false);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) getActivity().getActionBar().setTitle(R.string.title_activity_links);
		
		ListView lv=(ListView) rootView.findViewById(R.id.list_links);
		// Each entry of the static item list becomes one row drawn with the list_row layout, in
		// list order.
		EmperorMenuAdapter adapter=new EmperorMenuAdapter(getActivity(),R.layout.list_row,LinksContent.ITEMS);
		
		lv.setAdapter(adapter);
		
		// Each list position opens its website in the browser.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id){
				Intent browse;
				// Position is the row index counted from 0, so case 0 is the first row; the nine
				// cases cover rows 0 to 8.
				switch(position){
				case 0:
					// An ACTION_VIEW intent carrying a web address lets the system choose an app
					// that can show that address.
					browse=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.arisac.gr"));
					startActivity(browse);
					break;
				case 1:
					browse=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.arisfc.gr"));
					startActivity(browse);
					break;
				case 2:
					browse=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.arisbc.gr"));
					startActivity(browse);
					break;
				case 3:
					browse=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.arismembers.gr"));
					startActivity(browse);
					break;
				case 4:
					browse=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.emperor.gr"));
					startActivity(browse);
					break;
				case 5:
					browse=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.ierolohites1970.gr"));
					startActivity(browse);
					break;
				case 6:
					browse=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.super3.gr"));
					startActivity(browse);
					break;
				case 7:
					browse=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.aris-athens.gr"));
					startActivity(browse);
					break;
				case 8:
					browse=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.arisclub.de"));
					startActivity(browse);
					break;
				// Any row past the ninth, should the list hold more items, does nothing when
				// tapped.
				default:
					break;
				}
			}
			
		});
		return rootView;
		
	}
		
}
