/*
 * Passes a change of the pick-change switch to PushSettingActivity.updatePushSetting with
 * MessageType.PickChanged and key "PickChange"; the constant and key are spelled differently, so
 * both are given along with the checked state and settings.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import com.norlezo.worldjscore.display.MessageType;

import org.json.JSONObject;

final class PickChangeToggleListener implements CompoundButton.OnCheckedChangeListener {

	final PushSettingActivity activity;
	
    final JSONObject settings;

    PickChangeToggleListener(PushSettingActivity activity, JSONObject setting) {

        this.activity = activity;

        this.settings = setting;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        PushSettingActivity.updatePushSetting(activity, MessageType.PickChanged, "PickChange", isChecked, settings);

	}
}
