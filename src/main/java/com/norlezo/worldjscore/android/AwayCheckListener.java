/*
 * Checkbox handler for the away line. It passes the new checked state, the activity's graph and
 * the fixed OddsSide.Away to OddsGraphActivity.onOutcomeChecked, together with the result and
 * company bound at construction.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

/**
 * Adds or removes the away line of the odds graph when its checkbox changes.
 */
final class AwayCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OddsGraphActivity activity;
	final OddsResult result;
	final CompanyOdds company;

	AwayCheckListener(OddsGraphActivity activity, OddsResult result, CompanyOdds company) {
		this.activity = activity;
		this.result = result;
		this.company = company;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		// activity.graph is read on each change, so the graph the activity holds at that moment is
		// the one updated.
		OddsGraphActivity.onOutcomeChecked(activity, checked, activity.graph, OddsSide.Away, result, company);
	}
}
