/*
 * Switches the ranking screen to the monthly period through selectPeriod, then logs the monthly
 * tab tap.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RankingMonthTabListener
  implements View.OnClickListener
{
  RankingMonthTabListener(PredictionRankingActivity activity)
  {
    this.activity =activity;
  }

  public final void onClick(View view)
  {
   this.activity.selectPeriod(RankingPeriod.MONTH);
   AnalyticsTracker.sendEvent(this.activity, "PredictionRanking", "Tab-Monthly", null);
  }
  
  final PredictionRankingActivity activity;
}
