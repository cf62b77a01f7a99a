/*
 * Starts a LINE login from LoginActivity by logging an analytics event and showing the progress
 * dialog. It then passes a LineLoginResultListener, which keeps the client obtained here for later
 * steps, into the LINE SDK chain.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class LineLoginClickListener implements View.OnClickListener 
{
    final LoginActivity activity;
    LineLoginClickListener(LoginActivity loginActivity) 
    {
        this.activity = loginActivity;
    }
    @Override
    public final void onClick(final View v) 
    {
        AnalyticsTracker.sendEvent(this.activity, "Account", "Open-SNS-LINE", null);
        // The result listener dismisses this dialog on cancel or failure; on success, the dialog
        // stays up through the profile step.
        this.activity.progressDialog.show();
        final jp.line.android.sdk.e.a_2 client = jp.line.android.sdk.c_2.a().c();
        client.a(this.activity).a(new LineLoginResultListener(this, client));
    }
}
