/*
 * Reports a failed Volley request from PredictionCardActivity by passing the error to
 * ScoreUtils.showErrorResponse with the "Account" and "PredictionCard" labels.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class AccountErrorListener implements Response.ErrorListener {
	final PredictionCardActivity owner;

	AccountErrorListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ScoreUtils.showErrorResponse(owner, error, "Account", "PredictionCard");
	}
}
