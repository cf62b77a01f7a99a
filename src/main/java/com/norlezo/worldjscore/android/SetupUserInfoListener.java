/*
 * Volley success callback paired with SetupUserInfoErrorListener. It reads the "user" object,
 * stores its fields on SetupActivity and RateDialogPrefs, then posts BuildSetupItemsRunnable to
 * redraw the setup list.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Handles the user-info response for SetupActivity. Time-zone fields go into setupValues and point
 * counts into RateDialogPrefs before the screen is rebuilt.
 */
final class SetupUserInfoListener implements Response.Listener {
	final SetupActivity activity;

	SetupUserInfoListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response) {
		// The response must be a JSONObject; any other type makes this cast throw before anything
		// is stored.
		JSONObject user = com.norlezo.worldjscore.util.JsonUtils.getJSONObject((JSONObject)response, "user");
		String gmt = com.norlezo.worldjscore.util.JsonUtils.getSafeString(user, "gmt");
		String autoGmtYn = com.norlezo.worldjscore.util.JsonUtils.getSafeString(user, "autoGmtYn");
		String timeZoneId = com.norlezo.worldjscore.util.JsonUtils.getSafeString(user, "timeZoneId");
		int totalSellCount = com.norlezo.worldjscore.util.JsonUtils.getInt(user, "totalSellCount");
		int sellCount = com.norlezo.worldjscore.util.JsonUtils.getInt(user, "sellCount");
		int inappPoint = com.norlezo.worldjscore.util.JsonUtils.getInt(user, "inappPoint");

		this.activity.setupValues.put("gmt", gmt);
		this.activity.setupValues.put("autoGmtYn", autoGmtYn);
		this.activity.setupValues.put("timeZoneId", timeZoneId);
		// Each count goes to a differently named setter: totalSellCount to setEncodedLevel,
		// sellCount to setEncodedRank and inappPoint to setEncodedCount.
		RateDialogPrefs.getInstance().setEncodedLevel(totalSellCount);
		RateDialogPrefs.getInstance().setEncodedRank(sellCount);
		RateDialogPrefs.getInstance().setEncodedCount(inappPoint);
		// Posted only after every value above is stored, so buildItems reads this response's
		// values.
		activity.runOnUiThread(new BuildSetupItemsRunnable(this));
	}
}
