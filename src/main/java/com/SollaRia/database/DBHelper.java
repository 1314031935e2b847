/*
 * Gives access to a prebuilt SQLite file shipped in the assets, stored under the name
 * ChanChanGoshti in the app's database folder. createDataBase first has the helper create the
 * file, then overwrites it byte by byte with the asset. The query methods open that file directly
 * in read-only mode and keep the connection in db, and close() shuts that connection along with
 * the helper's own. onCreate and onUpgrade are empty, so the helper never builds or changes a
 * schema itself.
 */
package com.SollaRia.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "ChanChanGoshti";
	public static final String TABLE_NAME = "Goshti";
	private static final String TAG = DBHelper.class.getSimpleName();
	private String DB_PATH;// the folder that the context gives for this database
	SQLiteDatabase db;
	private final Context context;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
		// The folder path ends in "/" so that DATABASE_NAME can be appended directly.
		DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
	}

	public void createDataBase() throws IOException {

		// Opening the helper's database creates the folder and an empty file, which the copy then
		// overwrites.
		this.getReadableDatabase();
		try {
			this.copyDataBase();
			Log.e(TAG, "copyDataBase");
		} catch (IOException e) {
			// The IOException is rethrown as an Error, so callers that catch IOException do not
			// catch it.
			throw new Error("Error copying database");
		}

	}

	public boolean checkDataBase() {
		File file = new File(DB_PATH + DATABASE_NAME);
		return file.exists();
	}

	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DATABASE_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read reports the end of the asset.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}	

	@Override
	public void onCreate(SQLiteDatabase arg0) {
	}	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor check_update() {
		// Returns at most one row, the one with the highest _id.
		String q = "SELECT _id FROM Goshti ORDER BY _id DESC LIMIT 1;";
		Cursor c = null;
		// Returns null when the file does not exist, so callers must check for null before using
		// the cursor.
		if (checkDataBase()) {
			db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null,
					SQLiteDatabase.OPEN_READONLY);

			c = db.rawQuery(q, null);
		} else {
			Log.e(TAG, "Database Not Created !!!!");
		}

		return c;
	}

	public Cursor get_names() {
		// Each query method replaces db, so close() only closes the most recently opened
		// connection.
		db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null,
				SQLiteDatabase.OPEN_READONLY);

		String q = "SELECT k_name FROM Goshti";
		return db.rawQuery(q, null);

	}

	public Cursor get_perticular_kahaniya_details(int k_id) {
		db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null,
				SQLiteDatabase.OPEN_READONLY);

		String q = "select * from Goshti where _id='" + k_id + "'";
		return db.rawQuery(q, null);
	}

	@Override
	public synchronized void close() {
		// Also closes the connection that the last query opened.
		if (db != null) {
			db.close();
		}
		super.close();
	}

	public void mToast(String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}
}
