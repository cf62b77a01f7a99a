/*
 * An RxJava Action1 that handles a JSON update carrying a predictionId and a userId. It finds the
 * first row in the adapter's items with that userId and clears the changed flag on that user's
 * first ANALYSIS prediction. It refreshes the adapter only when such a prediction is found.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.detail.PickRankRow;
import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.Iterator;

import org.json.JSONObject;

import rx.functions.Action1;

final class UserPredictionUpdater implements Action1 {
	final DetailPickListAdapter owner;

	UserPredictionUpdater(DetailPickListAdapter source) {
	   this.owner = source;
	}
	
	@Override
	public final void call(Object object) {
	   if(object instanceof JSONObject) {
	      JSONObject json = (JSONObject)object;
	      int predictionId = JsonUtils.getInt(json, "predictionId");
	      String userId = JsonUtils.getSafeString(json, "userId");
	      // An id of 0 ends the call with no change.
	      if(predictionId != 0) {
	         Iterator userIterator = this.owner.items.iterator();

	         while(userIterator.hasNext()) {
	            PickRankRow pickRankItem = (PickRankRow) userIterator.next();
	            // Each row's userId must not be null, since equals is called on it.
	            if(pickRankItem.userId.equals(userId)) {
	               Iterator predictionIterator = pickRankItem.predictions.iterator();

	               while(predictionIterator.hasNext()) {
	                  Prediction prediction = (Prediction) predictionIterator.next();
	                  if(OddsType.ANALYSIS == prediction.oddsType) {
	                     prediction.changed = false;
	                     this.owner.notifyDataSetChanged();
	                     // Only the first ANALYSIS prediction is cleared; any later ones keep
	                     // their flag.
	                     break;
	                  }
	               }

	               // The search stops at the first matching user, even if no ANALYSIS prediction
	               // was found, so later rows with the same id are never checked.
	               return;
	            }
	         }
	      }
	   }

	}
}
