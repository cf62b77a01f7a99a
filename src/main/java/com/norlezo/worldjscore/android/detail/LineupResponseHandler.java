/*
 * Receives the cached lineup response for BaseballLineupFragment and posts a LineupUpdateTask to
 * the UI thread.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

final class LineupResponseHandler implements Response.Listener {

	final BaseballLineupFragment fragment;

	LineupResponseHandler(BaseballLineupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object json) {
		JSONObject json2 = (JSONObject)json;
		Activity activity = fragment.getActivity();
		// If the fragment is detached, only the refresh indicator is stopped.
		if (activity == null) {
			fragment.stopRefreshing();
		} else {
			activity.runOnUiThread(new LineupUpdateTask(this, json2, activity));
		}
	}
}
