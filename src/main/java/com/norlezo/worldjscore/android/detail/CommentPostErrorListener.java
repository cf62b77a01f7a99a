/*
 * On a failed comment post, stops the fragment's refresh spinner and builds an error description
 * from the Volley message, with a null error or message giving an empty suffix.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class CommentPostErrorListener implements Response.ErrorListener {

	final CommentInputCallback callback;

	CommentPostErrorListener(CommentInputCallback commentInputCallback) {
		callback = commentInputCallback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.fragment.stopRefreshing();
		StringBuilder sb = new StringBuilder();
		sb.append("writeComment response error:");
		sb.append(error == null ? "" : StringUtils.nullToEmpty(error
				.getMessage()));
	}
}
