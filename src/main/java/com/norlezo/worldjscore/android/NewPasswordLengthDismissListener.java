/*
 * Runs when the new-password length alert closes. It focuses newField of the shared
 * ChangePasswordClickListener, then queues NewPasswordLengthKeyboardRunnable on the UI thread to
 * open the keyboard.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

/**
 * After the wrong-length alert for the new password closes, focus moves to the new field and the
 * keyboard is reopened.
 */
final class NewPasswordLengthDismissListener implements DialogInterface.OnDismissListener{
    @Override
    public final void onDismiss(DialogInterface dialog) {
        clickListener.newField.requestFocus();
        // Focus is requested before the runnable is queued, so newField already has focus when the
        // keyboard opens.
        clickListener.activity.runOnUiThread(new NewPasswordLengthKeyboardRunnable(NewPasswordLengthDismissListener.this));
    }
    NewPasswordLengthDismissListener(ChangePasswordClickListener clickListener){
        this.clickListener = clickListener;
    }
    final ChangePasswordClickListener clickListener;
}
