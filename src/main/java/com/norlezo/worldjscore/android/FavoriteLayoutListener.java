/*
 * Shows coach mark 6 once the card view has been laid out, passing the Proto button, the favourite
 * toggle and four views inside the card. The done flag turns later layout passes into no-ops,
 * because the listener is never removed. Setting coachMarkShown stops CardSwipeCallback from
 * attaching another listener.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewTreeObserver;

import com.norlezo.worldjscore.util.ScoreUtils;

final class FavoriteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CardSwipeCallback parent;
	final View cardView;
	private boolean done;

	FavoriteLayoutListener(CardSwipeCallback parent, View cardView) {
		this.parent = parent;
		this.cardView = cardView;
	}

	@Override
	public void onGlobalLayout() {
		if (!done) {
			View[] coachViews = new View[]{parent.owner.protoButton, parent.owner.findViewById(R.id.favorite_toggle),
				cardView.findViewById(R.id.favorite_button),
				cardView.findViewById(R.id.info_button_img),
				cardView.findViewById(R.id.left_button),
				cardView.findViewById(R.id.right_button)
			};
			parent.owner.coachMarkView = ScoreUtils.showCoachMark(parent.owner, 6, coachViews, null);
			parent.owner.coachMarkShown = true;
			done = true;
		}
	}
}
