/*
 * Switches the ranking screen to the weekly period through selectPeriod, then logs the weekly tab
 * tap.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RankingWeekTabListener
  implements View.OnClickListener
{
  RankingWeekTabListener(PredictionRankingActivity activity)
  {
   this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.selectPeriod(RankingPeriod.WEEK);
    AnalyticsTracker.sendEvent(this.activity, "PredictionRanking", "Tab-Weekly", null);
  }
  
  final PredictionRankingActivity activity;
}
