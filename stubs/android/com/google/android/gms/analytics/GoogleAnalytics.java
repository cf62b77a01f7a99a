// Stand-in for Google Analytics (not served by any registry): sends nothing; trackers record their hits.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) instance = new GoogleAnalytics();
		return instance;
	}

	/**
	 * Keeps the id unread, whereas Google Analytics loads the tracker's settings from that
	 * resource.
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker(configResId);
	}

	public void reportActivityStart(Activity activity) {
		Tracker.SENT.add(java.util.Collections.singletonMap("&activityStart", activity.getClass().getName()));
	}

	public void reportActivityStop(Activity activity) {
		Tracker.SENT.add(java.util.Collections.singletonMap("&activityStop", activity.getClass().getName()));
	}
}
