/*
 * Volley error callback for the setup screen's user-info request: it builds a description from the
 * error's message, then hides the progress view and finishes SetupActivity.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class SetupUserInfoErrorListener implements Response.ErrorListener {
	final SetupActivity activity;

	SetupUserInfoErrorListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		StringBuilder message = new StringBuilder("Fail to get setup info. response error:");
		String detail;
		// A null error gives an empty detail instead of a NullPointerException.
		if(error == null) {
			detail = "";
		} else {
			detail = StringUtils.nullToEmpty(error.getMessage());
		}

		message.append(detail);
		// The activity's layout must contain R.id.progress, otherwise setVisibility below throws
		// before finish is reached.
		View progressView = this.activity.findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);
		// Hides the progress view and closes the setup screen instead of showing it without user
		// info.
		this.activity.finish();
	}
}
