/*
 * Hands a box-score response to SecondaryResultRunnable on the UI thread; a fragment without an
 * activity only stops its spinner.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

final class SecondaryResponseListener implements Response.Listener {

	final BoxScoreFragment owner;

	SecondaryResponseListener(BoxScoreFragment boxScoreFragment) {
		owner = boxScoreFragment;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject r = (JSONObject) response;
		Activity ctx = owner.getActivity();
		if (ctx == null) 
			owner.stopRefreshing();
		else {
			ctx.runOnUiThread(new SecondaryResultRunnable(this, r));
		}
	}
}
