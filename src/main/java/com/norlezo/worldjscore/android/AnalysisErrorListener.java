/*
 * Handles a failed analysis request. It first takes down the activity's progress view, then opens
 * an OK dialog titled with the app name that shows the internal-error text.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class AnalysisErrorListener implements Response.ErrorListener {
    final AnalysisTextActivity activity;

    AnalysisErrorListener(AnalysisTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Runs before the dialog opens, so no progress view is left on screen behind the error.
        AnalysisTextActivity.hideProgressView(this.activity);
        ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.popup_internal_error), true, null);
    }
}
