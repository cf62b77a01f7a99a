/*
 * Hands a box-score response to ListResultRunnable on the UI thread; when the fragment has no
 * activity, it only stops the refresh spinner.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

final class ListResponseListener implements Response.Listener {

	final BoxScoreFragment owner;

	ListResponseListener(BoxScoreFragment boxScoreFragment) {
		owner = boxScoreFragment;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject result = (JSONObject) response;
		Activity ctx = owner.getActivity();
		if (ctx == null) 
			owner.stopRefreshing();
		else {
			ctx.runOnUiThread(new ListResultRunnable(this,  result));
		}
	}
}
