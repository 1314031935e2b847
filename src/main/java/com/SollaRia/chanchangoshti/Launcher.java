/*
 * Splash screen that starts the ads SDK, logs an app-open event and resets the shared drawer index
 * to 0. It then decides on a background thread whether to copy the bundled database over the
 * installed one, and finally opens Dashboard and closes itself. The copy happens when the
 * installed table's highest _id is not "25", including when the file or the table is missing.
 * Otherwise the task just waits through an 80-step loop before moving on.
 */
package com.SollaRia.chanchangoshti;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import com.SollaRia.database.DBHelper;
import com.SollaRia.database.session;
import com.SollaRia.utils.AnalyticsUtil;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class Launcher extends Activity {
	ProgressBar progress;
	DBHelper dbh;
	session s;

	private static final String TAG = Launcher.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.louncher);
		dbh = new DBHelper(this);
		s = new session();
		progress = findViewById(R.id.progress_louncher);
		MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));
		new Loading().execute();
		AnalyticsUtil.startActivity(this);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	class Loading extends AsyncTask<Void, Integer, Void> {
		int myProgress;

		@Override
		protected void onPreExecute() {
			myProgress = 0;
			// Dashboard starts from index 0 because of this reset.
			s.set_DrawerTitle(0);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// check_app_upgreade opens and closes its own database connection before
			// createDataBase reopens the helper.
			if (check_app_upgreade().equals("yes")) {
				try {
					dbh.createDataBase();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else {
				// 80 steps of 80 ms each hold the splash for about 6.4 seconds on the path with no
				// copy.
				while (myProgress < 80) {
					myProgress++;
					publishProgress(myProgress);
					SystemClock.sleep(80);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Launcher.this.runOnUiThread(new Runnable() {
				public void run() {
					Intent i = new Intent(getApplicationContext(),
							Dashboard.class);
					startActivity(i);
					// finish() removes the splash so Back from Dashboard does not return to it.
					finish();
				}
			});

		}
	}

	// "yes" when the installed database's last row id differs from the bundled one
	public String check_app_upgreade() {
		// id stays "" when the cursor is null or empty, which differs from "25" and yields "yes";
		// a last _id of "25" yields "no".
		String insert_id = "25", str, id = "";
		Cursor c = dbh.check_update();
		if (c != null && c.getCount() != 0) {
			if (c.moveToLast()) {
				id = c.getString(c.getColumnIndex("_id"));
			}
		} else {
			Log.e(TAG, "cursor null");
		}
		if (c != null) {
			c.close();
		}
		dbh.close();

		if (!insert_id.equals(id)) {
			str = "yes";
		} else {
			str = "no";
		}
		Log.e(TAG, str);
		return str;
	}
}
