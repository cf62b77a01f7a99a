// Stand-in for Flurry analytics (not served by any registry): sends nothing, keeps each call in CALLS.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlurryAgent {
	/** Every call made, as "name:argument", oldest first. */
	public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Ignores the context and sets nothing up, unlike Flurry's init; only the key is kept.
	 */
	public static void init(Context context, String apiKey) {
		CALLS.add("init:" + apiKey);
	}

	public static void setCaptureUncaughtExceptions(boolean capture) {
		CALLS.add("setCaptureUncaughtExceptions:" + capture);
	}

	public static void setContinueSessionMillis(long millis) {
		CALLS.add("setContinueSessionMillis:" + millis);
	}

	public static void setUserId(String userId) {
		CALLS.add("setUserId:" + userId);
	}

	public static void onStartSession(Context context, String apiKey) {
		CALLS.add("onStartSession:" + apiKey);
	}

	public static void onEndSession(Context context) {
		CALLS.add("onEndSession:");
	}
}
