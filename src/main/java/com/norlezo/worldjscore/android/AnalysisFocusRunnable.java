package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class AnalysisFocusRunnable implements Runnable {

	final AnalysisTextActivity activity;

	AnalysisFocusRunnable(AnalysisTextActivity analysisTextActivity) {
		activity = analysisTextActivity;
	}

	@Override
	public void run() {
		// Skipped when the activity has no edit field. Otherwise it focuses the field and forces
		// the soft keyboard open.
		if(activity.analysisEdit != null){
			activity.analysisEdit.requestFocus();
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(
				      Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.analysisEdit, InputMethodManager.SHOW_FORCED);
		}
	}
}
