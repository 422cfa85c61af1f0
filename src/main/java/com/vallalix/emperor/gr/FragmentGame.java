/*
 * Displays one match record. The row id arrives in the fragment's argument bundle, is looked up in
 * the results table, and the row's columns fill the text views of the game layout. onCreateView
 * does all of this at once: it hides the soft keyboard, sets the title, makes sure the database
 * exists, opens it, runs one query, reads the first row and closes both the cursor and the helper
 * before returning. createDataBase and openDataBase run in that order before the helper's
 * myDataBase field is queried.
 */
package com.vallalix.emperor.gr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.IOException;

public class FragmentGame extends Fragment {
	/**
	 * Key under which the caller stores the match row's id in the arguments; it is the same string
	 * as ARG_ITEM_ID in the other fragments.
	 */
	public final static String EXTRA_MESSAGE = "item_id";

    public FragmentGame() {
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.game_dialog, container, false);
        
        // Hide soft keyboard
        InputMethodManager imm = (InputMethodManager)rootView.getContext().getSystemService(
        	      Context.INPUT_METHOD_SERVICE);
        	// The container's window token identifies the window whose input the keyboard serves;
        	// flag 0 adds no conditions on hiding.
        	imm.hideSoftInputFromWindow(container.getWindowToken(), 0);

        // Only versions from Honeycomb on have an action bar to title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	getActivity().getActionBar().setTitle(R.string.title_activity_game);
		}
        
        EmpDBHelper myDbHelper = new EmpDBHelper(getActivity());
        
        TextView t_date = (TextView)rootView.findViewById(R.id.gameDate);
        TextView t_stadium = (TextView)rootView.findViewById(R.id.gameStadium);
        TextView t_score = (TextView)rootView.findViewById(R.id.gameScore);
        TextView t_referee = (TextView)rootView.findViewById(R.id.gameReferee);
        TextView t_competition = (TextView)rootView.findViewById(R.id.gameCompetition);
        TextView t_half = (TextView)rootView.findViewById(R.id.gameHalftime);
        TextView t_home_team = (TextView)rootView.findViewById(R.id.gameHomeTeam);
        TextView t_away_team = (TextView)rootView.findViewById(R.id.gameAwayTeam);
        
        // The caller must supply arguments holding EXTRA_MESSAGE; the id is read from them before
        // any query runs.
        Bundle gameBundle = getArguments();
        String message = gameBundle.getString(EXTRA_MESSAGE);

        //Create the database if it has not been created yet
        try {	
        	myDbHelper.createDataBase(); //create and copy the db if it does not exist
     	} catch (IOException ioe) {
     		// A failed create becomes an Error, so view creation stops rather than going on to
     		// query a database that is not there.
     		throw new Error("Unable to create database");
     	}

        //Try to open the database
        try {
        	myDbHelper.openDataBase();
        } catch(SQLException sqle){
        	throw sqle;
        }
        
    	// The id is bound to the ? placeholder as a value rather than joined into the SQL text.
    	String sql = "SELECT * FROM results WHERE _id=?";
    	
    	Cursor cur;
    	cur = myDbHelper.myDataBase.rawQuery(sql, new String[] { String.valueOf(message) });
    	
    	// Each lookup throws IllegalArgumentException if the column is absent, so a schema
    	// mismatch stops here before any view is filled.
    	int homeIndex = cur.getColumnIndexOrThrow("home");
        int awayIndex = cur.getColumnIndexOrThrow("away");
        int dateIndex = cur.getColumnIndexOrThrow("date");
        int stadiumIndex = cur.getColumnIndexOrThrow("stadium");
        int refereeIndex = cur.getColumnIndexOrThrow("referee");
        int compIndex = cur.getColumnIndexOrThrow("competition");
        int homeScoreIndex = cur.getColumnIndexOrThrow("goals_home");
        int awayScoreIndex = cur.getColumnIndexOrThrow("goals_away");
        int halfIndex = cur.getColumnIndexOrThrow("score_half");
        
        
        // Only the first matching row is shown.
        cur.moveToFirst();
        
        t_date.setText(cur.getString(dateIndex));
        // Html.fromHtml decodes markup in the stored text; joining it to a String keeps only the
        // plain characters, not any styling.
        t_stadium.setText("ΓΗΠΕΔΟ: " + Html.fromHtml(cur.getString(stadiumIndex)));
        // Example: goals_home "3" and goals_away "1" give "3-1".
        t_score.setText(cur.getString(homeScoreIndex) + "-" + cur.getString(awayScoreIndex));
        t_referee.setText(Html.fromHtml(cur.getString(refereeIndex)));
        t_half.setText("Ημίχρονο: " + cur.getString(halfIndex));
        t_competition.setText(cur.getString(compIndex));
        t_home_team.setText(Html.fromHtml(cur.getString(homeIndex)));
        t_away_team.setText(Html.fromHtml(cur.getString(awayIndex)));

        // Both are closed before returning; the text views already hold the strings they need.
        cur.close();
        myDbHelper.close();      

        return rootView;
    }

    /**
     * Not a Fragment lifecycle method: it pops the top entry of the fragment back stack, returning
     * to the previous fragment if there is one.
     */
    public void onBackPressed() {
    	getFragmentManager().popBackStack();
    }

}
