package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class WrongNameDismissListener2 implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.nameField.requestFocus();
        this.parent.activity.runOnUiThread(new WrongNameFocusRunnable(this));
    }
    
    WrongNameDismissListener2(final SignUpClickListener parent) {
        this.parent = parent;
    }
    
    final SignUpClickListener parent;
}
