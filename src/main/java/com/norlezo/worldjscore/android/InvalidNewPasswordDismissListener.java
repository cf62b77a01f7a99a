/*
 * Dismiss callback for the invalid-new alert. It reads newField and activity from the
 * ChangePasswordClickListener given to it.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

/**
 * After the invalid-new alert closes, focus moves to the new-password field and the keyboard is
 * reopened on the UI thread.
 */
final class InvalidNewPasswordDismissListener implements DialogInterface.OnDismissListener{
    @Override
    public final void onDismiss(DialogInterface dialog) {
        clickListener.newField.requestFocus();
        // The new-password field is focused before the runnable is posted, so the keyboard opens
        // for that field.
        clickListener.activity.runOnUiThread(new InvalidNewPasswordKeyboardRunnable(InvalidNewPasswordDismissListener.this));
    }
    InvalidNewPasswordDismissListener(ChangePasswordClickListener clickListener){
        this.clickListener = clickListener;
    }
    final ChangePasswordClickListener clickListener;
}
