/*
 * Passes a pick choice from a selection dialog back to the adapter, along with the holder and
 * prediction captured when the row was bound.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.view.OnPickSelectedListener;

final class PurchaseDialogCallback implements OnPickSelectedListener {
	final PredictionViewHolder holder;
	final Prediction prediction;
	final DetailPickListAdapter owner;

   PurchaseDialogCallback(DetailPickListAdapter source, PredictionViewHolder holder, Prediction prediction) {
      this.owner = source;
      this.holder = holder;
      this.prediction = prediction;
   }

   @Override
   public final void onPickSelected(boolean home, ButtonPosition pos) {
      // Delegates to the adapter's static confirmPrediction, passing the owner explicitly.
      DetailPickListAdapter.confirmPrediction(this.owner, home, this.holder, pos, this.prediction);
   }
}
