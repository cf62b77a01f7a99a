/*
 * Drawer toggle that passes the second activity and the drawer to ActionBarDrawerToggle, with no
 * toolbar and the open and close strings as accessibility descriptions. Only opening adds work,
 * logging an analytics event against the first activity. The other overrides just delegate to the
 * base class.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

class ScoreDrawerToggle extends ActionBarDrawerToggle {
    private final ScoreActivity activity;
    ScoreDrawerToggle(ScoreActivity activity, Activity activity1, DrawerLayout drawerLayout) {
        super(activity1, drawerLayout, null, R.string.open_drawer, R.string.close_drawer);
        this.activity = activity;
    }

	@Override
	public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
	}

	@Override
	public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        AnalyticsTracker.sendEvent(activity, "System", "OpenSlideMenu", "");
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);
	}
}
