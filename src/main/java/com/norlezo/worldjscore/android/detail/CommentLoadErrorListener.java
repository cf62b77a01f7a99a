package com.norlezo.worldjscore.android.detail;

import com.android.volley.ab;
import com.android.volley.v;

final class CommentLoadErrorListener implements v {

	final CommentFragment fragment;

	CommentLoadErrorListener(CommentFragment commentFragment) {
		fragment = commentFragment;
	}

	@Override
	public void a(ab error) {
		fragment.stopRefreshing();
		// Clearing loading lets the next scroll retry the same page, since pageIndex was not
		// advanced.
		fragment.loading = false;
		if (error != null) error.getMessage();
	}
}
