/*
 * For a logged-in user, sends the chat input as a "send:message" socket event. A blank input shows
 * the chat hint in a dialog instead. Otherwise the text is packed with the user's stored id, name
 * and preference values plus the latest seen chatSeq, then emitted, and the input is cleared. The
 * analytics event is logged on both paths.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class SendMessageClickListener implements View.OnClickListener {
	final PredictionCardActivity owner;

	SendMessageClickListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (ScoreUtils.checkLoginOrPromptSimple(owner, ScreenType.CHAT)) {
			String message = owner.chatInput.getText().toString();
			if (StringUtils.isBlank(message)) {
				String chatHint = owner.getString(R.string.chat_hint);
				ScoreUtils.showOkDialog(owner, owner.getString(R.string.app_name), chatHint, true, new ChatHintDialogListener(this));
			} else {
				// Example: a 250-character message is cut to its first 200 characters before it is
				// sent and passed to xorEncodeBase64.
				if (200 < message.length()) message = message.substring(0, 200);
				try {
					JSONObject data = new JSONObject();
					data.put("channel", "global");
					data.put("id", RateDialogPrefs.getInstance().getUserId());
					data.put("lang", RateDialogPrefs.getInstance().getStringPref(owner, "chr"));
					data.put("message", message);
					data.put("seq", owner.chatSeq);
					data.put("name", RateDialogPrefs.getInstance().getStringPref(owner, "userName"));
					data.put("url", RateDialogPrefs.getInstance().getStringPref(owner, "utl"));
					data.put("k", ScoreUtils.xorEncodeBase64(message));
					owner.socket.emit("send:message", data);
				} catch (JSONException ex) {
				}
				// The input is cleared even if building the JSON threw and nothing was emitted.
				owner.chatInput.setText("");
				owner.chatInput.setSelectAllOnFocus(true);
				owner.chatRecyclerView.getLayoutManager().scrollToPosition(Math.max(0, owner.chatAdapter.getItemCount()));
			}
			AnalyticsTracker.sendEvent(owner, "PredictionCard", "Chat-SendMessage", null);
		}
	}
}
