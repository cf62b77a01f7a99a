/*
 * Later button of the rate dialog: logs RateJScoreLater and stores the current time through
 * setRptTime. Unlike rate-now and skip, it does not set the Rpb flag.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RateLaterListener implements DialogInterface.OnClickListener {

	final RateLikeListener owner;
	
	RateLaterListener(RateLikeListener owner) {

		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.sendEvent(owner.activity, "System", "RateJScoreLater", null);

	    // Rate Later 선택
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setRptTime(owner.activity, System.currentTimeMillis());

	}
}
