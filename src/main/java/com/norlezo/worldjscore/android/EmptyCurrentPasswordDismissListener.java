/*
 * Dismiss callback for the empty-current alert. It reaches the password form through the
 * ChangePasswordClickListener it was built with.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

/**
 * After the empty-current alert closes, focus returns to the current field and the keyboard is
 * reopened on the UI thread.
 */
final class EmptyCurrentPasswordDismissListener implements DialogInterface.OnDismissListener{
    @Override
    public final void onDismiss(DialogInterface dialog) {
        clickListener.currentField.requestFocus();
        // The focus request comes first so that EmptyCurrentPasswordKeyboardRunnable opens the
        // keyboard for the current field.
        clickListener.activity.runOnUiThread(new EmptyCurrentPasswordKeyboardRunnable(EmptyCurrentPasswordDismissListener.this));
    }
    EmptyCurrentPasswordDismissListener(ChangePasswordClickListener clickListener){
        this.clickListener = clickListener;
    }
    final ChangePasswordClickListener clickListener;
}
