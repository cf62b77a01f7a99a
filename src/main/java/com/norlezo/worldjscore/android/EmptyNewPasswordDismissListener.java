/*
 * Dismiss callback for the empty-new alert. It uses newField and activity from the
 * ChangePasswordClickListener passed at construction.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

/**
 * After the empty-new alert closes, focus moves to the new-password field and the keyboard is
 * reopened on the UI thread.
 */
final class EmptyNewPasswordDismissListener implements DialogInterface.OnDismissListener{
    @Override
    public final void onDismiss(DialogInterface dialog) {
        clickListener.newField.requestFocus();
        // newField takes focus before the keyboard runnable is posted, so the keyboard opens for
        // that field.
        clickListener.activity.runOnUiThread(new EmptyNewPasswordKeyboardRunnable(EmptyNewPasswordDismissListener.this));
    }
    EmptyNewPasswordDismissListener(ChangePasswordClickListener clickListener){
        this.clickListener = clickListener;
    }
    final ChangePasswordClickListener clickListener;
}
