/*
 * Each setCurrentActivity call replaces the static weak reference, so the last activity passed in
 * is held without keeping it from being garbage-collected.
 */
package com.norlezo.worldjscore;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * The application class named in the manifest: keeps the activity that is on screen now.
 */
public class JScoreApplication extends Application {

	private static WeakReference<Activity> currentActivity;

	public static void setCurrentActivity(Activity activity) {
		currentActivity = new WeakReference<Activity>(activity);
	}
}
