// Stand-in for Google Mobile Ads, which no registry here serves: no network, it logs what it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
	/**
	 * Only logs the app id, while the real call starts the ads SDK.
	 */
	public static void initialize(Context context, String appId) {
		Log.i("MobileAds", "initialize " + appId);
	}
}
