/*
 * Open-button handler for the prediction popup. An action of "p", in any letter case, logs an
 * event and starts PredictionCardActivity with the customStatusBar extra set. Any other action
 * opens the url through a view intent, provided the url is not blank. The popup is dismissed after
 * either branch, and also when neither branch runs.
 */
package com.norlezo.worldjscore.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norlezo.worldjscore.android.PredictionCardActivity;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

final class PredictPopupOpenListener implements View.OnClickListener {
	final WebPopup popup;
	final String action;
	final String url;

	PredictPopupOpenListener(WebPopup popup, String action, String url) {
		this.popup = popup;
		this.action = action;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		// action must not be null: toLowerCase would throw before dismiss is reached.
		if ("p".equals(action.toLowerCase())) {
			AnalyticsTracker.sendEvent(popup.activity, "System", "PredictEventPopupOpen", null);
			
			Intent intent = new Intent(popup.activity, PredictionCardActivity.class);
			intent.putExtra("customStatusBar", true);
			popup.activity.startActivity(intent);
		} else if (!StringUtils.isBlank(url)){
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// If no installed app handles the URL, startActivity throws and the popup is not
			// dismissed.
			popup.activity.startActivity(i);
		}
		
		popup.dismiss();
	}
}
