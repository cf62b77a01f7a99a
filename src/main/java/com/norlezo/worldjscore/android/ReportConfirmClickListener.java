/*
 * Runs when the user confirms the report dialog. It shows progress, sends the reported user id,
 * message seq, text and time to "/report.json" through RequestManager.getSigned, and logs a
 * Chat-Report event. The reply goes to ReportSuccessListener or ReportErrorListener, and each of
 * them hides the progress shown here.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ReportConfirmClickListener implements DialogInterface.OnClickListener {
	final PredictionCardChatTapListener owner;
	final String reporteeId;
	final int chattingId;
	final String chatting;
	final long time;

	ReportConfirmClickListener(PredictionCardChatTapListener owner, String reporteeId, int chattingId, String chatting, long time) {
		this.owner = owner;
		this.reporteeId = reporteeId;
		this.chattingId = chattingId;
		this.chatting = chatting;
		this.time = time;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.showProgress();
		Map<String, Object> params = new HashMap<>();
		params.put("reporteeId", reporteeId);
		params.put("chattingId", chattingId);
		params.put("chatting", chatting);
		params.put("time", time);
		RequestManager.getInstance(owner.owner).getSigned("/report.json", params,
			new ReportSuccessListener(this),
			new ReportErrorListener(this));
		AnalyticsTracker.sendEvent(owner.owner, "PredictionCard", "Chat-Report", null);
	}
}
