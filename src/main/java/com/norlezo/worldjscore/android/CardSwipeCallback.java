package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lorentzos.flingswipe.l;
import com.norlezo.worldjscore.adapter.ButtonPosition;
import com.norlezo.worldjscore.adapter.PredictionItem;

final class CardSwipeCallback implements l {
	final PredictionCardActivity owner;

	CardSwipeCallback(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void a() {
		owner.cardAdapter.removeTopCard();
		owner.cardAdapter.notifyDataSetChanged();
	}

	@Override
	public void a(View view) {
		if (view != null) {
			if (owner.enlargeOnSwipe) {
				// enlargeOnSwipe wins when both flags are set.
				view.setScaleX(1.7f);
				view.setScaleY(1.7f);
			} else if (owner.shrinkOnSwipe) {
				view.setScaleX(0.9f);
				view.setScaleY(0.9f);
			}
			if (!owner.introShown) {
				ScorePrefs instance = ScorePrefs.getInstance();
				// Coach mark 6 is attached only until its flag is set; FavoriteLayoutListener
				// shows that same id.
				if (!instance.isCmFlagSet(owner, 6)) {
					ViewTreeObserver vto = view.getViewTreeObserver();
					vto.addOnGlobalLayoutListener(new FavoriteLayoutListener(this, view));
				}
			}
		}
		PredictionCardActivity.refreshCardState(owner);
	}

	@Override
	public void a(Object dataObject) {
		// Each result handler clears loaded and sets swipePosition before applySwipeResult: a sets
		// CENTER, b SKIP, c LEFT, d RIGHT.
		owner.loaded = false;
		PredictionItem p = (PredictionItem) dataObject;
		p.swipePosition = ButtonPosition.CENTER;
		PredictionCardActivity.applySwipeResult(owner, p);
	}

	@Override
	public void b(Object dataObject) {
		owner.loaded = false;
		PredictionItem p = (PredictionItem) dataObject;
		p.swipePosition = ButtonPosition.SKIP;
		PredictionCardActivity.applySwipeResult(owner, p);
	}

	@Override
	public void c(Object dataObject) {
		owner.loaded = false;
		PredictionItem p = (PredictionItem) dataObject;
		p.swipePosition = ButtonPosition.LEFT;
		PredictionCardActivity.applySwipeResult(owner, p);
	}

	@Override
	public void d(Object dataObject) {
		owner.loaded = false;
		PredictionItem p = (PredictionItem) dataObject;
		p.swipePosition = ButtonPosition.RIGHT;
		PredictionCardActivity.applySwipeResult(owner, p);
	}
}
