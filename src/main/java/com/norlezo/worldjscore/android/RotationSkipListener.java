/*
 * Skip-button handler of the screen-rotation dialog: it sets the cr flag through RateDialogPrefs,
 * as the settings handler does, and logs ScreenRotationSkip without navigating anywhere.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RotationSkipListener implements DialogInterface.OnClickListener {
    final JScoreActivity activity;

    RotationSkipListener(JScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setCrFlag(this.activity);
        AnalyticsTracker.sendEvent(this.activity, "System", "ScreenRotationSkip", null);
    }
}
