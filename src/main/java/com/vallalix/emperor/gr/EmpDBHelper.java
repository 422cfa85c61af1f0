package com.vallalix.emperor.gr;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The match database: a prebuilt SQLite file in the assets, copied once into the app's
 * database path and opened from there.
 */
public class EmpDBHelper {
	private static final String DB_NAME = "empdb.sqlite";
	private final Context myContext;
	public SQLiteDatabase myDataBase;

	public EmpDBHelper(Context context) {
		myContext = context;
	}

	/** Copies the bundled database into place, unless it is already there. */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream input = myContext.getAssets().open(DB_NAME);
		OutputStream output = new FileOutputStream(dbFile);
		byte[] buffer = new byte[4096];
		int length;
		while ((length = input.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}
		output.close();
		input.close();
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
	}

	/** Closes the database; a second call does nothing more. */
	public void close() {
		if (myDataBase != null && myDataBase.isOpen()) {
			myDataBase.close();
		}
	}
}
