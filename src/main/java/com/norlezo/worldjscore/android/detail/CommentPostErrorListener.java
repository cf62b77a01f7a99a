package com.norlezo.worldjscore.android.detail;

import com.android.volley.ab;
import com.android.volley.v;
import com.norlezo.worldjscore.util.StringUtils;

final class CommentPostErrorListener implements v {

	final CommentInputCallback callback;

	CommentPostErrorListener(CommentInputCallback commentInputCallback) {
		callback = commentInputCallback;
	}

	@Override
	public void a(ab error) {
		// On failure only the spinner stops. The list is not reloaded.
		callback.fragment.stopRefreshing();
		StringBuilder sb = new StringBuilder();
		sb.append("writeComment response error:");
		sb.append(error == null ? "" : StringUtils.nullToEmpty(error
				.getMessage()));
	}
}
