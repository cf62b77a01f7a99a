/*
 * Error path of the change history request. It hides the progress bar and passes the Volley error
 * to ScoreUtils.showErrorResponse with the "PickList" and "ChangeHistory" labels, leaving the
 * adapter untouched.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

/**
 * A failed history load shows the error and hides the progress bar; the list stays as it was.
 */
final class PredictionHistoryErrorCallback implements Response.ErrorListener {
    final PickChangeHistoryActivity activity;
    /**
     * The history screen's progress bar, passed in so this callback can hide it without looking it
     * up.
     */
    final ProgressBar progressBar;

    PredictionHistoryErrorCallback(PickChangeHistoryActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.progressBar.setVisibility(View.GONE);
        ScoreUtils.showErrorResponse(this.activity, error, "PickList", "ChangeHistory");
    }
}
