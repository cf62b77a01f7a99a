package com.norlezo.worldjscore.custom.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class ContactUsErrorListener implements Response.ErrorListener {
	final ContactUsButtonCallback callback;

	ContactUsErrorListener(ContactUsButtonCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		new StringBuilder("Contact us response error:").append(volleyError == null ? "" : StringUtils.nullToEmpty(
			volleyError.getMessage()));
	}
}
