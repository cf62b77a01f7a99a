/*
 * Starts a Facebook login from LoginActivity by logging an analytics event and registering
 * FacebookLoginCallback on the activity's callback manager. It then asks for the public profile,
 * friends and email read permissions.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

import java.util.Arrays;

final class FacebookLoginClickListener implements View.OnClickListener 
{
    final LoginActivity activity;
    FacebookLoginClickListener(LoginActivity activity) 
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) 
    {
        AnalyticsTracker.sendEvent(this.activity, "Account", "Open-SNS-Facebook", null);
        // A new callback is registered on each tap, and it must be in place before the login call
        // that produces the result.
        com.facebook.login.LoginManager.getInstance().registerCallback(this.activity.callbackManager, new FacebookLoginCallback(this));
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this.activity, Arrays.asList(new String[] { "public_profile", "user_friends", "email"  }));
    }
}
