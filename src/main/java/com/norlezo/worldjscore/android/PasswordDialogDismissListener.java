/*
 * After the password dialog closes, it puts focus back on the parent's email field and runs
 * ShowKeyboardRunnable on the UI thread to raise the keyboard.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class PasswordDialogDismissListener implements DialogInterface.OnDismissListener {
    
    final ResetPasswordConfirmListener owner;
    
    PasswordDialogDismissListener(ResetPasswordConfirmListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        
        owner.parent.emailField.requestFocus();
        owner.parent.activity.runOnUiThread(new ShowKeyboardRunnable(this));
    }
}
