/*
 * Handles the server reply to a pick submit request. On a "success" result, it copies
 * predictionId, point, answer and result from the nested "predictionDetail" object into the local
 * prediction and refreshes row 0. Any other result shows the server's errorMessage in an OK dialog
 * and sends a "PredictionFail-" event carrying the error code. In either case the pick controls
 * are re-enabled and progress is hidden.
 */
package com.norlezo.worldjscore.adapter;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class PredictSuccessListener implements Response.Listener {
    final DetailPickListAdapter adapter;
    final Prediction prediction;
    final PredictionViewHolder callback;

    PredictSuccessListener(DetailPickListAdapter adapter,
                           Prediction prediction, PredictionViewHolder callback)
    {
        this.adapter = adapter;
        this.prediction = prediction;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject result = (JSONObject) object;
        if ("success".equals(JsonUtils.getSafeString(result, "result"))) {
            // The adapter's first-load state is reset before the new values are written, matching
            // the cancel path.
            DetailPickListAdapter.resetFirstLoad(adapter);

            // 서버에서 예측 내용을 보여주자
            JSONObject detail = JsonUtils.getJSONObject(result, "predictionDetail");
            // All four values come from the server's predictionDetail rather than from what the
            // user tapped, so the row reflects the stored prediction.
            prediction.predictionId = JsonUtils.getInt(detail, "predictionId");
            prediction.point = JsonUtils.getInt(detail, "point");
            prediction.answer = JsonUtils.getSafeString(detail, "answer");
            prediction.result = JsonUtils.getSafeString(detail, "result");

            // Only position 0 is refreshed, since the edited prediction is shown in the first row.
            // The emptiness check avoids notifying a missing position.
            if (!adapter.items.isEmpty()) {
                adapter.notifyItemChanged(0);
            }
        } else {
            String code = JsonUtils.getSafeString(result, "error");
            String message = JsonUtils.getSafeString(result, "errorMessage");

            ScoreUtils.showOkDialog(adapter.activity, adapter.activity.getString(R.string.app_name), message, true, null)
                    .setOnDismissListener(new PredictionDismissListener(this));
            AnalyticsTracker.sendEvent(adapter.activity, "Detail", "PredictionFail-" + code, null);
        }

        // This runs after either branch, so the controls are restored whether the server accepted
        // the pick or not.
        DetailPickListAdapter.enablePickItems(callback);
        adapter.activity.onHide();
    }
}
