/*
 * After the wrong-name-length dialog closes, it focuses the sign-up name field at once and posts a
 * WrongNameFocusRunnable holding this listener to the UI thread.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class WrongNameLengthDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.nameField.requestFocus();
        this.parent.activity.runOnUiThread(new WrongNameFocusRunnable(this));
    }
    
    WrongNameLengthDismissListener(final SignUpClickListener parent) {
        this.parent = parent;
    }
    
    final SignUpClickListener parent;
}
