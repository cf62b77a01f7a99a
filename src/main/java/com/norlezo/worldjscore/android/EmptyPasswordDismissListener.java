/*
 * Focuses SignUpClickListener's password field when the empty-password dialog is dismissed, then
 * gives the activity's runOnUiThread a runnable that toggles the soft keyboard.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class EmptyPasswordDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.passwordField.requestFocus();
        this.parent.activity.runOnUiThread(new EmptyPasswordFocusRunnable(this));
    }
    
    EmptyPasswordDismissListener(final SignUpClickListener parent) {
        this.parent = parent;
    }
    
    final SignUpClickListener parent;
}
