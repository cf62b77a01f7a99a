/*
 * Starts Google sign-in from LoginActivity after logging an analytics event. On Android M and
 * later, the GET_ACCOUNTS permission must already be granted. If it is not, the permission is
 * requested with code 22 and this click does not start sign-in.
 */
package com.norlezo.worldjscore.android;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.SocialLogin;

final class GoogleLoginClickListener implements View.OnClickListener 
{
    final LoginActivity activity;
    GoogleLoginClickListener(LoginActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) 
    {
        AnalyticsTracker.sendEvent(this.activity, "Account", "Open-SNS-Google", null);
        // Runtime permissions exist only from API 23 (M), so older devices skip the check and go
        // straight to sign-in.
        if ( Build.VERSION_CODES.M <= Build.VERSION.SDK_INT
                && ActivityCompat.checkSelfPermission(this.activity, "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED ) 
        {
            ActivityCompat.requestPermissions(this.activity, new String[] { "android.permission.GET_ACCOUNTS" }, 22);
        }
        else 
        {
            SocialLogin.startGoogleSignIn(this.activity, this.activity.googleApiClient);
        }
    }
}
