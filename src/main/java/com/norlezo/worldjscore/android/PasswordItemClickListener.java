/*
 * Click handler for the password row of SetupActivity. It starts ChangePasswordActivity with an
 * explicit intent, and only after the launch has been requested does it log the analytics event.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Opens ChangePasswordActivity and records a "ChangePassword" event in the "Setting" category.
 */
final class PasswordItemClickListener implements View.OnClickListener {
    final SetupActivity activity;

    PasswordItemClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No extras are added, so ChangePasswordActivity gets nothing from this screen beyond the
        // launch itself.
        Intent intent = new Intent(this.activity, ChangePasswordActivity.class);
        this.activity.startActivity(intent);
        AnalyticsTracker.sendEvent(this.activity, "Setting", "ChangePassword", null);
    }
}
