/*
 * Focuses SignUpClickListener's password field when the incorrect-password dialog is dismissed,
 * then gives the activity's runOnUiThread a runnable that toggles the soft keyboard.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class IncorrectPasswordDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.passwordField.requestFocus();
        this.parent.activity.runOnUiThread(new IncorrectPasswordFocusRunnable(this));
    }
    
    IncorrectPasswordDismissListener(final SignUpClickListener parent) {
        this.parent = parent;
    }
    
    final SignUpClickListener parent;
}
