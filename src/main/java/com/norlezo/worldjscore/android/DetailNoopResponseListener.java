/*
 * Success callback for DetailActivity requests whose onResponse ignores the response and changes
 * no state.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class DetailNoopResponseListener implements Response.Listener {
    final DetailActivity activity;

    DetailNoopResponseListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onResponse(Object obj) {
    }
}
