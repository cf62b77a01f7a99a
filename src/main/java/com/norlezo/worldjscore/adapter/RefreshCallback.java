/*
 * Redraws every row after a pick change made without a confirmation dialog succeeds.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.util.ResultCallback;

final class RefreshCallback implements ResultCallback {
    final PredictionListAdapter adapter;

    RefreshCallback(PredictionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(Object obj) {
        this.adapter.notifyDataSetChanged();
    }
}
