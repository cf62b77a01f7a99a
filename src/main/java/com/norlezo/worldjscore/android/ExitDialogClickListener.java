/*
 * Closes the app from an exit dialog: it logs the exit, dismisses the dialog if one is given, and
 * then finishes the activity.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    private final ScoreActivity activity;
    ExitDialogClickListener(ScoreActivity activity) {
        this.activity = activity;
    }
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AnalyticsTracker.sendEvent(activity, "System", "ExitByDialog", "");
        if (dialog != null) {
            try {
                // A failed dismiss is reported to analytics and swallowed, so finish() below still
                // runs.
                dialog.dismiss();
            } catch (Exception e) {
                AnalyticsTracker.sendError(activity, "DialogDismissCloseApp", e);
            }
        }
        activity.finish();
	}
}
