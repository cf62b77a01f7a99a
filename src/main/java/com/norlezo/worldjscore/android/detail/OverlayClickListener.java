/*
 * Closes an open filter popup when the dim overlay is tapped: it fades the overlay out and slides
 * the list below the screen.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.norlezo.worldjscore.util.ScoreUtils;

final class OverlayClickListener implements View.OnClickListener {
	final PickListFragment fragment;
	OverlayClickListener(PickListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (null != fragment.overlay) {
			fragment.overlay.animate().alpha(0f).setDuration(100).start();
		}
		// The view removal waits for the slide to finish in OverlayAnimationListener. popupList is
		// cleared at once, so a second tap does not start the slide again.
		if (null != fragment.popupList && null != fragment.container) {
			fragment.popupList.animate().y(ScoreUtils.getDisplaySize(fragment.getActivity()).y).setDuration(200).setListener(new OverlayAnimationListener(fragment)).start();
			fragment.popupList = null;
		}
	}
}
