/*
 * Searches match results by scorer and lists the matches found, then opens a detail dialog for a
 * tapped match. The search button runs a LIKE query on the scorers column. In one loop it fills a
 * list of display strings and the indices field with each row's _id, then installs a new
 * DBResultsAdapter built from both. onListItemClick takes the id at the tapped position from
 * indices and reads that row again through a fresh helper. It then fills the game_dialog layout
 * with the match date, stadium, score, referee, half-time score, competition and teams. Both paths
 * open the database before their query and close it afterwards.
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

public class Tab4Fragment extends ListFragment {

    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";
	private EmpDBHelper myDbHelper;
	public final static String EXTRA_MESSAGE = "com.example.emperor.MESSAGE";
	View rootView;
	/**
	 * Replaced with a new adapter on each search.
	 */
	DBResultsAdapter adapter=null;
	private EditText filterText=null;
	/**
	 * Runs parallel to the displayed list: entry n is the _id of row n. This lets onListItemClick
	 * map a position back to a match.
	 */
	ArrayList<String> indices=new ArrayList<String>();
	
    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Create, or inflate the Fragment's UI, and return it.
        rootView = inflater.inflate(
                R.layout.activity_tab, container, false);
        
		myDbHelper = new EmpDBHelper(getActivity()); 
		try {
			// createDataBase is called once when the view is built, and the search handler only
			// opens the database. An IOException becomes an Error.
			myDbHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
        
    	filterText=(EditText)rootView.findViewById(R.id.search_edit1);
        filterText.setHint(R.string.search_tip_4);
        ImageButton search=(ImageButton)rootView.findViewById(R.id.imageButton1); 
        search.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
            	String sql;
            	ArrayList<String> results = new ArrayList<String>();
        	    Cursor cur;
        	    // Ids of a previous search no longer match the new list
        	    indices.clear();
            	 try {
            		myDbHelper.openDataBase();
            	 }catch(SQLException sqle){
            		throw sqle;
            	 }
        	    sql="SELECT * FROM results WHERE scorers LIKE ? ORDER BY season ASC";
        	    // The typed text is upper-cased and wrapped in % so it matches anywhere in
        	    // scorers; typing "ab" gives the argument "%AB%". It is bound as a query
        	    // parameter, not joined into the SQL text.
        	    cur = myDbHelper.myDataBase.rawQuery(sql, new String[]{"%"+filterText.getText().toString().toUpperCase()+"%"});
        		int homeIndex=cur.getColumnIndexOrThrow("home");
        		int awayIndex=cur.getColumnIndexOrThrow("away");
        		int dateIndex=cur.getColumnIndexOrThrow("date");
        		int idIndex=cur.getColumnIndexOrThrow("_id");
        	    if (cur.moveToFirst()){
        	    	do {
        	    		// Each display string reads home-away: date. It is added in the same step
        	    		// as its _id, so both lists keep the same order and length.
        	    		results.add(cur.getString(homeIndex)+"-"+cur.getString(awayIndex)+": "+cur.getString(dateIndex));
        	    		indices.add(cur.getString(idIndex));
        	    	} while (cur.moveToNext());
        	        if (myDbHelper.myDataBase != null) {
        	        	myDbHelper.close();
        	    	}
        	    }
        		cur.close();
         		myDbHelper.close();
        	    // The adapter gets results and indices together, so the rows shown and their ids
        	    // stay in step.
        	    adapter=new DBResultsAdapter(rootView.getContext(), R.layout.db_item, results, indices);
        	    setListAdapter(adapter);
            }
            });

        return rootView;
}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// position indexes the latest search's indices, which were filled in the same order as the
		// adapter's rows.
		String match_id=indices.get(position);
		// The dialog has no title and a transparent window background, so only the game_dialog
		// layout shows.
		final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.game_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // This local helper is separate from the field, serves this one lookup and is closed after
        // it.
        EmpDBHelper myDbHelper = new EmpDBHelper(getActivity()); 
        Cursor cur;
        String sql;
        TextView t_date=(TextView)dialog.findViewById(R.id.gameDate);
        TextView t_stadium=(TextView)dialog.findViewById(R.id.gameStadium);
        TextView t_score=(TextView)dialog.findViewById(R.id.gameScore);
        TextView t_referee=(TextView)dialog.findViewById(R.id.gameReferee);
        TextView t_competition=(TextView)dialog.findViewById(R.id.gameCompetition);
        TextView t_half=(TextView)dialog.findViewById(R.id.gameHalftime);
        TextView t_home_team=(TextView)dialog.findViewById(R.id.gameHomeTeam);
        TextView t_away_team=(TextView)dialog.findViewById(R.id.gameAwayTeam);
		try {
			myDbHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		}catch(SQLException sqle){
			throw sqle;
		}
    	// Selects the row whose _id equals the id taken from indices. Only the first returned row
    	// is read below.
    	sql="SELECT * FROM results WHERE _id='"+match_id+"'";
   		cur = myDbHelper.myDataBase.rawQuery(sql, null);
		int homeIndex=cur.getColumnIndexOrThrow("home");
		int awayIndex=cur.getColumnIndexOrThrow("away");
		int dateIndex=cur.getColumnIndexOrThrow("date");
		int stadiumIndex=cur.getColumnIndexOrThrow("stadium");
		int refereeIndex=cur.getColumnIndexOrThrow("referee");
		int compIndex=cur.getColumnIndexOrThrow("competition");
		int homeScoreIndex=cur.getColumnIndexOrThrow("goals_home");
		int awayScoreIndex=cur.getColumnIndexOrThrow("goals_away");
		int halfIndex=cur.getColumnIndexOrThrow("score_half");
	    // match_id came from a row returned by the search, so a row is expected here.
	    cur.moveToFirst();
	    
		t_date.setText(cur.getString(dateIndex));
		// Stadium, referee and team names pass through Html.fromHtml, so markup stored in those
		// columns is shown as styled text, not as raw tags.
		t_stadium.setText("ΓΗΠΕΔΟ: "+Html.fromHtml(cur.getString(stadiumIndex)));
		t_score.setText(cur.getString(homeScoreIndex)+"-"+cur.getString(awayScoreIndex));
		t_referee.setText(Html.fromHtml(cur.getString(refereeIndex)));
		t_half.setText("Ημίχρονο: "+cur.getString(halfIndex));
		t_competition.setText(cur.getString(compIndex));
		t_home_team.setText(Html.fromHtml(cur.getString(homeIndex)));
		t_away_team.setText(Html.fromHtml(cur.getString(awayIndex)));
		
		cur.close();
 		myDbHelper.close();

        // The button only dismisses the dialog, whose text views were all filled before show().
        final ImageButton dialogButton = (ImageButton) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
          dialog.dismiss();
         }
        });
       
        dialog.show();
	}
	
	public void onBackPressed(){
		getFragmentManager().popBackStack();
    }
}
