/*
 * Handles a successful odds trend reply. The JSON is parsed into an OddsResult, stored with the
 * company it was requested for, drawn as a graph and listed in the table, and only then is the
 * progress bar hidden.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Shows the odds trend reply: stores it, draws the graph for the requested company and fills the
 * table.
 */
final class OddsLoadListener implements Response.Listener {
	final OddsGraphActivity activity;
	final String companyId;

	OddsLoadListener(OddsGraphActivity activity, String companyId) {
		this.activity = activity;
		this.companyId = companyId;
	}

	@Override
	public final void onResponse(Object response) {
		OddsResult result = OddsGraphActivity.parseResult((JSONObject) response);
		OddsGraphActivity.storeResult(activity, result, companyId);
		// The graph uses the activity's current companyId, while storeResult on the line above
		// uses the companyId this request was made with.
		OddsGraphActivity.showGraph(activity, result, activity.companyId);
		OddsGraphActivity.showOddsTable(activity, result);
		OddsGraphActivity.hideProgress(activity);
	}
}
