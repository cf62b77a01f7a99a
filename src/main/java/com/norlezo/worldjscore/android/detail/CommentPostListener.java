package com.norlezo.worldjscore.android.detail;

import com.android.volley.w;

final class CommentPostListener implements w {

	final CommentInputCallback callback;

	CommentPostListener(CommentInputCallback commentInputCallback) {
		callback = commentInputCallback;
	}

	@Override
	public void a(Object response) {
		// After posting, the list reloads from the first page and scrolls to the top.
		callback.fragment.loadData(true, true);
	}
}
