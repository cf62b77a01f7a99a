/*
 * Renders baseball box-score stats for JsonResponseListener in this order: it clears the
 * container, draws the stats, stops refreshing and reattaches the tab listeners.
 */
package com.norlezo.worldjscore.android.detail;

import org.json.JSONObject;

final class ListRenderRunnable implements Runnable {

	final JsonResponseListener listener;
	final JSONObject result;

	ListRenderRunnable(JsonResponseListener jsonResponseListener,
			JSONObject result) {
		listener = jsonResponseListener;
		this.result = result;
	}

	@Override
	public void run() {
		listener.fragment.container.removeAllViews();
		BoxScoreFragment.showBaseballStats(listener.fragment, result);
		listener.fragment.stopRefreshing();
		BoxScoreFragment.setTabListeners(listener.fragment);
	}
}
