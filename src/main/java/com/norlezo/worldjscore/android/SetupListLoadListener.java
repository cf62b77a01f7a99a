/*
 * Fills the activity's typeMap from the response's result array, mapping each entry's item to its
 * type, then populates the list view. A missing result array or null entries are skipped.
 * populateList runs in every case, so the list is drawn even when nothing was loaded.
 */
package com.norlezo.worldjscore.android;

import android.widget.ListView;

import com.android.volley.Response;

import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SetupListLoadListener implements Response.Listener {
    final SetupListViewActivity activity;
    final ListView listView;

    SetupListLoadListener(SetupListViewActivity setupListViewActivity, ListView listView) {
        this.activity = setupListViewActivity;
        this.listView = listView;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jResult = (JSONObject) response;
        JSONArray resultSet = JsonUtils.getJSONArray(jResult, "result");
        if (resultSet != null) {
            int len = resultSet.length();
            for (int i = 0; i < len; i++) {
                // Entries returned as null are skipped rather than stopping the loop.
                JSONObject jData = JsonUtils.getJSONObjectAt(resultSet, i);
                if (jData != null) {
                    String item = JsonUtils.getSafeString(jData, "item");
                    String type = JsonUtils.getSafeString(jData, "type");
                    this.activity.typeMap.put(item, type);
                }
            }
        }
        // This runs after typeMap is filled, so the list sees every type loaded from this
        // response.
        SetupListViewActivity.populateList(this.activity, this.listView);
    }
}
