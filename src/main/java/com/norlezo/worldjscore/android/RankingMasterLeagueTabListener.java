/*
 * Switches the ranking screen to the master league period through selectPeriod, then logs the tab
 * tap.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RankingMasterLeagueTabListener
  implements View.OnClickListener
{
  RankingMasterLeagueTabListener(PredictionRankingActivity activity)
  {
    this.activity =activity;
  }

  public final void onClick(View view)
  {
    this.activity.selectPeriod(RankingPeriod.MASTER_LEAGUE);
    AnalyticsTracker.sendEvent(this.activity, "PredictionRanking", "Tab-MasterLeague", null);
  }
  
  final PredictionRankingActivity activity;
}
