/*
 * Handles the rate dialog's rate-now button: it logs the event, sets the flag through
 * RateDialogPrefs.setRpbFlag, then opens the Play link from LinkUtils with a VIEW intent.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RateNowClickListener
  implements DialogInterface.OnClickListener
{
  final ScoreActivity activity;

  RateNowClickListener(ScoreActivity paramScoreActivity)
  {
    this.activity = paramScoreActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    AnalyticsTracker.sendEvent(this.activity, "System", "RateJScoreRateNow", null);
    // The flag is set before startActivity, so it stays recorded even if the intent fails to
    // start.
    RateDialogPrefs.getInstance().setRpbFlag(this.activity);
    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(LinkUtils.getPlayUrl(this.activity))));
  }
}
