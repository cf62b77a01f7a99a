/*
 * Settings-button handler of the screen-rotation dialog: it sets the cr flag through
 * RateDialogPrefs, opens SetupActivity and logs ScreenRotationGotoSettings.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RotationSettingsListener implements DialogInterface.OnClickListener {
    final JScoreActivity activity;

    RotationSettingsListener(JScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setCrFlag(this.activity);
        // When the dialog was raised from SetupActivity itself, no new instance is started, so no
        // second copy of that screen is opened.
        if (!(this.activity instanceof SetupActivity)) {
            Intent intent = new Intent(this.activity, SetupActivity.class);
            this.activity.startActivity(intent);
        }
        AnalyticsTracker.sendEvent(this.activity, "System", "ScreenRotationGotoSettings", null);
    }
}
