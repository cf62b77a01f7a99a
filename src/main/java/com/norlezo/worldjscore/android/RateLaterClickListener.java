/*
 * Handles the rate dialog's later button by logging RateJScoreLater and storing the current time
 * through RateDialogPrefs.setRptTime, so the stored value is the moment of the click.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RateLaterClickListener
  implements DialogInterface.OnClickListener
{
  final ScoreActivity activity;

  RateLaterClickListener(ScoreActivity paramScoreActivity)
  {
    this.activity = paramScoreActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    AnalyticsTracker.sendEvent(this.activity, "System", "RateJScoreLater", null);
    RateDialogPrefs.getInstance().setRptTime(this.activity, System.currentTimeMillis());
  }
}
