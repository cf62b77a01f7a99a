/*
 * Forwards the pick-sales switch state to PushSettingActivity.updatePushSetting as
 * MessageType.PickSell under the key "PickSales"; the type name and key differ, so check both when
 * renaming either. Settings are the JSONObject from construction.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import com.norlezo.worldjscore.display.MessageType;

import org.json.JSONObject;

final class PickSalesToggleListener implements CompoundButton.OnCheckedChangeListener {

	final PushSettingActivity activity;
	
    final JSONObject settings;

    PickSalesToggleListener(PushSettingActivity activity, JSONObject setting) {

        this.activity = activity;

        this.settings = setting;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PushSettingActivity.updatePushSetting(activity, MessageType.PickSell, "PickSales", isChecked, settings);
	}
}
