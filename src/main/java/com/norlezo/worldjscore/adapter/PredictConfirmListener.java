/*
 * Dialog button callback that forwards a confirmed prediction to the adapter's submitPrediction.
 * Every argument is captured when the listener is built, so the submission uses the holder,
 * answer, pick and both flags from that moment. The dialog and the clicked button index are
 * ignored, so any button wired to this listener submits.
 */
package com.norlezo.worldjscore.adapter;

import android.content.DialogInterface;

import com.norlezo.worldjscore.android.detail.Prediction;

final class PredictConfirmListener
  implements DialogInterface.OnClickListener
{
  final DetailPickListAdapter adapter;
  final boolean canChange;
  final boolean isWaiting;
  final PredictionViewHolder holder;
  final ButtonPosition answer;
  final Prediction pick;

  PredictConfirmListener(DetailPickListAdapter paramDetailPickListAdapter, boolean paramBoolean1, boolean paramBoolean2, PredictionViewHolder paramPredictionViewHolder, ButtonPosition paramButtonPosition, Prediction paramPrediction)
  {
    this.adapter = paramDetailPickListAdapter;
    this.canChange = paramBoolean1;
    this.isWaiting = paramBoolean2;
    this.holder = paramPredictionViewHolder;
    this.answer = paramButtonPosition;
    this.pick = paramPrediction;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.adapter.submitPrediction(this.canChange, this.isWaiting, this.holder, this.answer, this.pick);
  }
}
