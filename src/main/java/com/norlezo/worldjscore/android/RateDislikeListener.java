/*
 * Handles the "no" answer to the like question: logs RateJScoreLikeNo and sets the Rpb flag in
 * RateDialogPrefs, the same flag the rate-now and skip buttons set.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RateDislikeListener implements DialogInterface.OnClickListener {

	final ScoreActivity activity;
	
	RateDislikeListener(ScoreActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.sendEvent(activity, "System", "RateJScoreLikeNo", null);
	    // Dislike 선택
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setRpbFlag(activity);

	}
}
