/*
 * Handles the server's reply to a sent prediction. Any "result" other than "success" shows
 * errorMessage in a dialog whose dismissal reloads the cards, and logs an analytics event whose
 * name ends with the error code. On success, the cards are reloaded only when the deck is empty.
 */
package com.norlezo.worldjscore.android;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

final class PredictionResponseListener implements Response.Listener {
	final PredictionCardActivity owner;

	PredictionResponseListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject result = (JSONObject) response;
		if (!"success".equals(JsonUtils.getSafeString(result, "result"))) {
			String error = JsonUtils.getSafeString(result, "error");
			String errorMessage = JsonUtils.getSafeString(result, "errorMessage");
			ScoreUtils.showOkDialog(owner, owner.getString(R.string.app_name), errorMessage, true, null).setOnDismissListener(new PredictionDismissListener(this));
			AnalyticsTracker.sendEvent(owner, "PredictionCard", "PredictionFail-" + error, null);
		} else {
			if (owner.cardAdapter.getCount() == 0) owner.loadCards();
		}
	}
}
