/*
 * Renders basketball stats from the response's "result" object, using its "type" field to pick the
 * layout. Whether or not that object is present, it then stops refreshing and restores the tab
 * listeners.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;

final class ListResultRunnable implements Runnable {

	final ListResponseListener listener;
	final JSONObject result;

	ListResultRunnable(ListResponseListener listResponseListener,
			JSONObject result) {
		listener = listResponseListener;
		this.result = result;
	}

	@Override
	public void run() {
		if(result.has("result")) {
			listener.owner.container.removeAllViews();
			JSONObject list = null;
			try {
				list = result.getJSONObject("result");
			} catch (JSONException e1) {
				e1.getMessage();
			}
			String typeStr = JsonUtils.getSafeString(list, "type");
			ResultType resultType = null;
			try{
				// A missing type, or any string other than exactly NORMAL or SIMPLE, falls back to
				// NORMAL; for example, "simple" in lower case does not match.
				resultType = ResultType.valueOf(typeStr);
			}catch(IllegalArgumentException | NullPointerException e){
				
			}
			if(resultType == null) resultType = ResultType.NORMAL;
			LinkedHashMap map 
				= BoxScoreFragment.parseBasketballPlayers(listener.owner, list);
			
			BoxScoreFragment.showBasketballStats(listener.owner, map, resultType);
		}
		listener.owner.stopRefreshing();
		BoxScoreFragment.setTabListeners(listener.owner);
	}
}
