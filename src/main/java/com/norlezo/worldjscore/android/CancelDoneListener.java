/*
 * Cancel-button listener for the Done confirmation dialog; its click handler runs no code of its
 * own.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class CancelDoneListener implements DialogInterface.OnClickListener {
    final DoneButtonListener parent;

    CancelDoneListener(DoneButtonListener doneButtonListener) {
        this.parent = doneButtonListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
