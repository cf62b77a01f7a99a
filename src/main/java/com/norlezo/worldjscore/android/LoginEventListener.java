/*
 * On the socket login event, builds a payload for the "global" channel from the stored user id,
 * the "chr" preference and ScoreUtils.xorEncodeBase64 of that id under "k", then emits it as
 * "login". If building the JSON throws, nothing is emitted.
 */
package com.norlezo.worldjscore.android;

import org.json.JSONException;
import org.json.JSONObject;

import com.norlezo.worldjscore.util.ArgsCallback;
import com.norlezo.worldjscore.util.ScoreUtils;

final class LoginEventListener implements ArgsCallback {
	final PredictionCardActivity owner;

	LoginEventListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onArgs(Object[] args) {
		try {
			JSONObject data = new JSONObject();
			data.put("channel", "global");
			// The id is read once and used both as "id" and as the input to the "k" value.
			String userId = RateDialogPrefs.getInstance().getUserId();
			data.put("id", userId);
			data.put("lang", RateDialogPrefs.getInstance().getStringPref(owner, "chr"));
			data.put("k", ScoreUtils.xorEncodeBase64(userId));
			// Room messages are listened for before joining, so none sent in reply is missed.
			owner.socketClient.listenMessages();
			owner.socket.emit("login", data);
		} catch (JSONException ex) {
			return;
		}
	}
}
