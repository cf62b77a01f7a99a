/*
 * When the card request fails, shows the not-found view and clears the progress, the overlay and
 * isSwiping, leaving the adapter's items unchanged.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfileLoadErrorListener implements Response.ErrorListener {
	final PredictionCardActivity owner;

	ProfileLoadErrorListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (error != null) {
			String msg = error.getMessage();
		}
		owner.notFoundView.setVisibility(View.VISIBLE);
		owner.hideProgress();
		owner.removeOverlay();
		owner.isSwiping = false;
	}
}
