/*
 * Switches the fragment to the wait tab on click, with isStarting false so the switch is sent to
 * analytics.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.norlezo.worldjscore.android.PickState;

final class WaitTabClickListener implements View.OnClickListener {
	final PickListFragment fragment;
	WaitTabClickListener(PickListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.updateStatus(PickState.WAIT, false);
	}
}
