/*
 * Cancel-button listener for the skip confirmation dialog; clicking it runs no code, so nothing is
 * recorded or started.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class CancelSkipListener implements DialogInterface.OnClickListener {
    final SelectTeamOrSkipListener parent;

    CancelSkipListener(SelectTeamOrSkipListener selectTeamOrSkipListener) {
        this.parent = selectTeamOrSkipListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
