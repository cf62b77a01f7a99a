/*
 * Handles a tap on the setup screen's terms of use entry. It logs a Setting/TermsOfUse analytics
 * event, then opens the page through the same ScoreUtils call that the privacy policy listener
 * uses.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class SetupTermsOfUseClickListener implements View.OnClickListener {
	final SetupActivity activity;

	SetupTermsOfUseClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AnalyticsTracker.sendEvent(this.activity, "Setting", "TermsOfUse", null);
		// Passes false where SetupPrivacyPolicyClickListener passes true; the flag alone picks which
		// page opens.
		ScoreUtils.openPolicyPage(this.activity, false);
	}
}
