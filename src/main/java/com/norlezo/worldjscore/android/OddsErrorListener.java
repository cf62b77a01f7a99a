/*
 * Handles a failed odds trend request for OddsGraphActivity. The progress bar is always hidden,
 * and an OK dialog with the app name and an internal-error message appears only while the activity
 * is still open.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

/**
 * A failed odds trend request hides the progress bar and tells the user.
 */
final class OddsErrorListener implements Response.ErrorListener {
	final OddsGraphActivity activity;

	OddsErrorListener(OddsGraphActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		OddsGraphActivity.hideProgress(activity);
		// Skipped while the activity is finishing, because its window is being taken down.
		if (!activity.isFinishing()) {
			ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name),
					activity.getString(R.string.popup_internal_error), true, null);
		}
	}
}
