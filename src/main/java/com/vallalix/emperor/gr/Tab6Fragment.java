/*
 * Lets the user type a value into the search box and, when the search button is pressed, lists
 * every row of the results table whose date column equals that text in upper case. Tapping a
 * listed row opens a dialog with that match's details. The search handler fills the displayed
 * strings and the indices list of _id values in the same order, and onListItemClick reads indices
 * by list position, so the two must stay aligned. Each query opens the helper's database and
 * closes it when the query is done.
 */
package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class Tab6Fragment extends ListFragment {
	/**
	 * The fragment argument representing the item ID that this fragment
	 * represents.
	 */
	public static final String ARG_ITEM_ID = "item_id";
	public final static String EXTRA_MESSAGE = "com.example.emperor.MESSAGE";  
	
	private EditText filterText = null;
	private EmpDBHelper myDbHelper;
	View rootView;
	DBResultsAdapter adapter = null;
	/**
	 * Holds the _id of each listed row in display order, so list position n maps to
	 * indices.get(n); each search refills it.
	 */
	private ArrayList<String> indices = new ArrayList<String>();
	
	
	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public Tab6Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
	
		rootView = inflater.inflate(R.layout.activity_tab, container, false);

		//Create database
		myDbHelper = new EmpDBHelper(getActivity());
		// createDataBase has to run before any openDataBase call; an IOException from it is
		// rethrown as an Error, which stops the fragment from being created.
		try {  
 		   	myDbHelper.createDataBase(); 
	 	} catch (IOException ioe) {
	 		throw new Error("Unable to create database");
	 	}
	 	
	 	//Get the search box
		filterText = (EditText) rootView.findViewById(R.id.search_edit1);
		filterText.setHint(R.string.search_tip_6);
		ImageButton search = (ImageButton) rootView.findViewById(R.id.imageButton1);
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> results = new ArrayList<String>();
				// Cleared before querying so that ids from an earlier search cannot shift
				// positions against the new results.
				indices.clear();
				
			 	try {
			 		myDbHelper.openDataBase();
			 	} catch (SQLException sqle) {
			 		throw sqle;
			 	}

				Cursor cur;
			 	String sql = "SELECT * FROM results WHERE date=?";

				// The text is bound as a parameter and must match the date column exactly after
				// upper-casing; for example, typing "abc" matches only rows whose date is "ABC".
				cur = myDbHelper.myDataBase.rawQuery(sql,
						new String[] { filterText.getText().toString().toUpperCase() });
			 	int idx_home = cur.getColumnIndexOrThrow("home");
			 	int idx_away = cur.getColumnIndexOrThrow("away");
			 	int idx_date = cur.getColumnIndexOrThrow("date");
			 	int idx_id = cur.getColumnIndexOrThrow("_id");
				
		        if (cur.moveToFirst()) { // data?
		        	do {
		        		// Each entry reads "home-away: date", and indices gets that row's _id at
		        		// the same position.
		        		results.add(cur.getString( idx_home ) + "-" + cur.getString( idx_away ) + ": " +
		        				cur.getString( idx_date ));
		        		indices.add(cur.getString( idx_id ));
		        	} while (cur.moveToNext());
		        	if (myDbHelper.myDataBase != null) {
		        		myDbHelper.close();
		        	}
		        }
				// The cursor and the database are closed on both paths, including when no row
				// matched.
				cur.close();
				myDbHelper.close();
				
				// A new adapter replaces the list on every search; with no matches the list is
				// empty.
				adapter = new DBResultsAdapter(rootView.getContext(),
						R.layout.db_item, results, indices);
				setListAdapter(adapter);
			}
		});
		
		return rootView;
	}

	/** Called when the user clicks an item */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id){
		super.onListItemClick(l, v, position, id);

		/* Get match position */
		final String match_id = indices.get(position);
		
		final Dialog dialog = new Dialog(getActivity());
		// The window feature has to be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.game_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		EmpDBHelper myDbHelper = new EmpDBHelper(getActivity());
		
		//Find text fields in the dialog
		TextView t_date = (TextView) dialog.findViewById(R.id.gameDate);
		TextView t_stadium = (TextView) dialog.findViewById(R.id.gameStadium);
		TextView t_score = (TextView) dialog.findViewById(R.id.gameScore);
		TextView t_referee = (TextView) dialog.findViewById(R.id.gameReferee);
		TextView t_competition = (TextView) dialog.findViewById(R.id.gameCompetition);
		TextView t_half = (TextView) dialog.findViewById(R.id.gameHalftime);
		TextView t_home_team = (TextView) dialog.findViewById(R.id.gameHomeTeam);
		TextView t_away_team = (TextView) dialog.findViewById(R.id.gameAwayTeam);
	    
		//Values of the given match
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
	
		// Selects the single row whose _id is the tapped entry's id.
		String sql = "SELECT * FROM results WHERE _id='" + match_id+ "'"; 
		
		cur = myDbHelper.myDataBase.rawQuery( sql, null);
		
		/* Get column id's */
		int idx_home = cur.getColumnIndexOrThrow("home");
		int idx_away = cur.getColumnIndexOrThrow("away");
		int idx_date = cur.getColumnIndexOrThrow("date");
		int idx_stadium = cur.getColumnIndexOrThrow("stadium");
		int idx_referee = cur.getColumnIndexOrThrow("referee");
		int idx_competition = cur.getColumnIndexOrThrow("competition");
		int idx_home_score = cur.getColumnIndexOrThrow("goals_home");
		int idx_away_score = cur.getColumnIndexOrThrow("goals_away");
		int idx_half = cur.getColumnIndexOrThrow("score_half");
	
		/* Get the first entry */
		cur.moveToFirst();
		t_date.setText(cur.getString(idx_date));
		// A fixed label is prepended, and Html.fromHtml renders any markup stored in the column
		// instead of showing the raw tags.
		t_stadium.setText("ΓΗΠΕΔΟ: " +
				Html.fromHtml(cur.getString(idx_stadium)));
		// The score shows as "goals_home-goals_away", for example "2-1".
		t_score.setText(cur.getString(idx_home_score) + "-"
				+ cur.getString(idx_away_score));
		t_referee.setText(Html.fromHtml(cur.getString(idx_referee)));
		t_half.setText("Ημίχρονο: " + cur.getString(idx_half));
		t_competition.setText(cur.getString(idx_competition));
		
		t_home_team.setText(Html.fromHtml(cur.getString(idx_home)));
		t_away_team.setText(Html.fromHtml(cur.getString(idx_away)));
		
		// The values are already copied into the views, so the cursor and database are closed
		// before the dialog is shown.
		cur.close();
		myDbHelper.close();

		ImageButton dialogButton = (ImageButton) dialog.findViewById(R.id.dialogButtonOK);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();		
	}
	
	/** Called when the user clicks the back button */
	public void onBackPressed() {
		// Fragment has no such callback, so this runs only when it is called directly; it pops the
		// fragment manager's back stack.
		getFragmentManager().popBackStack();
	}
}
