package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

/**
 * After the wrong-length alert for the current password closes, focus returns to the current field
 * and the keyboard is reopened.
 */
final class ChangePasswordDismissListener2 implements DialogInterface.OnDismissListener{
    @Override
    public final void onDismiss(DialogInterface dialog) {
        clickListener.currentField.requestFocus();
        clickListener.activity.runOnUiThread(new ChangePasswordKeyboardRunnable2(ChangePasswordDismissListener2.this));
    }
    ChangePasswordDismissListener2(ChangePasswordClickListener clickListener){
        this.clickListener = clickListener;
    }
    final ChangePasswordClickListener clickListener;

}
