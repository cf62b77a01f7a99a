/*
 * Handles the screen rotation switch in SetupActivity. Each toggle logs a Setting event named
 * ScreenRotationOn or ScreenRotationOff, stores the new state as landscapeYn in the Score
 * preferences, and changes the activity's requested orientation right away.
 */
package com.norlezo.worldjscore.android;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ScreenRotationListener implements CompoundButton.OnCheckedChangeListener {
	final SetupActivity activity;

	ScreenRotationListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint({"CommitPrefEdits"})
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		StringBuilder actionBuilder = new StringBuilder();
		String prefix;
		String suffix;
		SharedPreferences.Editor editor;
		if(checked) {
			prefix = "ScreenRotation";
			actionBuilder.append(prefix);
			suffix = "On";
		} else {
			prefix = "ScreenRotation";
			actionBuilder.append(prefix);
			suffix = "Off";
		}

		String action = actionBuilder.append(suffix).toString();
		AnalyticsTracker.sendEvent(this.activity, "Setting", action, null);
		editor = this.activity.getSharedPreferences("Score", 0).edit();
		editor.putBoolean("landscapeYn", checked);
		editor.commit();
		if(checked) {
			// 10 is SCREEN_ORIENTATION_FULL_SENSOR, so the screen follows the device in every
			// direction; 1 below is SCREEN_ORIENTATION_PORTRAIT, which locks it upright.
			this.activity.setRequestedOrientation(10);
		} else {
			this.activity.setRequestedOrientation(1);
		}
	}
}
