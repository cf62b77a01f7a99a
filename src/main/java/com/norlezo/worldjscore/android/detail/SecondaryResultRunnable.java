/*
 * Clears the container, parses football players from the response's "result" object, draws them,
 * stops refreshing and restores the tab listeners. Unlike ListResultRunnable, it does not first
 * check that a "result" key exists.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;

final class SecondaryResultRunnable implements Runnable {

	final SecondaryResponseListener listener;
	final JSONObject result;

	SecondaryResultRunnable(SecondaryResponseListener secondaryResponseListener,
			JSONObject result) {
		listener = secondaryResponseListener;
		this.result = result;
	}

	@Override
	public void run() {
		listener.owner.container.removeAllViews();
		JSONObject list = JsonUtils.getJSONObject(result, "result");
		LinkedHashMap map 
			= BoxScoreFragment.parseFootballPlayers(listener.owner, list);
		
		BoxScoreFragment.showFootballStats(listener.owner, map);
		listener.owner.stopRefreshing();
		BoxScoreFragment.setTabListeners(listener.owner);
	}
}
