/*
 * Handles a network failure for a pick submit request. It shows the error under "Detail"/"Pick",
 * re-enables the view holder's pick controls and hides the activity's progress indicator.
 */
package com.norlezo.worldjscore.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class PredictErrorListener implements Response.ErrorListener {
    final DetailPickListAdapter adapter;
    final PredictionViewHolder callback;

    PredictErrorListener(DetailPickListAdapter adapter, PredictionViewHolder callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ScoreUtils.showErrorResponse(adapter.activity, error, "Detail", "Pick");
        DetailPickListAdapter.enablePickItems(callback);
        adapter.activity.onHide();
    }
}
