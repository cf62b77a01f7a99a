/*
 * Volley error handler for a score setup request, holding the request body it was created with. On
 * any error it hides PushSettingActivity's progress view and, unlike the setup-info handler,
 * leaves the screen open.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class ScoreSetupErrorListener implements Response.ErrorListener {

	final PushSettingActivity activity;
	final String body;
	
	ScoreSetupErrorListener(PushSettingActivity activity, String body) {
        this.activity = activity;
        this.body = body;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
        // A null error is allowed and adds an empty message.
        new StringBuilder("setupAction.score ").append(body).append(" response error:")
                .append(error == null? "" : StringUtils.nullToEmpty(error.getMessage()));
        PushSettingActivity.hideProgress(activity);
	}
}
