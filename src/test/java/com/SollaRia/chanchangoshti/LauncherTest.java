/*
 * Tests Launcher's first-run setup and its hand-off to Dashboard, and provides the launch and
 * startApp helpers the other tests use. install fakes an existing database with a single Goshti
 * row whose _id is chosen, and installedStories counts rows afterwards. An installed count of 26
 * means the full story set replaced the file, and a count of 1 means it was left alone. Which path
 * runs depends only on that last _id: 24 triggers a copy, and 25 gives a timed wait.
 */
package com.SollaRia.chanchangoshti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.SollaRia.database.DBHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	Context context = RuntimeEnvironment.getApplication();
	/**
	 * The file DBHelper opens, in the app's databases folder.
	 */
	File installed = context.getDatabasePath(DBHelper.DATABASE_NAME);

	// Starts Launcher as the host does and lets its task finish.
	static Launcher launch() {
		// Task work runs inline on the calling thread, so Launcher's background task finishes
		// during setup and idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Launcher finishes itself once it has started Dashboard, so this fails if its task never
		// completed.
		assertTrue(launcher.isFinishing());
		return launcher;
	}

	// Follows the Launcher into the Dashboard that it starts.
	static Dashboard startApp() {
		Intent next = shadowOf(launch()).getNextStartedActivity();
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return dashboard;
	}

	void install(int lastId) {
		// The databases folder may not exist before any database has been opened.
		installed.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(installed, null);
		db.execSQL("CREATE TABLE Goshti (_id INTEGER PRIMARY KEY, k_name TEXT)");
		// Only _id is set and k_name stays null, which is enough for the check on the last id.
		db.execSQL("INSERT INTO Goshti (_id) VALUES (?)", new Object[] { lastId });
		db.close();
	}

	long installedStories() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(installed.getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		long stories = DatabaseUtils.queryNumEntries(db, DBHelper.TABLE_NAME);
		db.close();
		return stories;
	}

	void assertStartsDashboard(Launcher launcher) {
		assertEquals(Dashboard.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstLaunchShowsSplashCopiesStoriesAndStartsDashboard() {
		Launcher launcher = launch();
		assertNotNull(launcher.findViewById(R.id.progress_louncher));
		assertEquals(26, installedStories());
		assertStartsDashboard(launcher);
		// app_open must be the first analytics event logged.
		assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg
				.contains("app_open"));
		assertTrue(ShadowLog.getLogsForTag("MobileAds").get(0).msg
				.contains(context.getString(R.string.banner_ad_unit_id)));
	}

	@Test
	public void launchCopiesStoriesAgainWhenLastIdIsNot25() {
		install(24);
		assertStartsDashboard(launch());
		assertEquals(26, installedStories());
	}

	@Test
	public void launchWaitsWithoutCopyingWhenLastIdIs25() {
		install(25);
		long start = SystemClock.uptimeMillis();
		assertStartsDashboard(launch());
		// Robolectric's clock advances as delayed messages run, so this shows the wait path held
		// Dashboard back by at least 6400 ms.
		assertTrue(SystemClock.uptimeMillis() - start >= 6400);
		// Still the single row from install, so the file was not overwritten.
		assertEquals(1, installedStories());
	}

	@Test
	public void mToastShowsAShortToast() {
		new DBHelper(context).mToast("Chan Chan Goshti");
		assertEquals("Chan Chan Goshti", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}
}
