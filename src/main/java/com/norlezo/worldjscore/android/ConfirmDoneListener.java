/*
 * Positive button of the Done confirmation dialog. It sets the Pis flag, logs a ConfirmDone event
 * under the setup page's tracker category, restarts the app at Intro with the noLoading and
 * showInitGuide extras set, and then dismisses the dialog.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ConfirmDoneListener implements DialogInterface.OnClickListener {
    final DoneButtonListener parent;

    ConfirmDoneListener(DoneButtonListener doneButtonListener) {
        this.parent = doneButtonListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setPisFlag(this.parent.activity);
        String pageName = SetupInterestActivity.getTrackerCategory(this.parent.activity);
        AnalyticsTracker.sendEvent(this.parent.activity, pageName, "ConfirmDone", null);
        Intent intent = new Intent(this.parent.activity, Intro.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK and 32768 is FLAG_ACTIVITY_CLEAR_TASK;
        // together they replace the whole setup back stack with Intro.
        intent.addFlags(268435456);
        intent.addFlags(32768);
        intent.putExtra("noLoading", true);
        intent.putExtra("showInitGuide", true);
        this.parent.activity.startActivity(intent);
        dialog.dismiss();
    }
}
