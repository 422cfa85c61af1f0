/*
 * Shows every match result grouped by referee in an expandable list, with a search box and a
 * per-match detail dialog. SetStandardGroups runs two queries over the same open helper: the first
 * creates one empty group per distinct referee, and the second fills those groups with matches in
 * the same referee order. The adapter, the text watcher and the click listener all share the
 * resulting group list.
 */
package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.util.ArrayList;

public class Tab2Fragment extends Fragment {
	private EmpDBHelper myDbHelper;
	public final static String EXTRA_MESSAGE = "com.example.emperor.MESSAGE";
	View rootView;
	private ExpandableListView listView;
	/**
	 * Built anew by each onCreateView. The click listener indexes into it by position.
	 */
	ArrayList<ExpandListGroup> ExpListItems;
	private EditText filterText = null;
	DBResultsExpAdapter expListAdapter = null;
	public static final String ARG_ITEM_ID = "item_id";

    public Tab2Fragment() {
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @SuppressLint("NewApi")
	@Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.activity_tab1, container, false);
		// Created anew in each onCreateView, before SetStandardGroups uses it.
		myDbHelper = new EmpDBHelper(getActivity());
		
		filterText = (EditText) rootView.findViewById(R.id.search_edit1);
		filterText.setHint(getResources().getString(R.string.search_tip_2));
	    filterText.addTextChangedListener(filterTextWatcher);		
		// Built before the adapter, which is constructed with this list.
		ExpListItems = SetStandardGroups();
		// Built like Tab1Fragment's adapter except for the third argument, 2 here instead of 1.
		expListAdapter = new DBResultsExpAdapter(
				getActivity(), ExpListItems, 2);
			
	    listView = (ExpandableListView) rootView
	    			.findViewById(R.id.ExpList);
	    listView.setAdapter( expListAdapter );

	    listView
	    .setOnChildClickListener(selectGame);	    
		return rootView;
    }
    
   	ExpandableListView.OnChildClickListener selectGame = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {

            // The child's tag holds the match _id from the second query.
            String match_id = ExpListItems.get(groupPosition).getItems().get(childPosition).getTag();
            Utils.ShowGameDialog(getActivity(), match_id);
            return true;
         }
        
    };
    
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// The field may still be null if onCreateView never ran.
		if ( null != filterText ) {
		      filterText.removeTextChangedListener(filterTextWatcher);
	    } 
	}
	
	private TextWatcher filterTextWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
		int count) {
			// The typed text is upper-cased before filtering.
			expListAdapter.getFilter().filter(s.toString().toUpperCase());
			expListAdapter.notifyDataSetChanged();
		}
	};
	
	public void onBackPressed() {

		getFragmentManager().popBackStack();

	}

	public ArrayList<ExpandListGroup> SetStandardGroups() 
	 {
		int i;
	    ArrayList<ExpandListGroup> list = new ArrayList<ExpandListGroup>();
	  	ArrayList<ExpandListChild> list2 = new ArrayList<ExpandListChild>();
	 	String sql;
	  	    
	 	try {
	 		myDbHelper.createDataBase();
	 	} catch (IOException ioe) {
	 		throw new Error("Unable to create database");
	 	}
	
	 	try {
	 		myDbHelper.openDataBase();
	 	} catch (SQLException sqle) {
	 		throw sqle;
	 	}
	 		// One group per referee
	 		sql = "SELECT DISTINCT referee AS referee FROM results ORDER BY referee ASC";		
			// Yields the group names only. Their order must match the ORDER BY of the second
			// query.
			Cursor cursor = myDbHelper.myDataBase.rawQuery(sql, null);
			int refereeColumnIndex = cursor
					.getColumnIndexOrThrow("referee");
			if (cursor.moveToFirst()) {
				do
				{
					ExpandListGroup gru1 = new ExpandListGroup();
					gru1.setName( cursor.getString(refereeColumnIndex));
					list.add(gru1);
				}while( cursor.moveToNext() );
			}
			cursor.close();
			// Closed after the first query and reopened just below for the second.
			myDbHelper.close();

			try {
				myDbHelper.openDataBase();
			} catch (SQLException sqle) {
				throw sqle;
			}
	 		
 		
		// Sorted by the same column as the group query, so the rows for each referee arrive
		// together and in the same order as the groups.
		sql = "SELECT _id,referee AS referee,home AS home,away AS away,date AS date,goals_home,goals_away"
				+ " FROM results ORDER BY referee ASC";		
		cursor = myDbHelper.myDataBase.rawQuery(sql, null);
		int nameColumnIndex = cursor
				.getColumnIndexOrThrow("referee");
		int dateColumnIndex = cursor
				.getColumnIndexOrThrow("date");
		int homeColumnIndex = cursor
				.getColumnIndexOrThrow("home");
		int awayColumnIndex = cursor
				.getColumnIndexOrThrow("away");
		int idColumnIndex = cursor
				.getColumnIndexOrThrow("_id");
		int goals_homeColumnIndex = cursor
				.getColumnIndexOrThrow("goals_home");
		int goals_awayColumnIndex = cursor
				.getColumnIndexOrThrow("goals_away");
		// Unlike Tab1Fragment, i is the 0-based index of the open group itself.
		i = 0;
		
		if (cursor.moveToFirst()) {
			do
			{
				
				// For example, with groups X and Y and rows X, X, Y: both X rows join group 0, and
				// the Y row closes group 0, moves i to 1 and starts group 1's children.
				if ( cursor.getString(nameColumnIndex).equals(
							list.get(i).getName()) )
 				{
 					ExpandListChild ch1_1 = new ExpandListChild();
 					ch1_1.setName( cursor.getString(dateColumnIndex) + " "
 						+ cursor.getString(homeColumnIndex) + "-"
						+ cursor.getString(awayColumnIndex) + " "
						+cursor.getString(goals_homeColumnIndex) 
						+ "-"
						+cursor.getString(goals_awayColumnIndex));
 					ch1_1.setTag(cursor.getString(idColumnIndex));
 					list2.add(ch1_1);
 				}
 				else {
 					// This assumes the next group in the list is this row's referee, which holds
 					// because both queries use the same sort.
 					list.get(i).setItems(list2);
 					list2 = new ArrayList<ExpandListChild>();
 					i++;
 					ExpandListChild ch1_1 = new ExpandListChild();
 					ch1_1.setName( cursor.getString(dateColumnIndex) + " "
 						+ cursor.getString(homeColumnIndex) + "-"
						+ cursor.getString(awayColumnIndex) + " "
						+cursor.getString(goals_homeColumnIndex) 
						+ "-"
						+cursor.getString(goals_awayColumnIndex));
 					ch1_1.setTag(cursor.getString(idColumnIndex));
 					list2.add(ch1_1);
 						
 				}
			}while( cursor.moveToNext() );
		}

		// The last group is closed here. An empty table leaves the list empty, and this step is
		// skipped.
		if (!list.isEmpty()) {
			list.get(i).setItems(list2);
		}
		cursor.close();
		myDbHelper.close();
	
	    return list;
	 }
 
	public ArrayList<ExpandListGroup> getExpListItems() {
		return ExpListItems;
	}


	public void setExpListItems(ArrayList<ExpandListGroup> expListItems) {
		ExpListItems = expListItems;
	}
}
