/*
 * Copies the purchase outcome from the dialog into the JSON row held by the parent click listener,
 * then redraws the list. It reads parent.predictionId, parent.predictionJson and parent.adapter
 * only when the result arrives, so it sees whatever the parent holds at that moment.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;

import org.json.JSONObject;

/**
 * Applies the result of the dialog opened by PredictionClickListener to that row's cached JSON.
 */
final class PredictionListPurchaseResultCallback implements ResultCallback {
    final PredictionClickListener parent;

    PredictionListPurchaseResultCallback(PredictionClickListener parent) {
        this.parent = parent;
    }

    @Override
    final public void onResult(Object result) {
        // A result that is not a JSONObject is ignored, and so is one for a different
        // predictionId. In both cases the row is left untouched.
        if (result instanceof JSONObject) {
            JSONObject prediction = (JSONObject) result;
            // Matching on the id keeps a result meant for another prediction from overwriting this
            // row.
            if (parent.predictionId == JsonUtils.getInt(prediction, "predictionId")) {
                // The values are written into the same JSONObject the row binds from, so they show
                // on the next bind.
                JsonUtils.putBoolean(parent.predictionJson, "purchased", JsonUtils.getBoolean(prediction, "purchased"));
                JsonUtils.putString(parent.predictionJson, "preview", JsonUtils.getSafeString(prediction, "preview"));
                // changeCount is read as an int and stored as a long.
                JsonUtils.putLong(parent.predictionJson, "changeCount", JsonUtils.getInt(prediction, "changeCount"));
                // The callback holds no row position, so the whole list is rebound to pick up the
                // new purchased and preview values.
                parent.adapter.notifyDataSetChanged();
            }
        }
    }
}
