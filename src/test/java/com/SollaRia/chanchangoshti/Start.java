/*
 * Runs the app headlessly as a JUnit test: log output goes to stdout, Launcher runs with its task
 * inline, then Dashboard starts from the intent Launcher issued. Each screen is printed as its
 * visible text, depth first through the view tree.
 */
package com.SollaRia.chanchangoshti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start command (mvn -q test -Dtest=Start): does the host's part, starting Launcher,
 * following it into Dashboard, and printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// Sends Log output, including the stubs' ad and analytics lines, to the console.
		ShadowLog.stream = System.out;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		show(launcher);
		// Lets Launcher's task finish and queue Dashboard before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		show(Robolectric.buildActivity(Dashboard.class,
				shadowOf(launcher).getNextStartedActivity()).setup().get());
	}

	static void show(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity.getClass().getSimpleName());
		show(activity.getWindow().getDecorView());
	}

	static void show(View view) {
		// A hidden group is skipped with all its children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		} else {
			// Leaf views without text print as their class name in brackets, for example
			// "[ImageView]".
			System.out.println("[" + view.getClass().getSimpleName() + "]");
		}
	}
}
