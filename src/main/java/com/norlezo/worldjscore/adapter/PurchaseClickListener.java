/*
 * Handles a tap on a purchase control. It opens the ScoreUtils pick request dialog with the
 * prediction's details, the controller's league, the row's user id and the adapter's list mode.
 * The reply goes to a PurchaseResultCallback.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.detail.PickRankRow;
import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.util.ScoreUtils;

final class PurchaseClickListener implements View.OnClickListener {
   final Prediction prediction;
   final PickRankRow user;
	   final DetailPickListAdapter owner;

   PurchaseClickListener(DetailPickListAdapter source, Prediction prediction, PickRankRow user) {
      this.owner = source;
      this.prediction = prediction;
      this.user = user;
   }

   @Override
   public final void onClick(View view) {
      // The dialog receives oddsType as the enum itself, not its name, unlike the analysis-or-pick
      // dialog.
      ScoreUtils.showPickRequestDialog(this.owner.activity, this.owner.activity.getProgressView(), this.prediction.item, this.prediction.number, this.owner.controller.getLeague(), this.prediction.oddsType, this.prediction.subType, this.prediction.company, this.user.userId, this.prediction.criteria, this.owner.listMode, new PurchaseResultCallback(this));
   }
}
