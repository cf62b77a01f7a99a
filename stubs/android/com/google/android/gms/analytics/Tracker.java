// Stand-in for a Google Analytics tracker (not served by any registry): every hit is kept in SENT.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	/** Every hit sent through any tracker, oldest first. */
	public static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	final int configResId;
	private String screenName;

	Tracker(int configResId) {
		this.configResId = configResId;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	/**
	 * Installs no uncaught-exception handler, unlike Google Analytics, where enabling this reports
	 * crashes.
	 */
	public void enableExceptionReporting(boolean enabled) {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Map<String, String> kept = new HashMap<String, String>(hit);
		if (screenName != null) kept.put("&cd", screenName);
		SENT.add(kept);
	}
}
