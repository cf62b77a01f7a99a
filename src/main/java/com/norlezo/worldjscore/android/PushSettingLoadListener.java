/*
 * Handles the push settings load reply. It pulls out the user object and builds the switch list
 * from it, and only then hides the progress indicator.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class PushSettingLoadListener
  implements Response.Listener
{
  PushSettingLoadListener(PushSettingActivity activity)
  {
	  this.activity =activity;
  }

  public final void onResponse(Object response)
  {
    JSONObject user = JsonUtils.getJSONObject((JSONObject)response, "user");
    PushSettingActivity.buildSettingList(this.activity, user);
    PushSettingActivity.hideProgress(this.activity);
  }
  
  final PushSettingActivity activity;
}
