/*
 * Handles the wait-count request sent when the fragment opens on the completed tab. Unless the
 * result is "error", it stores totalCount and writes it into the wait tab label.
 */
package com.norlezo.worldjscore.android.detail;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

final class PredictionCountListener implements Response.Listener {
	final PickListFragment fragment;

	PredictionCountListener(PickListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object _json) {
		JSONObject json = (JSONObject) _json;
		String result = JsonUtils.getSafeString(json, "result");
		if (!"error".equals(result)) {
			fragment.totalCount = JsonUtils.getInt(json, "totalCount");
			fragment.showRequestingCount(fragment.totalCount);
		}
	}

}
