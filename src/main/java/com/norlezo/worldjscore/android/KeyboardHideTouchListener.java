/*
 * Touch handler for the chat area of PredictionCardActivity. It always returns true, so the
 * touched view gets no further handling of the event.
 */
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
		// Collapses the panel while owner.panelExpanded is set, otherwise hides the soft keyboard.
		// The lock is held on slidingPanel.
		if (owner.slidingPanel != null) {
			// If slidingPanel is null, only the keyboard branch below can run.
			synchronized (owner.slidingPanel) {
				if (owner.panelExpanded) {
					owner.slidingPanel.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED);
				}
			}
		}
		// panelExpanded is read again outside the lock, so whether the keyboard is hidden depends
		// on the flag's value at this moment, not on the collapse just requested.
		if (!owner.panelExpanded) {
			InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(owner.chatInput.getWindowToken(), 0);
		}
		return true;
	}
}
