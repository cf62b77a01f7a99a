/*
 * Handles a network failure for a pick cancel request. It reports the error through ScoreUtils
 * under the "Detail"/"Pick" labels, re-enables the view holder's pick controls and hides the
 * activity's progress.
 */
package com.norlezo.worldjscore.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class CancelErrorListener implements Response.ErrorListener {
    final DetailPickListAdapter adapter;
    final PredictionViewHolder callback;

    CancelErrorListener(DetailPickListAdapter adapter, PredictionViewHolder callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ScoreUtils.showErrorResponse(adapter.activity, error, "Detail", "Pick");
        // The pick items are presumably disabled while the request is in flight, so they are
        // re-enabled here even though nothing changed.
        DetailPickListAdapter.enablePickItems(callback);
        adapter.activity.onHide();
    }
}
