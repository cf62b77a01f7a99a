/*
 * Starts LoginActivity with a "from" extra that holds the SIDE_MENU constant's name as a plain
 * string, then logs a SideMenu/Login analytics event.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Profile area of the side menu while logged out: opens the login screen.
 */
final class SideMenuLoginClickListener implements View.OnClickListener {
	final ScoreActivity activity;

	SideMenuLoginClickListener(ScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("from", ScreenType.SIDE_MENU.name());
		activity.startActivity(intent);
		AnalyticsTracker.sendEvent(activity, "SideMenu", "Login", null);
	}
}
