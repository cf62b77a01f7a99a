/*
 * Hide-button handler for the prediction popup. It logs an analytics event, saves a notice time
 * for this event id through ScoreUtils, and then dismisses the popup, so the saved time is written
 * even though the popup closes right after.
 */
package com.norlezo.worldjscore.view;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class PredictPopupHideListener implements View.OnClickListener {
	final WebPopup popup;
	final String eventId;

	PredictPopupHideListener(WebPopup popup, String eventId) {
		this.popup = popup;
		this.eventId = eventId;
	}

	@Override
	public final void onClick(View v) {
		AnalyticsTracker.sendEvent(popup.activity, "System", "PredictEventPopupHide", null);
		
		ScoreUtils.saveNoticeTime(popup.activity, this.eventId);

		popup.dismiss();
		
	}
}
