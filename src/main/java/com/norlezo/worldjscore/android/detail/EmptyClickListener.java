/*
 * Click listener whose onClick does nothing, so any view it is set on becomes clickable without
 * any action.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final PickListFragment fragment;

	EmptyClickListener(PickListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) { }
}
