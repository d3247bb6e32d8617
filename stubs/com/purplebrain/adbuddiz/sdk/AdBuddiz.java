package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the AdBuddiz ad service, which is not served: it shows no ad and checks no key. It
 * only logs, under the tag "AdBuddiz", what the real service would do.
 */
public class AdBuddiz {

	public static void setPublisherKey(String key) {
		Log.i("AdBuddiz", "publisher key set");
	}

	public static void cacheAds(Activity activity) {
		Log.i("AdBuddiz", "ads cached for " + activity.getLocalClassName());
	}

	public static void showAd(Activity activity) {
		Log.i("AdBuddiz", "ad shown on " + activity.getLocalClassName());
	}
}
