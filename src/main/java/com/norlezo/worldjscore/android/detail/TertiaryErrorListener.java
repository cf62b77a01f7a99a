/*
 * Handles a failed box-score request by showing the no-data state and stopping the refresh
 * spinner; the error is not passed on.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TertiaryErrorListener implements Response.ErrorListener {

	final BoxScoreFragment fragment;

	TertiaryErrorListener(BoxScoreFragment boxScoreFragment) {
		fragment = boxScoreFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.showNoData();
		fragment.stopRefreshing();
		if (error != null) error.getMessage();
	}
}
