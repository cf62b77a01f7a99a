/*
 * Forwards the popup switch state to PushSettingActivity.updateSetupAction under the key
 * pushPopupYn with the label Popup, together with the user object captured at construction.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import org.json.JSONObject;

final class PushPopupListener
  implements CompoundButton.OnCheckedChangeListener
{
  PushPopupListener(PushSettingActivity activity, JSONObject user)
  {
    this.activity = activity;
	this.user = user;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
	 PushSettingActivity.updateSetupAction(this.activity, "pushPopupYn", "Popup", isChecked, this.user);
  }
  
  final JSONObject user;
  final PushSettingActivity activity;
}
