/*
 * Moves the ranking screen one period back. It refreshes the date label and arrows, reloads
 * rankings and logs the direction together with the period name.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RankingPreviousPageListener
  implements View.OnClickListener
{
  RankingPreviousPageListener(PredictionRankingActivity activity)
  {
    this.activity =activity;
  }

  /**
   * Steps back one period. There is no lower bound on weekOffset here.
   */
  public final void onClick(View view) {
    String periodName = "";
    // Lowers weekOffset by one; for example, 0 becomes -1, the period before the current one.
    this.activity.weekOffset--;
    this.activity.updateDateLabel(this.activity.dateText, this.activity.dateLeftButton, this.activity.dateRightButton);
    this.activity.updateNavButtons();
    switch (this.activity.period)
    {
    case MASTER_LEAGUE:
    	periodName = "MasterLeague";
    	break;
    case MONTH:
    	periodName = "Monthly";
    	break;
    case WEEK: periodName = "Weekly";
    }

    // Replies for the old offset no longer match weekOffset, so RankingResponseListener drops
    // them.
    this.activity.loadRankings();
    AnalyticsTracker.sendEvent(this.activity, "PredictionRanking", "Left-" + periodName, null);
  }
  
  final PredictionRankingActivity activity;
}
