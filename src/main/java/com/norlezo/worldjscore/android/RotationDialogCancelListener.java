/*
 * Cancel listener for the screen-rotation dialog, called when the dialog is canceled rather than
 * answered by a button; it logs the same ScreenRotationCancel event as the cancel button.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RotationDialogCancelListener implements DialogInterface.OnCancelListener {
    final JScoreActivity activity;

    RotationDialogCancelListener(JScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AnalyticsTracker.sendEvent(this.activity, "System", "ScreenRotationCancel", null);
    }
}
