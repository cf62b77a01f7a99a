/*
 * Forwards the sound switch state to PushSettingActivity.updateSetupAction under the key soundYn
 * with the label Sound, along with the user object captured at construction.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import org.json.JSONObject;

final class PushSoundListener
  implements CompoundButton.OnCheckedChangeListener
{
  PushSoundListener(PushSettingActivity activity, JSONObject user)
  {
    this.activity = activity;
	this.user = user;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
	PushSettingActivity.updateSetupAction(this.activity, "soundYn", "Sound", isChecked, this.user);
  }
  
  final PushSettingActivity activity;
  final JSONObject user;
}
