/*
 * Opens the monthly prediction ranking screen after logging an analytics event. It passes on the
 * two origin flags from the controller's arguments. Item, league and league name are sent only
 * when the controller's current tab is LEAGUE; otherwise they are null.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.PredictionRankingActivity;
import com.norlezo.worldjscore.android.detail.PickListMode;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PredictionRankingClickListener implements View.OnClickListener {
   final DetailPickListAdapter owner;
	   PredictionRankingClickListener(DetailPickListAdapter source) {
	   this.owner = source;
   }

   @Override
   public final void onClick(View view) {
      AnalyticsTracker.sendEvent(owner.activity, "Detail", AnalyticsTracker.joinParts(new String[]{"Pick", "ClickRankingMonthly"}), null);
      Intent intent = new Intent(owner.activity, PredictionRankingActivity.class);
      // getArguments() must be non-null here, or this line throws.
      intent.putExtra("fromPrediction", owner.controller.getArguments().getBoolean("fromPrediction"));
      intent.putExtra("fromCard", owner.controller.getArguments().getBoolean("fromCard"));
      // The same LEAGUE check is repeated for each of the three league-specific extras.
      intent.putExtra("item", PickListMode.LEAGUE == owner.controller.getCurrentTab()?owner.controller.getItemId():null);
      intent.putExtra("league", PickListMode.LEAGUE == owner.controller.getCurrentTab()?owner.controller.getLeague():null);
      intent.putExtra("leagueName", PickListMode.LEAGUE == owner.controller.getCurrentTab()?owner.controller.getLeagueName():null);
      intent.putExtra("monthly", true);
      owner.activity.startActivity(intent);
   }
}
