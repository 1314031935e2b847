/*
 * Robolectric tests that reach Dashboard through a full launch (LauncherTest.startApp), so the
 * drawer holds the stories copied by Launcher. They cover the drawer contents, what a chosen story
 * shows and logs, a fragment replaced while its load is still pending, and the font menu. After
 * each action the main looper is idled, because fragment commits and UI updates run as posted
 * messages.
 */
package com.SollaRia.chanchangoshti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.SollaRia.database.session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	Dashboard dashboard;

	@Before
	public void startApp() {
		dashboard = LauncherTest.startApp();
	}

	String text(int id) {
		return ((TextView) dashboard.findViewById(id)).getText().toString();
	}

	float detailsTextSize() {
		return ((TextView) dashboard.findViewById(R.id.txt_details)).getTextSize();
	}

	@Test
	public void listsEveryStoryAndOpensOnTheFirst() {
		ListAdapter names = ((ListView) dashboard.findViewById(R.id.left_drawer)).getAdapter();
		// The installed database yields 26 names, so drawer positions run from 0 to 25.
		assertEquals(26, names.getCount());
		assertEquals("The Crow and the Clay Pot", names.getItem(0));
		assertEquals("The Last Story", names.getItem(25));
		assertEquals("The Crow and the Clay Pot", text(R.id.txt_name));
	}

	@Test
	public void choosingAStoryShowsItAndLogsIt() {
		((ListView) dashboard.findViewById(R.id.left_drawer)).performItemClick(null, 5, 5);
		// commit() only schedules the fragment swap; idling runs it before the views are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, new session().get_DrawerTitle());
		assertEquals("The Honest Woodcutter", text(R.id.txt_name));
		assertTrue(text(R.id.txt_details).startsWith("A woodcutter dropped his axe"));
		assertEquals("Moral: Honesty is its own reward.", text(R.id.txt_thought));
		assertNotNull(((ImageView) dashboard.findViewById(R.id.img_main)).getDrawable());
		// The analytics stub logs each event name with its Bundle, so one text search finds both
		// the event and the item name.
		String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
		assertTrue(logged.contains("select_content") && logged.contains("The Honest Woodcutter"));
	}

	@Test
	public void leavingAStoryBeforeItLoadsShowsTheNextOne() {
		// Holds background task work until runAll, so the load for position 5 finishes only after
		// position 25 was chosen.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ListView list = dashboard.findViewById(R.id.left_drawer);
		list.performItemClick(null, 5, 5);
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(null, 25, 25);
		shadowOf(Looper.getMainLooper()).idle();
		// Both pending loads complete here in queue order, so the stale result for position 5
		// arrives last; the title must still be the later choice.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The Last Story", text(R.id.txt_name));
	}

	@Test
	public void menuMakesTheStoryTextLargerAndSmaller() {
		RoboMenu menu = new RoboMenu(dashboard);
		dashboard.onCreateOptionsMenu(menu);
		float size = detailsTextSize();
		dashboard.onOptionsItemSelected(menu.findItem(R.id.text_larger));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detailsTextSize() > size);
		dashboard.onOptionsItemSelected(menu.findItem(R.id.text_smaller));
		shadowOf(Looper.getMainLooper()).idle();
		// One step up (+2) and one step down (-2) must return the text to the starting size.
		assertEquals(size, detailsTextSize(), 0.01);
	}
}
