/*
 * Takes the box score JSON that arrives from Volley and hands it to a ListRenderRunnable on the UI
 * thread. If the fragment has no activity, it only ends the pull-to-refresh state.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Receives the baseball box score and renders it on the UI thread; a detached fragment only
 * stops refreshing.
 */
final class JsonResponseListener implements Response.Listener {

	final BoxScoreFragment fragment;

	JsonResponseListener(BoxScoreFragment boxScoreFragment) {
		fragment = boxScoreFragment;
	}

	@Override
	public void onResponse(Object response) {
		Activity activity = fragment.getActivity();
		// A detached fragment has no activity and so no UI thread to render on. Stopping the
		// refresh keeps the spinner from running forever.
		if (activity == null) {
			fragment.stopRefreshing();
		} else {
			// The response must be a JSONObject, or this cast throws ClassCastException.
			activity.runOnUiThread(new ListRenderRunnable(this, (JSONObject) response));
		}
	}
}
