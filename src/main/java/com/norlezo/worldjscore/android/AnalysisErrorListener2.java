package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AnalysisErrorListener2 implements Response.ErrorListener {

	final AnalysisTextActivity activity;

	AnalysisErrorListener2(AnalysisTextActivity analysisTextActivity) {
		activity = analysisTextActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// On failure only the final step runs. No fields or views are filled.
		AnalysisTextActivity.hideProgressView(activity);
	}
	
}
