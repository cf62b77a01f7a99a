/*
 * Handles a failed page request by hiding the progress view, showing all four filters again,
 * clearing loading and showing the not-found view.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.R;

final class PredictionsErrorListener implements Response.ErrorListener {
	final View progress;
	final View notFoundView;
	final PickListFragment fragment;

	PredictionsErrorListener(PickListFragment fragment, View progress, final View notFoundView) {
		this.fragment = fragment;
		this.progress = progress;
		this.notFoundView = notFoundView;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if(error != null) {
			error.getMessage();
		}
		progress.setVisibility(View.GONE);
		fragment.userFilter.setVisibility(View.VISIBLE);
		fragment.itemFilter.setVisibility(View.VISIBLE);
		fragment.leagueFilter.setVisibility(View.VISIBLE);
		fragment.oddsTypeFilter.setVisibility(View.VISIBLE);
		synchronized (fragment.lock) {
			fragment.loading = false;
			// Undoes the scroll listener's page increment without going below 1. A failed page 3
			// leaves page at 2, and a failed page 1 stays at 1.
			fragment.page = Math.max(--fragment.page, 1);
		}
		// The view passed in was found by this same id, so the lookup resolves to that view
		// itself.
		notFoundView.findViewById(R.id.not_found_view).setVisibility(View.VISIBLE);
	}
}
