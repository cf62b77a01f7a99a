/*
 * Sends a change of the livescore news switch to PushSettingActivity.updatePushSetting as
 * MessageType.LivescoreNews under the key "News", along with the new checked state and the
 * settings JSONObject held since construction.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import com.norlezo.worldjscore.display.MessageType;

import org.json.JSONObject;

final class LivescoreNewsToggleListener implements CompoundButton.OnCheckedChangeListener {

	final PushSettingActivity activity;
	
    final JSONObject settings;

    LivescoreNewsToggleListener(PushSettingActivity activity, JSONObject setting) {
        this.activity = activity;
        this.settings = setting;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PushSettingActivity.updatePushSetting(activity, MessageType.LivescoreNews, "News", isChecked, settings);
	}
}
