/*
 * Handles the JSON reply to a delete request for an analysis shown in AnalysisTextActivity. A
 * "success" result shows a toast, marks the analysis unsaved, publishes EVENT_ANALYSIS_DELETED
 * with the activity's prediction id, user id, item and number, then calls the optional callback
 * with null. Any other result shows the reply's errorMessage in an OK dialog. The progress view is
 * hidden on both paths.
 */
package com.norlezo.worldjscore.android;

import android.widget.Toast;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.EventBus;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;
import com.norlezo.worldjscore.util.ScoreUtils;

final class AnalysisDeleteListener implements Response.Listener {

	final AnalysisTextActivity activity; 

	final ResultCallback callback;
	
	AnalysisDeleteListener(AnalysisTextActivity activity, ResultCallback callback) {

		this.activity = activity;

        this.callback = callback;

	}

	@Override
	public void onResponse(Object response) {
        // The response must be a JSONObject, or this cast throws ClassCastException.
        JSONObject json = (JSONObject) response;

        String result = JsonUtils.getSafeString(json, "result");

        // Only the exact string "success" counts; a missing or different result takes the error
        // branch.
        if ("success".equals(result)) {

            ScoreUtils.showToast(activity, activity.getString(R.string.deleted_analysis_toast), Toast.LENGTH_SHORT);

            activity.hasSaved = false;

            // notify event

            JSONObject data = new JSONObject();

            JsonUtils.putLong(data, "predictionId", activity.predictionId);

            JsonUtils.putString(data, "userId", activity.userId);

            JsonUtils.putString(data, "item", activity.item);

            JsonUtils.putString(data, "number", activity.number);

            // EVENT PUBLISH

            EventBus.publish("EVENT_ANALYSIS_DELETED", data);

            if(callback != null) {

                callback.onResult(null);

            }

        } else {

            String message = JsonUtils.getSafeString(json, "errorMessage");

            ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name), message, true, null);

        }

        AnalysisTextActivity.hideProgressView(activity);
	}
}
