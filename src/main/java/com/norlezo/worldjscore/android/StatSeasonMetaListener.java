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
    	// Each result entry adds only its first key and that key's array. Null or empty entries
    	// are skipped.
    	for (int i = 0; i < resultArray.length(); i++) {
    		JSONObject obj = JsonUtils.getJSONObjectAt(resultArray, i);
    		if(obj != null && obj.length() > 0) {
    			Iterator it = obj.keys();
            	String key = ((String)it.next()).toString(); 
    			JSONArray array = JsonUtils.getJSONArray(obj,key);
    			activity.statGroups.put(key,array);
    		}
        }
    	// Label order follows statGroups' iteration order. Indices 0 to 2 are read, so at least
    	// three groups are required.
    	activity.statGroupNames = new String[activity.statGroups.size()];
    	activity.statGroups.keySet().toArray(activity.statGroupNames);
    	activity.firstGroupLabel.setText(activity.statGroupNames[0]);
    	activity.secondGroupLabel.setText(activity.statGroupNames[1]);
    	activity.thirdGroupLabel.setText(activity.statGroupNames[2]);
    	TopScorersActivity.hideLoading(activity);
    	activity.setupStatPages(0);
    }
}
