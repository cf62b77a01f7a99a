/*
 * Negative-button handler for the logout confirmation that LoginButtonListener builds; its click
 * handler has an empty body and does nothing.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final LoginButtonListener parent;

    CancelClickListener(LoginButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
