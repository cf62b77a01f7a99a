/*
 * Opens EmailSignActivity in sign-in mode when tapped, passing along the screen the login flow
 * came from, then logs an Account analytics event.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class EmailLoginClickListener implements View.OnClickListener 
{
    final LoginActivity activity;
    EmailLoginClickListener(LoginActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) 
    {
        Intent intent = new Intent(this.activity, EmailSignActivity.class);
        intent.putExtra("type", AuthMode.SIGN_IN.name());
        intent.putExtra("from", this.activity.fromScreen);
        // Request code 20 lets LoginActivity tell this result apart from the sign-up flow, which
        // uses 10.
        this.activity.startActivityForResult(intent, 20);
        AnalyticsTracker.sendEvent(this.activity, "Account", "Open-EmailLogin", null);
    }
}
