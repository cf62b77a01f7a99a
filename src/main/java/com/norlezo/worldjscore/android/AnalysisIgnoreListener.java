/*
 * Handles a dialog button press for AnalysisTextActivity by logging an Analysis/Ignore analytics
 * event and then, when a callback was supplied, reporting a null result to it.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ResultCallback;

final class AnalysisIgnoreListener implements DialogInterface.OnClickListener
{
    final AnalysisTextActivity activity;
    final ResultCallback callback;
    AnalysisIgnoreListener(AnalysisTextActivity activity, ResultCallback callback) 
    {
        this.activity = activity;
        this.callback = callback;
    }
    @Override
    public final void onClick(DialogInterface d, int n) 
    {
        AnalyticsTracker.sendEvent(activity, "Analysis", "Ignore", null);
        // The callback is optional, so a listener built without one only logs the event.
        if ( callback != null )
            callback.onResult(null);
    }
}
