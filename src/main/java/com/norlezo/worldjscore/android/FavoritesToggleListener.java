/*
 * Forwards a change of the Favorites switch to PushSettingActivity.updatePushSetting with
 * MessageType.Favorites, the key "Favorites", the new checked state and the same settings
 * JSONObject given at construction.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import com.norlezo.worldjscore.display.MessageType;

import org.json.JSONObject;

final class FavoritesToggleListener implements CompoundButton.OnCheckedChangeListener {

	final PushSettingActivity activity;

    final JSONObject settings;

    FavoritesToggleListener(PushSettingActivity activity, JSONObject setting) {

        this.activity = activity;

        this.settings = setting;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PushSettingActivity.updatePushSetting(activity, MessageType.Favorites, "Favorites", isChecked, settings);
	}
}
