/*
 * Handles a failed text-analysis request. It hides the activity's progress view and then shows an
 * OK dialog titled with the app name, carrying the internal-error message, whatever the error was.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

class AnalysisTextErrorListener implements Response.ErrorListener {
    private final AnalysisTextActivity activity;

    AnalysisTextErrorListener(AnalysisTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AnalysisTextActivity.hideProgressView(activity);
        ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.popup_internal_error), true, null);
    }

}
