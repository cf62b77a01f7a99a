/*
 * On each check change of the pick-request switch, calls PushSettingActivity.updatePushSetting
 * with MessageType.PickRequest, key "PickRequest", the new state and the settings JSONObject
 * stored when the listener was built.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import com.norlezo.worldjscore.display.MessageType;

import org.json.JSONObject;

final class PickRequestToggleListener implements CompoundButton.OnCheckedChangeListener {

	final PushSettingActivity activity;
	
	
    final JSONObject settings;

    PickRequestToggleListener(PushSettingActivity activity, JSONObject setting) {

        this.activity = activity;

        this.settings = setting;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        PushSettingActivity.updatePushSetting(activity, MessageType.PickRequest, "PickRequest", isChecked, settings);

	}
}
