/*
 * Opens the user's own profile from the ranking screen and logs the tap. It passes on whether this
 * screen was reached from a card.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RankingOpenProfileListener
  implements View.OnClickListener
{
  RankingOpenProfileListener(PredictionRankingActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, NewProfileActivity.class);
    // Copies the fromCard flag from this screen's intent, defaulting to false when the flag is
    // absent.
    intent.putExtra("fromCard", this.activity.getIntent().getBooleanExtra("fromCard", false));
    this.activity.startActivity(intent);
    AnalyticsTracker.sendEvent(this.activity, "PredictionRanking", "OpenMyProfileInRanking", null);
  }
  
  final PredictionRankingActivity activity;
}
