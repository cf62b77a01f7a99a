/*
 * On every global layout, infers whether the soft keyboard is open from how much shorter the
 * observed view is than its root view. When the keyboard appears, the chat's sliding panel is
 * expanded. When it disappears, chatInput loses focus. keyboardShown remembers the last state.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewTreeObserver;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import com.norlezo.worldjscore.util.ScoreUtils;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PredictionCardActivity owner;
	final View rootView;
	private int keyboardThreshold;
	private boolean keyboardShown;

	KeyboardLayoutListener(PredictionCardActivity owner, View rootView) {
		this.owner = owner;
		this.rootView = rootView;
		// Example: when landscape is enabled, a root height of 1080 and a view height of 600 give
		// a gap of 480, which is above 450, so the keyboard counts as shown.
		this.keyboardThreshold = ScoreUtils.isLandscapeEnabled(owner) ? 450 : 300;
		this.keyboardShown = false;
	}

	@Override
	public void onGlobalLayout() {
		int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
		if (heightDiff > keyboardThreshold) {
			// Callbacks fire only on transitions. The hidden callback also requires
			// owner.panelExpanded to be false.
			if (!keyboardShown) {
				owner.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			}
			keyboardShown = true;
		} else if (keyboardShown) {
			keyboardShown = false;
			if (!owner.panelExpanded) {
				owner.chatInput.clearFocus();
			}
		}
	}
}
