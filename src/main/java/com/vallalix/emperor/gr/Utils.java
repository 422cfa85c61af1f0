/*
 * Builds and shows a dialog with the full details of one match, read from the results table by its
 * _id. The helper's database is created if needed and opened, the first row of the query fills the
 * dialog's text views, and the cursor and database are closed before the dialog is shown. The
 * dialog's OK button dismisses it. TabFragment calls this when a game is clicked in its list.
 */
package com.vallalix.emperor.gr;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;

public class Utils {
	/* Shows a game dialog for the selected match */
	public static void ShowGameDialog(Context context, String match_id) {
		EmpDBHelper myDbHelper = new EmpDBHelper(context);
        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.game_dialog);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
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
		
		// createDataBase has to run before openDataBase; an IOException is rethrown as an Error.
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
	
		// Selects the row whose _id equals match_id.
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
		// A fixed label is prepended, and Html.fromHtml renders any markup stored in the stadium,
		// referee and team columns.
		t_stadium.setText("ΓΗΠΕΔΟ: " +
				Html.fromHtml(cur.getString(idx_stadium)));
		// The score shows as "goals_home-goals_away".
		t_score.setText(cur.getString(idx_home_score) + "-"
				+ cur.getString(idx_away_score));
		t_referee.setText(Html.fromHtml(cur.getString(idx_referee)));
		t_half.setText("Ημίχρονο: " + cur.getString(idx_half));
		t_competition.setText(cur.getString(idx_competition));
		
		t_home_team.setText(Html.fromHtml(cur.getString(idx_home)));
		t_away_team.setText(Html.fromHtml(cur.getString(idx_away)));
		
		// The text views already hold their values, so the database is closed before the dialog is
		// shown.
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
}
