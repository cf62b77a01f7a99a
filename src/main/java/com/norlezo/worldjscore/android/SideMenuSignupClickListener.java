/*
 * Handles the side menu's signup entry. It starts the same LoginActivity with the same "from"
 * extra as SideMenuLoginClickListener, and differs from it only in the tracking events it sends
 * afterwards.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;

final class SideMenuSignupClickListener implements View.OnClickListener {


    final ScoreActivity activity;

    SideMenuSignupClickListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("from", ScreenType.SIDE_MENU.name());
        // The login screen is requested before any tracking call, so an exception from a tracker
        // would not stop it from opening.
        activity.startActivity(intent);

        // Each click sends two analytics events and two Facebook events: one specific to the side
        // menu and one general.
        AnalyticsTracker.sendEvent(activity, "Account", "Open-Signup-SideMenu", null);
        AnalyticsTracker.sendEvent(activity, "SideMenu", "OpenSignup", null);
        FacebookTracker.sendEvent(activity, "SignupStart-SideMenu");
        FacebookTracker.sendEvent(activity, "SignupStart");
    }
}
