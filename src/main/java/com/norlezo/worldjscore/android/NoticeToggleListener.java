/*
 * Reports a flip of the notice switch by calling PushSettingActivity.updatePushSetting with
 * MessageType.Notice, key "Notice", the checked state and the settings JSONObject it was built
 * with.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import com.norlezo.worldjscore.display.MessageType;

import org.json.JSONObject;

final class NoticeToggleListener implements CompoundButton.OnCheckedChangeListener {

	final PushSettingActivity activity;
	
    final JSONObject settings;

    NoticeToggleListener(PushSettingActivity activity, JSONObject setting) {
        this.activity = activity;
        this.settings = setting;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PushSettingActivity.updatePushSetting(activity, MessageType.Notice, "Notice", isChecked, settings);
	}
}
