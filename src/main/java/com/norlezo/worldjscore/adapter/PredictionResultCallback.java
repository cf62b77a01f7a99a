/*
 * Receives the result of the dialog opened from a locked prediction. When the result is a
 * JSONObject with the same predictionId, it copies purchased, answer, result and point into the
 * row's prediction JSON and rebinds every row.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;

import org.json.JSONObject;

final class PredictionResultCallback implements ResultCallback {
    final PredictionLockClickListener parent;

    PredictionResultCallback(PredictionLockClickListener parent) {
        this.parent = parent;
    }

    @Override
    final public void onResult(Object result) {
        if (result instanceof JSONObject) {
            JSONObject prediction = (JSONObject) result;
            // A result of another type or for another predictionId is ignored, and the row stays
            // unchanged.
            if (parent.predictionId == JsonUtils.getInt(prediction, "predictionId")) {
                JsonUtils.putBoolean(parent.predictionJson, "purchased", JsonUtils.getBoolean(prediction, "purchased"));
                JsonUtils.putString(parent.predictionJson, "answer", JsonUtils.getSafeString(prediction, "answer"));
                JsonUtils.putString(parent.predictionJson, "result", JsonUtils.getSafeString(prediction, "result"));
                // point is read as an int and stored as a long.
                JsonUtils.putLong(parent.predictionJson, "point", JsonUtils.getInt(prediction, "point"));
                parent.adapter.notifyDataSetChanged();
            }
        }
    }
}
