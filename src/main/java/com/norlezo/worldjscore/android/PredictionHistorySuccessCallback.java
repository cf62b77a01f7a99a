/*
 * Success path of the change history request. It reads the "history" array from the JSON reply,
 * assigns it to the activity's adapter and notifies the adapter so every row is bound again. If
 * the array is missing nothing is replaced, but the progress bar is hidden in either case.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces the listed changes with the response's "history" array, then hides the progress bar.
 */
final class PredictionHistorySuccessCallback implements Response.Listener {
    final PickChangeHistoryActivity activity;
    final ProgressBar progressBar;

    PredictionHistorySuccessCallback(PickChangeHistoryActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onResponse(Object response) {
        JSONArray history = JsonUtils.getJSONArray((JSONObject) response, "history");
        // A null array keeps the old items, so the screen goes on showing the last list rather
        // than going empty.
        if (history != null) {
            this.activity.adapter.items = history;
            // A full refresh is used because the whole backing array is replaced at once.
            this.activity.adapter.notifyDataSetChanged();
        }
        this.progressBar.setVisibility(View.GONE);
    }
}
