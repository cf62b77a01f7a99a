package com.norlezo.worldjscore.android;

import com.android.volley.ab;
import com.android.volley.v;

final class AnalysisErrorListener2 implements v {

	final AnalysisTextActivity activity;

	AnalysisErrorListener2(AnalysisTextActivity analysisTextActivity) {
		activity = analysisTextActivity;
	}

	@Override
	public void a(ab error) {
		// On failure only the final step runs. No fields or views are filled.
		AnalysisTextActivity.access$9100(activity);
	}
	
}
