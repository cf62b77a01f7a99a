/*
 * When the error dialog raised by PredictionResponseListener is dismissed, reloads the prediction
 * cards on the activity that listener holds.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class PredictionDismissListener implements DialogInterface.OnDismissListener {
	final PredictionResponseListener owner;

	PredictionDismissListener(PredictionResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.owner.loadCards();
	}
}
