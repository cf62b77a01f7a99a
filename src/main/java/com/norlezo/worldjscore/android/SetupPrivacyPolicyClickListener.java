/*
 * Handles a tap on the setup screen's privacy policy entry. It logs a Setting/PrivacyPolicy
 * analytics event, then asks ScoreUtils to open the policy page for the setup activity it was
 * built with.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class SetupPrivacyPolicyClickListener implements View.OnClickListener {
	final SetupActivity activity;

	SetupPrivacyPolicyClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AnalyticsTracker.sendEvent(this.activity, "Setting", "PrivacyPolicy", null);
		// Passes true where SetupTermsOfUseClickListener passes false; the flag alone picks which page
		// opens.
		ScoreUtils.openPolicyPage(this.activity, true);
	}
}
