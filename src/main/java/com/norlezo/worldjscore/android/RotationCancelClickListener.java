/*
 * Cancel-button handler of the screen-rotation dialog: it only logs a ScreenRotationCancel
 * analytics event and, unlike the skip and settings handlers, does not set the cr flag.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RotationCancelClickListener implements DialogInterface.OnClickListener {
    final JScoreActivity activity;

    RotationCancelClickListener(JScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.sendEvent(this.activity, "System", "ScreenRotationCancel", null);
    }
}
