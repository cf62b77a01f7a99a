/*
 * Handles a tap on a prediction. When a purchase is needed, it opens the dialog with a
 * PickPurchaseCallback, which opens the analysis screen after a matching reply. Otherwise it opens
 * AnalysisTextActivity directly, plays the slide transition and sends an analytics event. The
 * flags and objects are captured when the listener is built, so they reflect the row at bind time.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.AnalysisTextActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.PickListMode;
import com.norlezo.worldjscore.android.detail.PickRankRow;
import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.AppConstants;
import com.norlezo.worldjscore.util.ScoreUtils;

final class PickClickListener implements View.OnClickListener {
	final boolean needsPurchase;
	  final Prediction prediction;
	  final boolean isMine;
	  final boolean isStarted;
	  final PickRankRow user;
	  final DetailPickListAdapter owner;
	   PickClickListener(DetailPickListAdapter source, boolean needsPurchase, Prediction prediction, boolean isMine, boolean isStarted, PickRankRow user) {
	      this.owner = source;
	      this.needsPurchase = needsPurchase;
	      this.prediction = prediction;
	      this.isMine = isMine;
	      this.isStarted = isStarted;
	      this.user = user;
	   }

	   @Override
	   public final void onClick(View view) {
	      // needsPurchase only picks the path; the dialog itself carries on in
	      // PickPurchaseCallback.
	      if(this.needsPurchase) {
	         ScoreUtils.showAnalysisOrPickDialog(this.owner.activity, true, this.prediction.item, this.owner.controller.getLeague(), this.prediction.number, this.prediction.oddsType.name(), this.prediction.predictionId, this.owner.activity.getProgressView(), new PickPurchaseCallback(this), "Detail", "Pick", PickListMode.LEAGUE == this.owner.listMode?AppConstants.LEAGUE_TAB:AppConstants.RECOMMENDED_TAB);
	      } else {
	         Intent intent = new Intent(this.owner.activity, AnalysisTextActivity.class);
	         // PickPurchaseCallback builds the same extras, so both paths must be changed
	         // together.
	         intent.putExtra("my", this.isMine);
	         intent.putExtra("started", this.isStarted);
	         intent.putExtra("predictionId", this.prediction.predictionId);
	         intent.putExtra("item", this.prediction.item);
	         intent.putExtra("number", this.prediction.number);
	         intent.putExtra("userId", this.user.userId);
	         // The activity is started through the controller, and the transition is then set on
	         // the host activity. overridePendingTransition takes effect only when it is called
	         // right after the start.
	         this.owner.controller.startActivity(intent);
	         this.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
	         // The action joins "Pick", "EnterAnalysis" and "My" or "Other", depending on whether
	         // the prediction is the viewer's own.
	         String action = AnalyticsTracker.joinParts(new String[]{"Pick", "EnterAnalysis", this.isMine?"My":"Other"});
	         String label = AnalyticsTracker.joinParts(new String[]{this.prediction.item, this.owner.controller.getLeague(), this.prediction.number, this.prediction.oddsType.name()});
	         AnalyticsTracker.sendEvent(this.owner.activity, "Detail", action, label);
	      }

	   }
}
