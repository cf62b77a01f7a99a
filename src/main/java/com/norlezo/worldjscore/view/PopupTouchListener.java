/*
 * Gives the touched view focus on each press and release if it lacks it, so it can take key input
 * without a separate tap.
 */
package com.norlezo.worldjscore.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
	final WebPopup popup;
	PopupTouchListener(WebPopup popup) {
		this.popup = popup;
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
