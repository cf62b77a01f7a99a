/*
 * Click handler that ignores every click; it keeps a reference to PredictionCardActivity but never
 * reads it.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final PredictionCardActivity owner;

	NoOpClickListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// no-op
	}
}
