/*
 * Positive button of the skip confirmation raised from SelectTeamOrSkipListener. Its flags and
 * extras match the Done confirmation exactly, so both paths land at Intro the same way; only the
 * ConfirmSkip event name differs.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Skip-confirm button: sets the Pis flag through RateDialogPrefs, logs ConfirmSkip, then restarts the
 * app at Intro with the init guide shown.
 */
final class ConfirmSkipListener implements DialogInterface.OnClickListener {
    final SelectTeamOrSkipListener parent;

    ConfirmSkipListener(SelectTeamOrSkipListener selectTeamOrSkipListener) {
        this.parent = selectTeamOrSkipListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setPisFlag(this.parent.activity);
        String pageName = SetupInterestActivity.getTrackerCategory(this.parent.activity);
        AnalyticsTracker.sendEvent(this.parent.activity, pageName, "ConfirmSkip", null);
        Intent intent = new Intent(this.parent.activity, Intro.class);
        // These are FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK, which clear the existing
        // task so Back cannot return to setup.
        intent.addFlags(268435456);
        intent.addFlags(32768);
        intent.putExtra("noLoading", true);
        intent.putExtra("showInitGuide", true);
        this.parent.activity.startActivity(intent);
        // The dialog is dismissed after the launch, so it does not outlive the click.
        dialog.dismiss();
    }
}
