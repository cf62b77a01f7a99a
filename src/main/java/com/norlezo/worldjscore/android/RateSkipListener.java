/*
 * Skip button of the rate dialog: logs RateJScoreSkip and sets the Rpb flag, the same flag
 * rate-now sets, but opens no store page.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RateSkipListener implements DialogInterface.OnClickListener {

	final RateLikeListener owner;
	
	RateSkipListener(RateLikeListener owner) {

		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.sendEvent(owner.activity, "System", "RateJScoreSkip", null);
	    // Skip 선택
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setRpbFlag(owner.activity);

	}
}
