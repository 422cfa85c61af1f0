/*
 * Shows the rows returned by an SQL query passed in the fragment arguments as an expandable list,
 * grouped by the query's "h" column, with a search box that filters the list as the user types.
 * onCreateView reads the query and the search hint from the arguments, builds the groups once
 * through SetStandardGroups and hands them to the adapter. The text filter and the child-click
 * listener both work on that adapter and on the stored group list. Clicking a child passes its
 * stored _id to Utils.ShowGameDialog, which shows that match's details.
 */
package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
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

public class TabFragment extends Fragment {
	/**
	 * The fragment argument representing the item ID that this fragment
	 * represents.
	 */
	public static final String ARG_ITEM_ID = "item_id";
	/**
	 * onCreateView reads this key and ARG_ITEM_TIP from the arguments, so both must be supplied
	 * when the fragment is created.
	 */
	public static final String ARG_ITEM_SQL = "item_sql";
	public static final String ARG_ITEM_TIP = "item_tip";
	public final static String EXTRA_MESSAGE = "com.vallalix.emperor.gr.MESSAGE";
	
	private ExpandableListView listView;
	/**
	 * This fragment's own groups and adapter: onCreateView builds them, selectGame and the filter
	 * read them.
	 */
	private ArrayList<ExpandListGroup> ExpListItems;
	DBResultsExpAdapter expListAdapter = null;
	private EditText filterText = null;
	private EmpDBHelper myDbHelper;
	private String searchTip;
	private String sqlQuery;
	View rootView;
	
