/*
 * Volley error handler for loading push setup info: on any error, including a null one, it hides
 * the progress view and then finishes PushSettingActivity.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class SetupInfoErrorListener implements Response.ErrorListener {

	final PushSettingActivity activity;
	
	SetupInfoErrorListener(PushSettingActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
        new StringBuilder("Fail to get setup info. response error:")
                .append(error == null? "" : StringUtils.nullToEmpty(error.getMessage()));
        PushSettingActivity.hideProgress(activity);
        // Unlike the score setup handler, a failure here closes the screen.
        activity.finish();
	}
}
