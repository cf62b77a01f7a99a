/*
 * Close-button handler: logs a popup-close analytics event with the popup's activity as context,
 * then dismisses the popup.
 */
package com.norlezo.worldjscore.view;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PredictPopupCloseListener implements View.OnClickListener {
	final WebPopup popup;

	PredictPopupCloseListener(WebPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		AnalyticsTracker.sendEvent(popup.activity, "System", "PredictEventPopupClose", null);
		
		popup.dismiss();
	}
}
