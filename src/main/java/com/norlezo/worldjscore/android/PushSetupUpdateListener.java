/*
 * Success listener for a push setting update that reads nothing from the reply and only hides
 * PushSettingActivity's progress.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class PushSetupUpdateListener implements Response.Listener {

	final PushSettingActivity activity;
	
	PushSetupUpdateListener(PushSettingActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
        // Any response, whatever its content, just ends the progress display.
        PushSettingActivity.hideProgress(activity);
	}
}
