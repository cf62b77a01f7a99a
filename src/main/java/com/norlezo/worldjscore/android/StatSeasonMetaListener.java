/*
 * Fills the activity's stat groups from a season-metadata reply and labels up to three tabs with
 * the group names. Each entry of the result array adds its first key, and that key's array, to
 * statsByTab. After all entries are read, the keys become tabKeys, progress is hidden and tab 0 is
 * highlighted.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;

 final class StatSeasonMetaListener implements Response.Listener {

    final TopScorersActivity activity;

    StatSeasonMetaListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Object response) {
    	JSONArray resultArray = JsonUtils.getJSONArray((JSONObject) response, "result");
    	for (int i = 0; i < resultArray.length(); i++) {
    		JSONObject entry = JsonUtils.getJSONObjectAt(resultArray, i);
    		// Null or empty entries are skipped. For the others only the first key from keys() is
    		// used, and a later entry with the same key replaces the earlier one.
    		if(entry != null && entry.length() > 0) {
    			Iterator keyIterator = entry.keys();
            	String key = (String) keyIterator.next(); 
    			JSONArray tabStats = JsonUtils.getJSONArray(entry,key);
    			activity.statsByTab.put(key,tabStats);
    		}
        }
    	// Label order follows statsByTab's iteration order. Indices 0 to 2 are read when present;
    	// a tab without a group keeps its current label.
    	activity.tabKeys = new String[activity.statsByTab.size()];
    	activity.statsByTab.keySet().toArray(activity.tabKeys);
    	if (activity.tabKeys.length > 0) activity.leftTab.setText(activity.tabKeys[0]);
    	if (activity.tabKeys.length > 1) activity.centerTab.setText(activity.tabKeys[1]);
    	if (activity.tabKeys.length > 2) activity.rightTab.setText(activity.tabKeys[2]);
    	TopScorersActivity.hideProgress(activity);
    	// The tabs are recoloured with index 0 only after their labels are set.
    	activity.updateTabColors(0);
    }
}
