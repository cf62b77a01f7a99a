/*
 * Handles the rate dialog's skip button by logging RateJScoreSkip and setting the same
 * RateDialogPrefs flag as the rate-now button, without opening any link.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RateSkipClickListener
  implements DialogInterface.OnClickListener
{
  final ScoreActivity activity;

  RateSkipClickListener(ScoreActivity paramScoreActivity)
  {
    this.activity = paramScoreActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    AnalyticsTracker.sendEvent(this.activity, "System", "RateJScoreSkip", null);
    RateDialogPrefs.getInstance().setRpbFlag(this.activity);
  }
}
