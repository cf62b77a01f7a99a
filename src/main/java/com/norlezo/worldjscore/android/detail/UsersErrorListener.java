/*
 * Handles a failed user-list request by only hiding the progress view, so the user filter popup
 * never opens.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UsersErrorListener implements Response.ErrorListener {
	final View progress;
	final PickListFragment fragment;

	UsersErrorListener(PickListFragment fragment, final View progress) {
		this.fragment = fragment;
		this.progress = progress;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if(error != null) {
			error.getMessage();
		}
		progress.setVisibility(View.GONE);
	}
}
