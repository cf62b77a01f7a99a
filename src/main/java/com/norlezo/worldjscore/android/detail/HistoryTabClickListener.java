/*
 * Switches the fragment to the completed tab on click, with isStarting false so the switch is sent
 * to analytics.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.norlezo.worldjscore.android.PickState;

final class HistoryTabClickListener implements View.OnClickListener {
	final PickListFragment fragment;
	HistoryTabClickListener(PickListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.updateStatus(PickState.COMPLETE, false);
	}
}
