/*
 * Handles an analysis dialog being cancelled, for example by the back key, by logging an
 * Analysis/Cancel event and calling AnalysisTextActivity.scheduleDelayed, matching the button path
 * in AnalysisCancelClickListener.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * DialogInterface.OnCancelListener for dialog cancel action.
 */
final class AnalysisCancelListener implements DialogInterface.OnCancelListener {

    private final AnalysisTextActivity activity;

    AnalysisCancelListener(AnalysisTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AnalyticsTracker.sendEvent(activity, "Analysis", "Cancel", null);
        AnalysisTextActivity.scheduleDelayed(activity);
    }
}
