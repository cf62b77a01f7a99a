/*
 * Checkbox handler for the draw line. It forwards the checked state, the activity's graph and the
 * fixed OddsSide.Draw to OddsGraphActivity.onOutcomeChecked, with the result and company bound at
 * construction.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

/**
 * Adds or removes the draw line of the odds graph when its checkbox changes.
 */
final class DrawCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OddsGraphActivity activity;
	final OddsResult result;
	final CompanyOdds company;

	DrawCheckListener(OddsGraphActivity activity, OddsResult result, CompanyOdds company) {
		this.activity = activity;
		this.result = result;
		this.company = company;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		// The graph is read from the activity on every change, not stored here.
		OddsGraphActivity.onOutcomeChecked(activity, checked, activity.graph, OddsSide.Draw, result, company);
	}
}
