/*
 * Redraws every row once a confirmed pick change succeeds, reaching the adapter through the dialog
 * listener that created this callback.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.util.ResultCallback;

final class ChangeCompletedCallback implements ResultCallback {
    final ChangeDialogClickListener dialogListener;

    ChangeCompletedCallback(ChangeDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onResult(Object result) {
        this.dialogListener.adapter.notifyDataSetChanged();
    }
}
