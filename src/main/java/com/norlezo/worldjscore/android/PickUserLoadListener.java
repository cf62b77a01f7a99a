/*
 * Success callback for the user list request. It takes the users array from the JSON response,
 * puts it straight into the activity's adapter, redraws the list and hides the progress bar.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class PickUserLoadListener implements Response.Listener {
    final PickUserListActivity activity;
    final ProgressBar progressBar;

    PickUserLoadListener(PickUserListActivity pickUserListActivity, ProgressBar progressBar) {
        this.activity = pickUserListActivity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast assumes the request delivers a JSONObject.
        JSONArray jSONArray = JsonUtils.getJSONArray((JSONObject) obj, "users");
        // Replaces the adapter's array instead of adding to it, and notifyDataSetChanged then
        // redraws every row.
        this.activity.userListAdapter.items = jSONArray;
        this.activity.userListAdapter.notifyDataSetChanged();
        this.progressBar.setVisibility(View.GONE);
    }
}
