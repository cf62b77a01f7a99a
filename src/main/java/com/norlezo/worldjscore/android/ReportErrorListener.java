/*
 * On a failed report request, shows the error through ScoreUtils.showErrorResponse with the "Chat"
 * and "Report" labels, then hides the progress indicator.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class ReportErrorListener implements Response.ErrorListener {
	final ReportConfirmClickListener owner;

	ReportErrorListener(ReportConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ScoreUtils.showErrorResponse(owner.owner.owner, error, "Chat", "Report");
		owner.owner.owner.hideProgress();
	}
}
