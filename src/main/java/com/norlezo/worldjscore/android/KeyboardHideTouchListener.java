package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideTouchListener implements View.OnTouchListener {
	final PredictionCardActivity owner;

	KeyboardHideTouchListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Collapses the panel while owner.keyboardShown is set, otherwise hides the soft keyboard.
		// The lock is held on slidingPanel.
		if (owner.slidingPanel != null) {
			synchronized (owner.slidingPanel) {
				if (owner.keyboardShown) {
					owner.slidingPanel.a(com.sothree.slidinguppanel.e.COLLAPSED);
				}
			}
		}
		if (!owner.keyboardShown) {
			InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(owner.messageInput.getWindowToken(), 0);
		}
		// Returning true consumes every touch on this view.
		return true;
	}
}
