/*
 * Dialog cancellation runs the same AnalysisTextActivity.scheduleDelayed call as the OK button, so
 * closing the dialog either way continues the same flow.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class AnalysisTextCancelListener implements DialogInterface.OnCancelListener {
	
	AnalysisTextCancelListener(AnalysisTextActivity activity) {
	    this.activity =activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		AnalysisTextActivity.scheduleDelayed(this.activity);
	}
	
	final AnalysisTextActivity activity;
}
