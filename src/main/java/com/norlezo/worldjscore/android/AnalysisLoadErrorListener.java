/*
 * Volley error handler for loading an analysis. It ignores the error details and only hides the
 * activity's progress view through the static helper.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AnalysisLoadErrorListener implements Response.ErrorListener {

	final AnalysisTextActivity activity;

	AnalysisLoadErrorListener(AnalysisTextActivity analysisTextActivity) {
		activity = analysisTextActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// On failure only the final step runs. No fields or views are filled.
		AnalysisTextActivity.hideProgressView(activity);
	}
	
}
