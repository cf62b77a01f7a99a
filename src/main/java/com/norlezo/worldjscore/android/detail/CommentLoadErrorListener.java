/*
 * On a failed comment page request, stops the refresh spinner and clears loading so the scroll
 * listener may ask for pages again; the error is otherwise ignored.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CommentLoadErrorListener implements Response.ErrorListener {

	final CommentFragment fragment;

	CommentLoadErrorListener(CommentFragment commentFragment) {
		fragment = commentFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.stopRefreshing();
		fragment.loading = false;
		if (error != null) error.getMessage();
	}
}
