/*
 * Error listener for a push setting update from PushSettingActivity. It keeps the request body so
 * the error text built in onErrorResponse can name what was sent, and it always ends the progress
 * display.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class PushSetupUpdateErrorListener implements Response.ErrorListener {

	final PushSettingActivity activity;
	
	/**
	 * The body of the request this listener belongs to; within this class it is used only in the
	 * error text.
	 */
	final String body;
	
	PushSetupUpdateErrorListener(PushSettingActivity activity, String body) {
        this.activity = activity;
        this.body = body;
	}

	/**
	 * Error handler for the push update request; progress is hidden for every error, including a
	 * null one.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
        new StringBuilder("updatePushSetup ").append(body).append(" response error:")
                .append(error == null? "" : StringUtils.nullToEmpty(error.getMessage()));
        PushSettingActivity.hideProgress(activity);
	}
}
