/*
 * Makes a tap anywhere on an on/off row flip its switch, and keeps the owning component's checked
 * flag in step with the switch.
 */
package com.norlezo.worldjscore.custom.component;

import android.view.View;
import android.widget.CompoundButton;

final class OnOffClickListener implements View.OnClickListener {
	final OnOffComponent owner;
	final CompoundButton button;

	OnOffClickListener(OnOffComponent owner, CompoundButton button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {
		boolean isCurrentlyChecked = button.isChecked();
		// Stored so that a later createView rebinds the row with the toggled state.
		owner.checked = !isCurrentlyChecked;
		button.setChecked(!isCurrentlyChecked);
	}
}
