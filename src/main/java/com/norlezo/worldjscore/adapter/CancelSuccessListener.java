/*
 * Handles the server reply to a pick cancel request. When "result" is "success", the listener
 * clears the given prediction's id, answer and result and refreshes row 0. Otherwise it shows the
 * server's errorMessage in an OK dialog and sends a "PredictionFail-" analytics event with the
 * error code. Both outcomes re-enable the pick controls and hide progress.
 */
package com.norlezo.worldjscore.adapter;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class CancelSuccessListener implements Response.Listener {
    final DetailPickListAdapter adapter;
    final Prediction prediction;
    final PredictionViewHolder callback;

    CancelSuccessListener(DetailPickListAdapter adapter,
                                 Prediction prediction,
                                 PredictionViewHolder callback)
    {
        this.adapter = adapter;
        this.prediction = prediction;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject result = (JSONObject) object;
        // Any value other than the literal "success" takes the failure branch, including a missing
        // "result" key.
        if ("success".equals(JsonUtils.getSafeString(result, "result"))) {
            DetailPickListAdapter.resetFirstLoad(adapter);

            prediction.predictionId = 0; // 이건 없는 거임
            prediction.answer = "";
            prediction.result = "";

            // Only position 0 is refreshed, since the prediction being cancelled is shown in the
            // first row. The emptiness check avoids notifying a position that does not exist.
            if (!adapter.items.isEmpty()) {
                adapter.notifyItemChanged(0);
            }
        } else {
            String code = JsonUtils.getSafeString(result, "error");
            String message = JsonUtils.getSafeString(result, "errorMessage");

            // The dialog title is the app name, and the body is the server-supplied message.
            ScoreUtils.showOkDialog(adapter.activity, adapter.activity.getString(R.string.app_name), message, true, null)
                    .setOnDismissListener(new ClearDismissListener(this));
            AnalyticsTracker.sendEvent(adapter.activity, "Detail", "PredictionFail-" + code, null);
        }
        // These two steps run for both branches, so the controls are never left disabled after a
        // response.
        DetailPickListAdapter.enablePickItems(callback);
        adapter.activity.onHide();
    }
}
