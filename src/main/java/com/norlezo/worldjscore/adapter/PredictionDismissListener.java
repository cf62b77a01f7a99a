/*
 * Dismiss listener attached to the failure dialog shown by PredictSuccessListener; onDismiss
 * performs no action, and the owner reference is only stored.
 */
package com.norlezo.worldjscore.adapter;

import android.content.DialogInterface;

final class PredictionDismissListener implements DialogInterface.OnDismissListener {
    final PredictSuccessListener owner;

    PredictionDismissListener(PredictSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

    }
}
