/*
 * Handles the server's reply after an analysis text is saved. On a result of "success" it shows a
 * toast, adds the activity's user, item and number to the returned analysis object, publishes that
 * object as an analysis-saved event and fires the optional callback. Any other result shows the
 * server's error message in an OK dialog.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.EventBus;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;
import com.norlezo.worldjscore.util.ScoreUtils;

 final class AnalysisSaveResponseListener implements Response.Listener {

	final AnalysisTextActivity activity;

	final ResultCallback callback;

    AnalysisSaveResponseListener(AnalysisTextActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;

    }

    public final void onResponse(Object response1) {
    	
    	JSONObject responseJson = (JSONObject)response1;
    	// The progress view is hidden before the branch, so it clears on both success and failure.
    	AnalysisTextActivity.hideProgressView(activity);
    	if("success".equals(JsonUtils.getSafeString(responseJson, "result"))) {
            ScoreUtils.showToast(activity, activity.getString(R.string.saved_analysis_toast), 0);
            JSONObject temp = JsonUtils.getJSONObject(responseJson, "analysis");
            // The activity's identifiers are added before publishing, so subscribers to
            // EVENT_ANALYSIS_SAVED get them with the saved data.
            JsonUtils.putString(temp, "userId", activity.userId);
            JsonUtils.putString(temp, "item", activity.item);
            JsonUtils.putString(temp, "number", activity.number);
            EventBus.publish("EVENT_ANALYSIS_SAVED", temp);
            // The callback is optional and gets null; the saved data goes out through the event
            // instead.
            if (callback != null) {
                callback.onResult(null);
            }
    	} else {
        	String message = JsonUtils.getSafeString(responseJson, "errorMessage");
            ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name), message, true, null);
    	}
    }
}
