/*
 * Dialog button listener with an empty onClick, so pressing that button only closes the dialog.
 */
package com.norlezo.worldjscore.adapter;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final PredictionListAdapter adapter;

    EmptyDialogClickListener(PredictionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){}
}
