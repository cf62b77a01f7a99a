/*
 * Ties one row's holder and prediction JSON to its pick listener. Each pick event, with its
 * finished flag and button position, goes to the static PredictionListAdapter.handlePickAction,
 * which then knows which adapter, row and data the pick belongs to.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.view.OnPickSelectedListener;

import org.json.JSONObject;

final class PickGameCallback implements OnPickSelectedListener {
    final PredictionListAdapter adapter;
    final PickGameViewHolder holder;
    final JSONObject predictionJson;

    PickGameCallback(PredictionListAdapter adapter, PickGameViewHolder holder, JSONObject predictionJson) {
        this.adapter = adapter;
        this.holder = holder;
        this.predictionJson = predictionJson;
    }

    @Override
    public final void onPickSelected(boolean finished, ButtonPosition position) {
        PredictionListAdapter.handlePickAction(this.adapter, finished, this.holder, position, this.predictionJson);
    }
}
