/*
 * Copies the lock dialog's JSON reply into the prediction that was tapped, then redraws the owning
 * adapter.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;

import org.json.JSONObject;

final class LockResultCallback implements ResultCallback {
	final LockClickListener parent;

   LockResultCallback(LockClickListener source) {
      this.parent = source;
   }

   @Override
   public final void onResult(Object result) {
      // Results that are not a JSONObject are ignored.
      if(result instanceof JSONObject) {
         JSONObject json = (JSONObject)result;
         // A reply for a different predictionId leaves the prediction unchanged and triggers no
         // redraw.
         if(this.parent.prediction.predictionId == JsonUtils.getInt(json, "predictionId")) {
            this.parent.prediction.purchased = JsonUtils.getBoolean(json, "purchased");
            this.parent.prediction.answer = JsonUtils.getSafeString(json, "answer");
            this.parent.prediction.result = JsonUtils.getSafeString(json, "result");
            this.parent.prediction.point = JsonUtils.getInt(json, "point");
            this.parent.owner.notifyDataSetChanged();
         }
      }

   }
}
