/*
 * Third-button handler of the external-payment dialog, carrying the login state captured when the
 * dialog was built.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
    final CreditClickListener listener;
    final boolean logined;

    LoginRedirectListener(CreditClickListener listener, boolean logined) {
        this.listener = listener;
        this.logined = logined;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // When the user was already logged in, this button acts as cancel and does nothing;
        // otherwise it logs a Login event and opens LoginActivity.
        if (!this.logined) {
            AnalyticsTracker.sendEvent(this.listener.activity, "BuyCredit", "Login", null);
            Intent intent = new Intent(this.listener.activity, LoginActivity.class);
            this.listener.activity.startActivity(intent);
        }
    }
}
