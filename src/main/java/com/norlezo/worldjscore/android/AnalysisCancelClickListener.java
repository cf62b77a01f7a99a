/*
 * Handles the cancel button of an analysis dialog by logging an Analysis/Cancel event and then
 * calling AnalysisTextActivity.scheduleDelayed with the owning activity, the same two steps
 * AnalysisCancelListener takes when the dialog is cancelled.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * DialogInterface.OnClickListener for dialog cancel button.
 */
final class AnalysisCancelClickListener implements DialogInterface.OnClickListener {

    private final AnalysisTextActivity activity;

    AnalysisCancelClickListener(AnalysisTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.sendEvent(activity, "Analysis", "Cancel", null);
        AnalysisTextActivity.scheduleDelayed(activity);
    }
}
