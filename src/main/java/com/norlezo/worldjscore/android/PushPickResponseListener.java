/*
 * Sends the pick-response push toggle to PushSettingActivity.updatePushSetting. The call includes
 * the message type, a label and the user object captured at construction.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import com.norlezo.worldjscore.display.MessageType;

import org.json.JSONObject;

final class PushPickResponseListener
  implements CompoundButton.OnCheckedChangeListener
{
  PushPickResponseListener(PushSettingActivity activity, JSONObject user)
  {
	this.activity = activity;
    this.user = user;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    PushSettingActivity.updatePushSetting(this.activity, MessageType.PickResponse, "PickResponse", isChecked, this.user);
  }
  
  final JSONObject user;
  final PushSettingActivity activity;
}
