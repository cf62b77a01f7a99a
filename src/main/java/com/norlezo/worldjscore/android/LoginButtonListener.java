/*
 * Handles the login row on the settings screen. A logged-in user gets a logout confirmation with
 * LogoutConfirmListener and CancelClickListener as its buttons. Anyone else is sent to
 * LoginActivity, and analytics and Facebook events are recorded.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class LoginButtonListener implements View.OnClickListener {
    final SetupActivity activity;

    LoginButtonListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean loggedIn = RateDialogPrefs.getInstance().isLoggedIn(this.activity);
        if (loggedIn) {
            ScoreUtils.showConfirmDialog(this.activity, this.activity.getString(R.string.app_name),
                    this.activity.getString(R.string.want_to_logout), true,
                    R.string.logout, new LogoutConfirmListener(this),
                    R.string.cancel, new CancelClickListener(this));
        } else {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            // Tells LoginActivity which screen started it, as the enum name of SETTINGS.
            intent.putExtra("from", ScreenType.SETTINGS.name());
            this.activity.startActivity(intent);
            AnalyticsTracker.sendEvent(this.activity, "Setting", "Login", null);
            // Two Facebook events are sent: one specific to the settings entry point and one
            // general signup-start event.
            FacebookTracker.sendEvent(this.activity, "SignupStart-Settings");
            FacebookTracker.sendEvent(this.activity, "SignupStart");
        }
    }
}
