/*
 * Rate-now button: logs RateJScoreRateNow, sets the Rpb flag, then opens the store URL from
 * LinkUtils with an ACTION_VIEW intent.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RateNowListener implements DialogInterface.OnClickListener {

	final RateLikeListener owner;
	
	RateNowListener(RateLikeListener owner) {

		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.sendEvent(owner.activity, "System", "RateJScoreRateNow", null);

		// Rate Now 선택
        RateDialogPrefs.getInstance();
        // The flag is written before startActivity, so it stays set even if launching the store
        // fails.
        RateDialogPrefs.setRpbFlag(owner.activity);
 
		Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(LinkUtils.getPlayUrl(owner.activity)));
		owner.activity.startActivity(goMarket);
	}
}
