package com.vallalix.emperor.gr;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the text of each found match in the given row layout. The ids stay with the caller, which
 * looks a tapped row up in its own list.
 */
public class DBResultsAdapter extends ArrayAdapter<String> {

	public DBResultsAdapter(Context context, int layout, ArrayList<String> rows, ArrayList<String> ids) {
		super(context, layout, rows);
	}
}