	/** Called when the user clicks a game from the list */
	ExpandableListView.OnChildClickListener selectGame =
			new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(
				ExpandableListView parent,
				View v,
				int groupPosition,
				int childPosition, long id) {
			// The tag holds the row's _id, set when SetStandardGroups built the child.
			final String match_id =
					getExpListItems().get(groupPosition).
					getItems().get(childPosition).getTag();
			
			Utils.ShowGameDialog(getActivity(), match_id);
			// Returning true marks the click as handled.
			return true;
		}
	};
	
	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public TabFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.activity_tab1, container, false);
		// getActionBar is only available from Honeycomb on, so older devices keep their default
		// title.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActivity().getActionBar().setTitle(R.string.title_activity_emp_db);
		}
		
		/* Get sql argument */
		sqlQuery = getArguments().getString(ARG_ITEM_SQL);
		searchTip = getArguments().getString(ARG_ITEM_TIP);
		myDbHelper = new EmpDBHelper(getActivity());
				
		filterText = (EditText) rootView.findViewById(R.id.search_edit1);
		filterText.setHint(searchTip);
		filterText.addTextChangedListener(filterTextWatcher);

		// The groups are built on the calling thread before the adapter exists; the adapter is
		// given the same list that is stored in ExpListItems.
		setExpListItems(SetStandardGroups());
		expListAdapter = new DBResultsExpAdapter(getActivity(), getExpListItems(), 0);
		listView = (ExpandableListView) rootView.findViewById(R.id.ExpList);
		listView.setAdapter(expListAdapter);
		listView.setOnChildClickListener(selectGame);

		return rootView;
	}
	
	private TextWatcher filterTextWatcher = new TextWatcher() {

	    @Override
	    public void afterTextChanged(Editable s) {
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count,
	            int after) {
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
			/* Upper case user input */
	    	expListAdapter.getFilter().filter(s.toString().toUpperCase());
	    	expListAdapter.notifyDataSetChanged();
	    }

	};
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
		// Detaches the watcher so later text changes no longer reach the adapter.
		filterText.removeTextChangedListener(filterTextWatcher);
	}
	
	/** Called when the user clicks the back button */
	public void onBackPressed() {
		getFragmentManager().popBackStack();
	}
	
	/**
	 * Groups consecutive rows that share an h value, so rows must already be ordered by h; a new
	 * group starts whenever h differs from the last group's name. For example, h values A, A, B, A
	 * give the groups A(2), B(1) and A(1). A group's child list is attached only when the next
	 * group starts, or after the loop for the last group.
	 */
	public ArrayList<ExpandListGroup> SetStandardGroups() {
		ArrayList<ExpandListGroup> list_groups = new ArrayList<ExpandListGroup>();
		ArrayList<ExpandListChild> list_children =
				new ArrayList<ExpandListChild>();
		Cursor cur;
		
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

    	/* Execute sql query and get a cursor of the results */
    	cur = myDbHelper.myDataBase.rawQuery(sqlQuery, null);
    	// i counts the groups made so far and always equals list_groups.size(), so
    	// list_groups.get(i - 1) is the current group.
    	int i = 0;

    	/* Get column id's */
    	int idx_h = cur.getColumnIndexOrThrow("h");
    	int idx_date = cur.getColumnIndexOrThrow("date");
    	int idx_home = cur.getColumnIndexOrThrow("home");
    	int idx_away = cur.getColumnIndexOrThrow("away");
    	int idx_id = cur.getColumnIndexOrThrow("_id");
    	int idx_home_score = cur.getColumnIndexOrThrow("goals_home");
    	int idx_away_score = cur.getColumnIndexOrThrow("goals_away");

    	if (cur.moveToFirst()) { // data?
    		/* For each entry add the required data to the first level of
    		 * the list.
    		 */
    		do {
    			// Only the first row takes this branch; it opens the first group.
    			if (list_groups.isEmpty()) {
    				ExpandListGroup gru1 = new ExpandListGroup();
    				gru1.setName( cur.getString(idx_h) );
    				list_groups.add(gru1);
    				
    				ExpandListChild ch = new ExpandListChild();
    				// A child label reads "date home-away goals_home-goals_away", for example "D
    				// X-Y 2-1".
    				ch.setName(cur.getString(idx_date) + " " + cur.getString(idx_home) +
    						"-" + cur.getString(idx_away) + " " + cur.getString(idx_home_score) +
    						"-" + cur.getString(idx_away_score));	
    				ch.setTag(cur.getString(idx_id));
    				list_children.add(ch);
    				i++;
    			}
    			else if (cur.getString(idx_h).equals(list_groups.get(i - 1).getName())) {
    				ExpandListChild ch = new ExpandListChild();
    				ch.setName(cur.getString(idx_date) + " " + cur.getString(idx_home) +
    						"-" + cur.getString(idx_away) + " " + cur.getString(idx_home_score) +
    						"-" + cur.getString(idx_away_score));
    				ch.setTag(cur.getString(idx_id));
    				list_children.add(ch);
    			}
    			else {
    				// Attaches the finished children to the previous group, then starts a fresh
    				// list so the new group's children do not land in the old group's list.
    				list_groups.get(i-1).setItems(list_children);
    				ExpandListGroup gru1 = new ExpandListGroup();
    				gru1.setName( cur.getString(idx_h) );
    				list_groups.add(gru1);
    				list_children = new ArrayList<ExpandListChild>();
    				i++;

    				ExpandListChild ch = new ExpandListChild();
    				ch.setName(cur.getString(idx_date) + " " + cur.getString(idx_home) +
    						"-" + cur.getString(idx_away) + " " + cur.getString(idx_home_score) +
    						"-" + cur.getString(idx_away_score));
    				ch.setTag(cur.getString(idx_id));
    				list_children.add(ch);
    			}
    		} while (cur.moveToNext());
    	}
		/* Only attach the last children when at least one group exists */
		if (i > 0) {
			list_groups.get(i-1).setItems(list_children);
		}
		
    	cur.close();
    	myDbHelper.close();

		return list_groups;
	}
	
	public ArrayList<ExpandListGroup> getExpListItems() {
		return ExpListItems;
	}

	public void setExpListItems(ArrayList<ExpandListGroup> expListItems) {
		ExpListItems = expListItems;
	}

}
