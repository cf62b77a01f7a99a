/*
 * Focuses SignUpClickListener's name field when the retry wrong_name dialog is dismissed, then
 * gives the activity's runOnUiThread a runnable that toggles the soft keyboard.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class WrongNameRetryDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.nameField.requestFocus();
        this.parent.activity.runOnUiThread(new WrongNameRetryFocusRunnable(this));
    }
    
    WrongNameRetryDismissListener(final SignUpClickListener parent) {
        this.parent = parent;
    }
    
    final SignUpClickListener parent;
}
