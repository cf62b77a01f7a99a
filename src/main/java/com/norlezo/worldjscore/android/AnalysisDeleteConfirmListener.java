/*
 * Dialog click handler that forwards the confirmation to AnalysisTextActivity.deleteAnalysis, with
 * the activity and the callback captured at construction.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.ResultCallback;

/**
 * Delete button of the delete-analysis confirmation: removes the analysis on the server, then
 * hands over to the callback.
 */
final class AnalysisDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AnalysisTextActivity activity;
    final ResultCallback callback;

    AnalysisDeleteConfirmListener(AnalysisTextActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor which is read, so every button this listener is attached to
        // triggers the delete.
        AnalysisTextActivity.deleteAnalysis(activity, callback);
    }
}
