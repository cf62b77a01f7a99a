/*
 * Shows the outcome of a report request in an OK dialog and hides the progress shown by
 * ReportConfirmClickListener. A "success" result shows the completed message from resources; any
 * other result shows the server's errorMessage.
 */
package com.norlezo.worldjscore.android;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

final class ReportSuccessListener implements Response.Listener {
	final ReportConfirmClickListener owner;

	ReportSuccessListener(ReportConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject result = (JSONObject)response;
		String msg;
		if ("success".equals(JsonUtils.getSafeString(result, "result")))
			msg = owner.owner.owner.getString(R.string.report_message_completed);
		else
			msg = JsonUtils.getSafeString(result, "errorMessage");
		ScoreUtils.showOkDialog(owner.owner.owner, owner.owner.owner.getString(R.string.app_name), msg, true, null);
		owner.owner.owner.hideProgress();
	}
}
