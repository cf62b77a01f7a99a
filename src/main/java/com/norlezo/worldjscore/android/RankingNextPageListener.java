package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RankingNextPageListener
  implements View.OnClickListener
{
  RankingNextPageListener(PredictionRankingActivity activity)
  {
    this.activity =activity;
  }

  /**
   * Steps forward one period toward the current one, offset 0.
   */
  public final void onClick(View view) {
    String periodName = "";
    // Offset 0 is the current period; there is nothing newer to show
    if (this.activity.pageOffset == 0) {
    	return;
    }
    this.activity.pageOffset++;
    // This keeps the offset at or below 0. For example, -1 becomes 0, and a stray positive 2 is
    // clamped to 0.
    this.activity.pageOffset = Math.min(0, this.activity.pageOffset);
    this.activity.updatePeriodNavigation(this.activity.periodView, this.activity.leftButton, this.activity.rightButton);
    this.activity.showLoading();
    // currentPeriod must not be null, or the switch throws.
    switch (this.activity.currentPeriod)
    {
    case MASTER_LEAGUE:
    	periodName = "MasterLeague";
    	break;
    case MONTH:
    	periodName = "Monthly";
    	break;
    case WEEK: periodName = "Weekly";
    }

    this.activity.loadRanking();
    AnalyticsTracker.sendEvent(this.activity, "PredictionRanking", "Right-" + periodName, null);
  }
  
  final PredictionRankingActivity activity;
}
