package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AnalysisErrorListener implements Response.ErrorListener {
    final AnalysisTextActivity activity;

    AnalysisErrorListener(AnalysisTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Any failure, whatever its cause, shows the load error.
        AnalysisTextActivity.showLoadError(this.activity);
    }
}
