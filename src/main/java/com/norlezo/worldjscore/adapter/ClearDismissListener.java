/*
 * Dismiss listener attached to the failure dialog that CancelSuccessListener shows; onDismiss
 * performs no action, and the owner reference is only stored.
 */
package com.norlezo.worldjscore.adapter;

import android.content.DialogInterface;

final class ClearDismissListener implements DialogInterface.OnDismissListener {
    final CancelSuccessListener owner;

    ClearDismissListener(CancelSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

    }
}
