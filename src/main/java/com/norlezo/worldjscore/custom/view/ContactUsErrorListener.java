package com.norlezo.worldjscore.custom.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class ContactUsErrorListener implements Response.ErrorListener {
	final ContactUsButtonCallback callback;

	ContactUsErrorListener(ContactUsButtonCallback callback) {
		this.callback = callback;
	}

	/**
	 * The message was not sent: the error is shown, and its OK reopens the dialog with the entered
	 * email and comment.
	 */
	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		new StringBuilder("Contact us response error:").append(volleyError == null ? "" : StringUtils.nullToEmpty(
			volleyError.getMessage()));
		ScoreUtils.showOkDialog(callback.activity, callback.activity.getString(R.string.app_name),
			callback.activity.getString(R.string.popup_internal_error), true,
			new ContactUsRetryListener(callback, callback.dialog.emailEdit.getText().toString(),
				callback.dialog.commentEdit.getText().toString()));
	}
}
