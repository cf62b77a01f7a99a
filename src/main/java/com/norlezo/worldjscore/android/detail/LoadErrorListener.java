/*
 * When a point-by-point load fails, stops the fragment's refresh indicator and replaces the list
 * with the empty view.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoadErrorListener implements Response.ErrorListener {
    final PointByPointFragment fragment;

    LoadErrorListener(PointByPointFragment pointByPointFragment) {
        fragment = pointByPointFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Refreshing stops first, so the indicator ends no matter which view is shown next.
        fragment.stopRefreshing();
        if (error != null) {
            error.getMessage();
        }
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.GONE);
    }
}
