/*
 * Gives the analysis screen's text input focus and asks the input method service to force the soft
 * keyboard open for it, doing nothing when the input view is absent.
 */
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
		if(activity.textInput != null){
			activity.textInput.requestFocus();
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(
				      Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.textInput, InputMethodManager.SHOW_FORCED);
		}
	}
}
