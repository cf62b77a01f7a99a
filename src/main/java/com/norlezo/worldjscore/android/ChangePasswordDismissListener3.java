package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

/**
 * After the incorrect-current alert closes, focus returns to the current field and the keyboard is
 * reopened on the UI thread.
 */
final class ChangePasswordDismissListener3 implements DialogInterface.OnDismissListener{
    @Override
    public final void onDismiss(DialogInterface dialog) {
        clickListener.currentField.requestFocus();
        clickListener.activity.runOnUiThread(new ChangePasswordKeyboardRunnable3(ChangePasswordDismissListener3.this));
    }
    ChangePasswordDismissListener3(ChangePasswordClickListener clickListener){
        this.clickListener = clickListener;
    }
    final ChangePasswordClickListener clickListener;
}
