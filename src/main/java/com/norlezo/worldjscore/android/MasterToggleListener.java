package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import com.norlezo.worldjscore.display.MessageType;

import org.json.JSONObject;

final class MasterToggleListener implements CompoundButton.OnCheckedChangeListener {

	final PushSettingActivity activity;
	
    final JSONObject settings;

    MasterToggleListener(PushSettingActivity activity, JSONObject setting) {
        this.activity = activity;
        this.settings = setting;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PushSettingActivity.updatePushSetting(activity, MessageType.Master, "Master", isChecked, settings);
        // Only the master toggle calls buildSettingList after its update; the other toggle listeners
        // just update their own key.
        PushSettingActivity.buildSettingList(activity, settings);
	}
}
