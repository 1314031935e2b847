// Stand-in for Google Mobile Ads, which no registry here serves: an empty banner slot that logs
// each ad request instead of fetching an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Extends plain View, while the real AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs under tag AdView; the real loadAd fetches and shows a banner asynchronously.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd " + request);
	}
}
