/*
 * Ends a push setting update by hiding the progress indicator; the response content is not read.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class PushSettingRefreshListener
  implements Response.Listener
{
  PushSettingRefreshListener(PushSettingActivity activity)
  {
    this.activity =activity;
  }

  public final void onResponse(Object response)
  {
	PushSettingActivity.hideProgress(this.activity);
  }
  
  final PushSettingActivity activity;
}
