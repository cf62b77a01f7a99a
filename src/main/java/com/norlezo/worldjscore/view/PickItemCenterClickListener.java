/*
 * Turns a click on a pick item's center button into an onPickSelected call with CENTER and the
 * inverse of the selected flag captured at construction. The flag is fixed, so repeated clicks
 * report the same value until the listener is replaced. The call holds the listener's monitor,
 * which serializes it with other code synchronized on that object.
 */
package com.norlezo.worldjscore.view;

import android.view.View;

import com.norlezo.worldjscore.adapter.ButtonPosition;

final class PickItemCenterClickListener implements View.OnClickListener {
	final PickItemView pickItem;
	final OnPickSelectedListener listener;
	final boolean selected;

	PickItemCenterClickListener(PickItemView pickItem, OnPickSelectedListener listener, boolean selected) {
		this.pickItem = pickItem;
		this.listener = listener;
		this.selected = selected;
	}

	@Override
	public final void onClick(View v) {
		synchronized (this.listener){
			this.listener.onPickSelected(!this.selected, ButtonPosition.CENTER);
		}
	}
}
