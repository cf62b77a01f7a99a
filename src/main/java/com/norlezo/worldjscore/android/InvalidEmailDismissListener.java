/*
 * Focuses SignUpClickListener's email field when the bad-format email dialog is dismissed, then
 * gives the activity's runOnUiThread a runnable that toggles the soft keyboard.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class InvalidEmailDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.emailField.requestFocus();
        this.parent.activity.runOnUiThread(new InvalidEmailFocusRunnable(this));
    }
    
    InvalidEmailDismissListener(final SignUpClickListener parent) {
        this.parent = parent;
    }
    
    final SignUpClickListener parent;
}
