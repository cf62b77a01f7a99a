/*
 * On a failed score list request, shows the not-found view and reports load completion to the
 * fragment.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class ScoreListErrorListener implements Response.ErrorListener {
    final BaseScoreFragment fragment;

    ScoreListErrorListener(BaseScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("ScoreList response error:").append(volleyError == null ? "" : StringUtils.nullToEmpty(volleyError.getMessage()));
        try {
            // If setting visibility throws IllegalStateException, the handler returns without
            // calling onLoadFinished, so completion is reported only after the empty view was
            // shown.
            this.fragment.notFoundView.setVisibility(View.VISIBLE);
        } catch (IllegalStateException e) {
            return;
        }
        this.fragment.onLoadFinished();
    }
}
