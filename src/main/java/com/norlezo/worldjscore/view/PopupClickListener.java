package com.norlezo.worldjscore.view;

import android.view.View;

/**
 * Set on the overlay background; giving a view a click listener also makes it clickable.
 */
final class PopupClickListener implements View.OnClickListener {
	final WebPopup popup;
	PopupClickListener(WebPopup popup) {
		this.popup = popup;
	}
	@Override
	public final void onClick(View v) {
		// Consumes background clicks so they do not reach the views below.
	}
}
