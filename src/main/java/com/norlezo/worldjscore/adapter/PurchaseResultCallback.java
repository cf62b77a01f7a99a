/*
 * Writes the purchase reply's purchased flag into the prediction captured by the click listener,
 * then redraws the adapter.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;

import org.json.JSONObject;

final class PurchaseResultCallback implements ResultCallback {
	   final PurchaseClickListener parent;

	   PurchaseResultCallback(PurchaseClickListener source) {
	      this.parent = source;
	   }

   @Override
   public final void onResult(Object result) {
      if(result instanceof JSONObject) {
         JSONObject json = (JSONObject)result;
         // The flag is written straight into the captured prediction, with no predictionId check.
         this.parent.prediction.purchased = JsonUtils.getBoolean(json, "purchased");
         this.parent.owner.notifyDataSetChanged();
      }

   }
}
