/*
 * Runs when the popup list's slide-down animation ends, and takes the popup container and dim
 * overlay off the window root.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

final class OverlayAnimationListener extends AnimatorListenerAdapter {
	final PickListFragment fragment;

	OverlayAnimationListener(PickListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// Uses the same root view that showPopup added them to, so removeView finds both there.
		ViewGroup view = (ViewGroup)fragment.getActivity().getWindow().getDecorView().getRootView();

		view.removeView(fragment.container);
		view.removeView(fragment.overlay);
		// Nulling both fields lets later null checks see that no popup is open.
		fragment.container = null;
		fragment.overlay = null;
	}
}
