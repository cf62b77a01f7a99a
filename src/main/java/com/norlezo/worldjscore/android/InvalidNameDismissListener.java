/*
 * When the invalid-name dialog closes, focus returns to the new-name field and a keyboard toggle
 * is posted to the UI thread so the user can correct the name.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class InvalidNameDismissListener implements DialogInterface.OnDismissListener {
    final UserNameSubmitListener parent;

    InvalidNameDismissListener(UserNameSubmitListener userNameSubmitListener) {
        parent = userNameSubmitListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        parent.nameEditText.requestFocus();
        parent.activity.runOnUiThread(new InvalidNameKeyboardRunnable(this));
    }
}
