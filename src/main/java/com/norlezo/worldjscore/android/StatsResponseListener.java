/*
 * Receives a hockey player-stats reply and parses it with the activity's static parser. It posts
 * the resulting rows, with this listener's scroll view and HockeyStat category, to the UI thread.
 */
package com.norlezo.worldjscore.android;

import android.widget.ScrollView;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

 final class StatsResponseListener implements Response.Listener {

	final TopScorersActivity activity;

	final ScrollView scrollView;

	final HockeyStat category;

	StatsResponseListener(TopScorersActivity activity, ScrollView scrollView, HockeyStat category) {
		this.activity = activity;
		this.scrollView = scrollView;
		this.category = category;
	}

	public final void onResponse(Object response1) {
		JSONObject responseJson = (JSONObject)response1;
		final List goalListForSeason = TopScorersActivity.parseHockeyPlayers(responseJson);

		// Render the season view with data.
		activity.runOnUiThread(new StatsRenderRunnable(this, goalListForSeason));
	}
}
