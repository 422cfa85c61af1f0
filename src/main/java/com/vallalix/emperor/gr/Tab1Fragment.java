/*
 * Shows the match results for one fixed team, grouped by opponent, in an expandable list with a
 * search box and a per-match detail dialog. onCreateView builds the groups from the local results
 * database through SetStandardGroups, then hands them to a DBResultsExpAdapter. The click listener
 * and the text watcher both work on that same adapter and group list. Each group is an opponent,
 * and each child is one match tagged with its row _id.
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

public class Tab1Fragment extends Fragment {
	/**
	 * Created anew in each onCreateView. SetStandardGroups uses it, so it must be set before the
	 * groups are built.
	 */
	private EmpDBHelper myDbHelper;
	public final static String EXTRA_MESSAGE = "com.vallalix.emperor.gr.MESSAGE";
	View rootView;
	private ExpandableListView listView;

	private EditText filterText = null;

	public static final String ARG_ITEM_ID = "item_id";
	
	/**
	 * This fragment's own groups and adapter. Each onCreateView builds them anew, and both the
	 * click listener and the text watcher read them.
	 */
	private ArrayList<ExpandListGroup> ExpListItems;
	DBResultsExpAdapter expListAdapter = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @SuppressLint("NewApi")
	@Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(
                R.layout.activity_tab1, container, false);
		myDbHelper = new EmpDBHelper(getActivity());
		
		filterText = (EditText) rootView.findViewById(R.id.search_edit1);
		filterText.setHint(getResources().getString(R.string.search_tip_1));
	    // Added on every view creation and removed again in onDestroy.
	    filterText.addTextChangedListener(filterTextWatcher);		
		// The groups must exist before the adapter is built, because the adapter is constructed
		// with this list.
		setExpListItems(SetStandardGroups());
		
		expListAdapter = new DBResultsExpAdapter(
				getActivity(), getExpListItems(), 1);
			
	    listView = (ExpandableListView) rootView
	    			.findViewById(R.id.ExpList);
	    listView.setAdapter( expListAdapter );

	    listView
	    .setOnChildClickListener(selectGame);
	    
		return rootView;
    }

    
    /**
     * The group and child positions index back into the fragment's group list, and the child's tag
     * is the match _id that the dialog is opened for.
     */
    ExpandableListView.OnChildClickListener selectGame = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {

            String match_id = getExpListItems().get(groupPosition).getItems().get(childPosition).getTag();
            Utils.ShowGameDialog(getActivity(), match_id);
            return true;
         }
        
    };
    
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// The field may still be null if onCreateView never ran, so removal is skipped then.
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
			// The typed text is upper-cased before it goes to the adapter's filter.
			expListAdapter.getFilter().filter(s.toString().toUpperCase());
			expListAdapter.notifyDataSetChanged();
		}
	};    

   	public void onBackPressed() {
		getFragmentManager().popBackStack();

	}

	public ArrayList<ExpandListGroup> SetStandardGroups() 
	 {
	  	    String sql;
			int i;
		    ArrayList<ExpandListGroup> list = new ArrayList<ExpandListGroup>();
		    ArrayList<ExpandListChild> list2 = new ArrayList<ExpandListChild>();
	  	    
			try {
				// A failure to create the database becomes an unchecked Error, which ends the app
				// rather than showing an empty list.
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}

			try {
				myDbHelper.openDataBase();
			} catch (SQLException sqle) {
				throw sqle;
			}
			
	 		// All matches of ΑΡΗΣ, with the opponent as "h", sorted by opponent
			sql = "SELECT _id,home as h,home AS home,away AS away,date as date,goals_home,goals_away"
					+ " FROM results WHERE away='ΑΡΗΣ'"
					+ " UNION "
					+ "SELECT _id,away AS h,home as home,away AS away,date as date,goals_home,goals_away"
					+ " FROM results WHERE home='ΑΡΗΣ'"
					+ " ORDER BY h ASC";
			// Each half of the UNION puts the opponent into column h, whichever side the fixed
			// team played on. ORDER BY h applies to the whole union, so all matches against one
			// opponent arrive next to each other, and the grouping loop below depends on that.
			Cursor cursor = myDbHelper.myDataBase.rawQuery(sql, null);
			int nameColumnIndex = cursor
					.getColumnIndexOrThrow("h");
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
			// i counts the groups created so far, so list.get(i-1) is the open group; list2 holds
			// that group's children until the group is closed.
			i = 0;
			
			if (cursor.moveToFirst()) {
				do
				{
					
					// For example, with h values A, A, B: the first row opens group A (i=1), the
					// second is added to A, and the third closes A, opens B (i=2) and adds itself
					// to B.
					if (list.isEmpty())
					{
						ExpandListGroup gru1 = new ExpandListGroup();
						gru1.setName( cursor.getString(nameColumnIndex));
						list.add(gru1);
						ExpandListChild ch1_1 = new ExpandListChild();
						ch1_1.setName( cursor.getString(dateColumnIndex) + " "
								+ cursor.getString(homeColumnIndex) + "-"
								+ cursor.getString(awayColumnIndex) + " "
								+cursor.getString(goals_homeColumnIndex) 
								+ "-"
								+cursor.getString(goals_awayColumnIndex));
						ch1_1.setTag(cursor.getString(idColumnIndex));
						list2.add(ch1_1);
						i++;
					}
					else if ( cursor.getString(nameColumnIndex).equals(
								list.get(i-1).getName()) )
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
	 					// The opponent changed, so the finished child list is given to the
	 					// previous group before a fresh list is started.
	 					list.get(i-1).setItems(list2);

	 					ExpandListGroup gru1 = new ExpandListGroup();
	 					gru1.setName( cursor.getString(nameColumnIndex));
	 					list.add(gru1);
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

			// The last group is never closed inside the loop. With no rows, i stays 0 and an empty
			// list is returned.
			if (i > 0) {
				list.get(i-1).setItems(list2);
			}
			cursor.close();
			// The helper is closed here and reopened on the next build.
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
