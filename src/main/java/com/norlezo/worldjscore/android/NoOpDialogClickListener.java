/*
 * Dialog click listener that does nothing for any button, leaving any dismissal to the dialog
 * itself.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    private final ScoreActivity activity;
    NoOpDialogClickListener(ScoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no action
    }
}
