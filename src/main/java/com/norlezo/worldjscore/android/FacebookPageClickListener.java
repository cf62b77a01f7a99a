/*
 * Logs a FacebookPage analytics event on click, then posts an OpenLinkRunnable to a Handler on the
 * clicking thread's looper, so the link opens after the click handler returns.
 */
package com.norlezo.worldjscore.android;

import android.os.Handler;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class FacebookPageClickListener
  implements View.OnClickListener
{
  final ScoreActivity activity;

  FacebookPageClickListener(ScoreActivity paramScoreActivity)
  {
    this.activity = paramScoreActivity;
  }

  public final void onClick(View view)
  {
    AnalyticsTracker.sendEvent(this.activity, "System", "FacebookPage", null);
    new Handler().post(new OpenLinkRunnable(this));
  }
}
