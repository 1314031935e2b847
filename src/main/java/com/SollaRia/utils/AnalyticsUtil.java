/*
 * Sends Firebase Analytics events for app starts and for viewing a story. Each method fetches the
 * FirebaseAnalytics instance for the given activity and stores it in the static field before
 * logging, so neither method depends on the other having run first. startActivity logs APP_OPEN
 * with the app name, and logActivity logs SELECT_CONTENT with the story id and title.
 */
package com.SollaRia.utils;

import android.app.Activity;
import android.os.Bundle;

import com.SollaRia.chanchangoshti.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsUtil {
	static FirebaseAnalytics mFirebaseAnalytics;

	public static final void startActivity(Activity context) {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,
				context.getString(R.string.app_name));
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
	}

	public static final void logActivity(Activity context, int id, String title) {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
		Bundle bundle = new Bundle();
		bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, id);
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
		// Every viewed story is tagged with the fixed content type "Activity".
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Activity");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
				bundle);
	}
}
