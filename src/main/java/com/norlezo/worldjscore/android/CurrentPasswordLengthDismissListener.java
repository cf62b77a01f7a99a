/*
 * Dismiss handler for the current-password length alert. It reads currentField and activity from
 * the ChangePasswordClickListener it was built with, and hands the keyboard step to
 * CurrentPasswordLengthKeyboardRunnable.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

/**
 * After the wrong-length alert for the current password closes, focus returns to the current field
 * and the keyboard is reopened.
 */
final class CurrentPasswordLengthDismissListener implements DialogInterface.OnDismissListener{
    @Override
    public final void onDismiss(DialogInterface dialog) {
        clickListener.currentField.requestFocus();
        // Focus is requested first so that the forced keyboard attaches to the current field.
        // runOnUiThread runs the runnable at once when the caller is already on the UI thread.
        clickListener.activity.runOnUiThread(new CurrentPasswordLengthKeyboardRunnable(CurrentPasswordLengthDismissListener.this));
    }
    CurrentPasswordLengthDismissListener(ChangePasswordClickListener clickListener){
        this.clickListener = clickListener;
    }
    final ChangePasswordClickListener clickListener;

}
