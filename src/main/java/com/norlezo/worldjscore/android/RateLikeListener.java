/*
 * Handles the "yes" answer to the like question: logs the event, sets the Rpl flag, stores the
 * current time through setRptTime, then opens a three-button rate dialog. The rate, later and skip
 * listeners each take this listener as owner and reach ScoreActivity through its activity field.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class RateLikeListener implements DialogInterface.OnClickListener {

	final ScoreActivity activity;
	
	RateLikeListener(ScoreActivity activity) {

        this.activity = activity;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.sendEvent(activity, "System", "RateJScoreLikeYes", null);

	    // Like 선택
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setRplFlag(activity);
         
        // 이제 Rate 팝업
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setRptTime(activity, System.currentTimeMillis());
        ScoreUtils.showThreeButtonDialog(
                activity,
                activity.getString(R.string.rate_app_message),
                "",
                true,
                R.string.rate_app, new RateNowListener(this),
                R.string.later, new RateLaterListener(this),
                R.string.skip, new RateSkipListener(this));

	}
}
