/*
 * Moves the ranking screen one period forward, toward the current one. It refreshes the date label
 * and arrows, reloads rankings and logs the direction together with the period name.
 */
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

  public final void onClick(View view) {
    String periodName = "";
    // Offset 0 is the current period; there is nothing newer to show
    if (this.activity.weekOffset == 0) {
    	return;
    }
    this.activity.weekOffset++;
    // Clamps at 0 in case the offset was positive. From -3 the result is -2.
    this.activity.weekOffset = Math.min(0, this.activity.weekOffset);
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

    // RankingResponseListener drops replies whose page differs from weekOffset, so replies still
    // in flight for the old offset are ignored.
    this.activity.loadRankings();
    AnalyticsTracker.sendEvent(this.activity, "PredictionRanking", "Right-" + periodName, null);
  }
  
  final PredictionRankingActivity activity;
}
