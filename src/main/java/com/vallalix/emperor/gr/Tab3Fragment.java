/*
 * Builds an expandable list of match results grouped by competition, lets the user filter it and
 * opens one match on tap. onCreateView creates the database helper, calls SetStandardGroups to
 * read every results row into groups of children, stores that list through setExpListItems and
 * hands it to a DBResultsExpAdapter. Typing in the search box sends the upper-cased text to the
 * adapter's filter. Tapping a child looks up its stored match id in the same group list and passes
 * it to Utils.ShowGameDialog.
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

public class Tab3Fragment extends Fragment {
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";
	private EmpDBHelper myDbHelper;
	public final static String EXTRA_MESSAGE = "com.vallalix.emperor.gr.MESSAGE";
	View rootView;
	/**
	 * The adapter and the groups belong to this fragment; each new view replaces both.
	 */
	DBResultsExpAdapter expListAdapter=null;
	private EditText filterText=null;
	private ExpandableListView listView;
	private ArrayList<ExpandListGroup> ExpListItems;

	/**
	 * Resolves the tapped child through ExpListItems by group and child position, then returns
	 * true so the click counts as handled.
	 */
	ExpandableListView.OnChildClickListener selectGame = new ExpandableListView.OnChildClickListener(){
		@Override
		public boolean onChildClick(
	               ExpandableListView parent, View v, int groupPosition,
	               int childPosition, long id) {
	            String match_id=getExpListItems().get(groupPosition).getItems().get(childPosition).getTag();
	            Utils.ShowGameDialog(getActivity(), match_id);
	            return true;
		}};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Create, or inflate the Fragment's UI, and return it.
        rootView = inflater.inflate(
                R.layout.activity_tab1, container, false);
        
		// The helper has to exist before SetStandardGroups runs, because that method creates and
		// opens the database through it.
		myDbHelper = new EmpDBHelper(getActivity()); 
    	filterText=(EditText)rootView.findViewById(R.id.search_edit1);
    	filterText.setHint(getResources().getString(R.string.search_tip_3));
    	
	    // The watcher is attached before expListAdapter is assigned a few lines below, and it
	    // reads that field on every text change.
	    filterText.addTextChangedListener(filterTextWatcher);
        
		// The group list is stored in the field first, so the adapter and the child click listener
		// both read the same list.
		setExpListItems(SetStandardGroups());
		expListAdapter = new DBResultsExpAdapter(getActivity() , getExpListItems(), 3);

        listView = (ExpandableListView) rootView.findViewById(R.id.ExpList);
        listView.setAdapter(expListAdapter);
        listView.setOnChildClickListener(selectGame);

        return rootView;
}
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	// filterText stays null if onCreateView never ran, so the watcher is detached only when a
    	// view was built.
    	if (filterText!=null){
	    	filterText.removeTextChangedListener(filterTextWatcher);
    	}
    }

    
	public void onBackPressed(){
		getFragmentManager().popBackStack();
    }
	
	/**
	 * Reads all results rows ordered by competition, then date, and folds consecutive rows with
	 * the same competition into one group. The query sorts by competition, so each competition
	 * forms one contiguous run, and comparing a row with only the newest group is enough. The
	 * counter i holds the number of groups, so list_groups.get(i-1) is the newest one.
	 * list_children collects that group's children until the competition changes. The cursor and
	 * the helper are closed before the list is returned.
	 */
	public ArrayList<ExpandListGroup> SetStandardGroups(){
		ArrayList<ExpandListGroup> list_groups = new ArrayList<ExpandListGroup>();
		ArrayList<ExpandListChild> list_children = new ArrayList<ExpandListChild>();
		ExpandListGroup gru1;
		ExpandListChild ch;
		Cursor cur2;
		int i=0;
		 
		try {
			myDbHelper.createDataBase();
		} catch (IOException e) {
			// An IOException from createDataBase is rethrown as an Error, so the build stops
			// instead of going on without a database.
			throw new Error("Unable to create database");
		}
		 
		try {
			myDbHelper.openDataBase();
		}catch(SQLException sqle){
			throw sqle;
		}
		// The alias h names the grouping column, and the loop below reads it only under that name.
		String sql="SELECT _id,competition AS h,home AS home,away AS away,date AS date,goals_home,goals_away FROM results ORDER BY competition,date ASC";
		cur2 = myDbHelper.myDataBase.rawQuery(sql, null);
		int hIndex=cur2.getColumnIndexOrThrow("h");
		int dateIndex=cur2.getColumnIndexOrThrow("date");
		int homeIndex=cur2.getColumnIndexOrThrow("home");
		int awayIndex=cur2.getColumnIndexOrThrow("away");
		int idIndex=cur2.getColumnIndexOrThrow("_id");
		int goalsHomeIndex=cur2.getColumnIndexOrThrow("goals_home");
		int goalsAwayIndex=cur2.getColumnIndexOrThrow("goals_away");
		if (cur2.moveToFirst()){
			do {
				// The first row opens the first group and its first child.
				if (list_groups.isEmpty()){
					gru1 = new ExpandListGroup();
					gru1.setName(cur2.getString(hIndex));
					list_groups.add(gru1);
					ch = new ExpandListChild();
					// The child text holds date, teams and score. For date D, home A, away B and
					// goals 2 and 1 it reads "D A-B 2-1". The _id goes into the tag for the click
					// handler.
					ch.setName(cur2.getString(dateIndex)+" "+cur2.getString(homeIndex)+"-"+cur2.getString(awayIndex)+" "+cur2.getString(goalsHomeIndex)+"-"+cur2.getString(goalsAwayIndex));
					ch.setTag(cur2.getString(idIndex));
					list_children.add(ch);
					i++;
				}
				else{
					// The row has the same competition as the newest group, so it joins the
					// current children list.
					if (cur2.getString(hIndex).equals(list_groups.get(i-1).getName())){
						ch = new ExpandListChild();
						ch.setName(cur2.getString(dateIndex)+" "+cur2.getString(homeIndex)+"-"+cur2.getString(awayIndex)+" "+cur2.getString(goalsHomeIndex)+"-"+cur2.getString(goalsAwayIndex));
						ch.setTag(cur2.getString(idIndex));
						list_children.add(ch);
					}
					else{
						// The competition changed. The finished children list is attached to the
						// previous group, and a fresh list starts for the new group, so no two
						// groups share one list.
						list_groups.get(i-1).setItems(list_children);
						gru1 = new ExpandListGroup();
						gru1.setName(cur2.getString(hIndex));
						list_groups.add(gru1);
						list_children=new ArrayList<ExpandListChild>();
						i++;
						ch = new ExpandListChild();
						ch.setName(cur2.getString(dateIndex)+" "+cur2.getString(homeIndex)+"-"+cur2.getString(awayIndex)+" "+cur2.getString(goalsHomeIndex)+"-"+cur2.getString(goalsAwayIndex));
						ch.setTag(cur2.getString(idIndex));
						list_children.add(ch);
					}
				}
			}while(cur2.moveToNext());
		}
		// Inside the loop children are attached only when the key changes, so the last group's
		// children are attached here.
		list_groups.get(i-1).setItems(list_children);

		cur2.close();
		myDbHelper.close();
		return list_groups;
	}
	
	private TextWatcher filterTextWatcher = new TextWatcher() {
		 
	    public void afterTextChanged(Editable s) {
	    }
	 
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    }
	 
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	    	// The text is upper-cased before it reaches the adapter's filter, and the list is then
	    	// told to refresh.
	    	expListAdapter.getFilter().filter(s.toString().toUpperCase());
	    	expListAdapter.notifyDataSetChanged();
	    }
	 
	};
		public ArrayList<ExpandListGroup> getExpListItems() {
			return ExpListItems;
		}

		public void setExpListItems(
				ArrayList<ExpandListGroup> expListItems) {
			ExpListItems = expListItems;
		}
}
