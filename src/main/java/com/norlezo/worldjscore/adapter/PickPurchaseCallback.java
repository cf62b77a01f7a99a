/*
 * Finishes the paid path of PickClickListener. It copies the purchase reply into the prediction,
 * refreshes the list, then opens AnalysisTextActivity with the same extras, transition and
 * analytics event as the direct path.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;

import com.norlezo.worldjscore.android.AnalysisTextActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;

import org.json.JSONObject;

final class PickPurchaseCallback implements ResultCallback {
	final PickClickListener parent;

   PickPurchaseCallback(PickClickListener source) {
      this.parent = source;
   }

   @Override
   public final void onResult(Object result) {
      // Non-JSON results are ignored, and nothing opens.
      if(result instanceof JSONObject) {
         JSONObject json = (JSONObject)result;
         // Only a reply for the same predictionId updates the prediction and opens the screen.
         if(this.parent.prediction.predictionId == JsonUtils.getInt(json, "predictionId")) {
            this.parent.prediction.purchased = JsonUtils.getBoolean(json, "purchased");
            this.parent.prediction.preview = JsonUtils.getSafeString(json, "preview");
            // changeCount 2 sets changed to true; changeCount 0 sets it to false.
            this.parent.prediction.changed = JsonUtils.getInt(json, "changeCount") > 0;
            // The list is refreshed before leaving, so the row already shows its purchased state
            // when the user returns.
            this.parent.owner.notifyDataSetChanged();
            Intent intent = new Intent(this.parent.owner.activity, AnalysisTextActivity.class);
            intent.putExtra("my", this.parent.isMine);
            intent.putExtra("started", this.parent.isStarted);
            intent.putExtra("predictionId", this.parent.prediction.predictionId);
            intent.putExtra("item", this.parent.prediction.item);
            intent.putExtra("number", this.parent.prediction.number);
            intent.putExtra("userId", this.parent.user.userId);
            this.parent.owner.controller.startActivity(intent);
            this.parent.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
            String action = AnalyticsTracker.joinParts(new String[]{"Pick", "EnterAnalysis", this.parent.isMine?"My":"Other"});
            String label = AnalyticsTracker.joinParts(new String[]{this.parent.prediction.item, this.parent.owner.controller.getLeague(), this.parent.prediction.number, this.parent.prediction.oddsType.name()});
            AnalyticsTracker.sendEvent(this.parent.owner.activity, "Detail", action, label);
         }
      }

   }
}
