/*
 * Handles a tap on a locked prediction. It first logs a tracker event whose name depends on the
 * adapter's list mode, then opens the ScoreUtils analysis-or-pick dialog for this prediction. The
 * reply goes to a LockResultCallback.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.detail.PickListMode;
import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.util.AppConstants;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class LockClickListener implements View.OnClickListener {
   final Prediction prediction;
	   final DetailPickListAdapter owner;
	   LockClickListener(DetailPickListAdapter source, Prediction prediction) {
	   this.owner = source;
      this.prediction = prediction;
   }

   @Override
   public final void onClick(View view) {
      if(PickListMode.LEAGUE == this.owner.listMode) {
         FacebookTracker.sendEvent(this.owner.activity, "ClickLock-PickTab");
      } else {
         FacebookTracker.sendEvent(this.owner.activity, "ClickLock-PickTabRecommended");
      }

      // The second argument is false here and true in PickClickListener. The tab constant follows
      // the same rule as the event name: LEAGUE mode gives the league tab, and any other mode
      // gives the recommended tab.
      ScoreUtils.showAnalysisOrPickDialog(this.owner.activity, false, this.prediction.item, this.owner.controller.getLeague(), this.prediction.number, this.prediction.oddsType.name(), this.prediction.predictionId, this.owner.activity.getProgressView(), new LockResultCallback(this), "Detail", "Pick", PickListMode.LEAGUE == this.owner.listMode?AppConstants.LEAGUE_TAB:AppConstants.RECOMMENDED_TAB);
   }
}
