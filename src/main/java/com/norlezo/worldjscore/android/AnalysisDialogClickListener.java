/*
 * Dialog click listener that ignores which button was pressed and passes its AnalysisTextActivity
 * to AnalysisTextActivity.scheduleDelayed.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class AnalysisDialogClickListener implements DialogInterface.OnClickListener {
	final AnalysisTextActivity activity;

	AnalysisDialogClickListener(AnalysisTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AnalysisTextActivity.scheduleDelayed(this.activity);
	}
}
