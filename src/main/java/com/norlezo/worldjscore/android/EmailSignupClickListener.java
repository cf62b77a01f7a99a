/*
 * Opens EmailSignActivity in sign-up mode, carrying LoginActivity's source screen as the "from"
 * extra, and logs the Open-EmailSignup analytics event.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class EmailSignupClickListener implements View.OnClickListener 
{
    final LoginActivity activity;
    EmailSignupClickListener(LoginActivity activity) 
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) 
    {
        Intent intent = new Intent(this.activity, EmailSignActivity.class);
        // The mode is sent as the enum constant's name, a plain string extra.
        intent.putExtra("type", AuthMode.SIGN_UP.name());
        intent.putExtra("from", this.activity.fromScreen);
        // Request code 10 separates the sign-up result from the email login result, which uses 20.
        this.activity.startActivityForResult(intent, 10);
        AnalyticsTracker.sendEvent(this.activity, "Account", "Open-EmailSignup", null);
    }
}
