/*
 * After a comment is posted, reloads the list from the first page and scrolls to the top.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;

final class CommentPostListener implements Response.Listener {

	final CommentInputCallback callback;

	CommentPostListener(CommentInputCallback commentInputCallback) {
		callback = commentInputCallback;
	}

	@Override
	public void onResponse(Object response) {
		callback.fragment.loadData(true, true);
	}
}
