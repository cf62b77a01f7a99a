/*
 * Focuses SignUpClickListener's password field when the password-length dialog is dismissed, then
 * gives the activity's runOnUiThread a runnable that toggles the soft keyboard.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class WrongPasswordDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.passwordField.requestFocus();
        this.parent.activity.runOnUiThread(new WrongPasswordFocusRunnable(this));
    }
    
    WrongPasswordDismissListener(final SignUpClickListener parent) {
        this.parent = parent;
    }
    
    final SignUpClickListener parent;
}
