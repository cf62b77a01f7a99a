/*
 * Forwards the vibration switch state to PushSettingActivity.updateSetupAction under the key
 * vibrationYn with the label Vibration, along with the user object captured at construction.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import org.json.JSONObject;

final class PushVibrationListener
  implements CompoundButton.OnCheckedChangeListener
{
  PushVibrationListener(PushSettingActivity activity, JSONObject user)
  {
    this.activity = activity;
	this.user = user;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
	  PushSettingActivity.updateSetupAction(this.activity, "vibrationYn", "Vibration", isChecked, this.user);
  }
  
  final PushSettingActivity activity;
  final JSONObject user;
}
