/*
 * Ends a failed standings request for the fragment it was built with: the contents are replaced by
 * the no-data image and the load is finished so the progress bar is hidden.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class StandingsErrorListener implements Response.ErrorListener {

    final StandingsFragment fragment;

    StandingsErrorListener(StandingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringBuilder ctx = new StringBuilder();
        ctx.append("Standings response error:");
        ctx.append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));

		// The empty state is shown before onLoadFinished, so the bar disappears over content that
		// is already in place.
		fragment.showNoData();
		fragment.onLoadFinished();
    }
}
