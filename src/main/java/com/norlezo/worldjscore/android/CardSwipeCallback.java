/*
 * Drives the card deck of PredictionCardActivity. Each exit or result handler stores a
 * ButtonPosition as the item's answer and hands the item to sendPrediction. When the fling view
 * asks, the adapter drops its first item. The owner's isSwiping flag is set true by every answer
 * handler and cleared by a(View), so the two bracket one swipe. a(View) also scales the card it
 * receives and, until the coach mark has been shown, can hook a FavoriteLayoutListener onto it.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.norlezo.worldjscore.adapter.ButtonPosition;
import com.norlezo.worldjscore.adapter.PredictionItem;

final class CardSwipeCallback implements SwipeFlingAdapterView.onFlingListener {
	final PredictionCardActivity owner;

	CardSwipeCallback(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void removeFirstObjectInAdapter() {
		// The item is removed before notifyDataSetChanged so the redraw no longer contains the
		// card that just left.
		owner.cardAdapter.removeFirstItem();
		owner.cardAdapter.notifyDataSetChanged();
	}

	public void a(View view) {
		if (view != null) {
			// Tablet scaling takes precedence over scaleCardSmall; with neither set, the view
			// keeps its current scale.
			if (owner.isTablet) {
				view.setScaleX(1.7f);
				view.setScaleY(1.7f);
			} else if (owner.scaleCardSmall) {
				view.setScaleX(0.9f);
				view.setScaleY(0.9f);
			}
			if (!owner.coachMarkShown) {
				RateDialogPrefs instance = RateDialogPrefs.getInstance();
				// Index 6 is the same coach mark index that FavoriteLayoutListener passes to
				// showCoachMark; when the flag is set, no layout listener is attached.
				if (!instance.isCmFlagSet(owner, 6)) {
					ViewTreeObserver vto = view.getViewTreeObserver();
					vto.addOnGlobalLayoutListener(new FavoriteLayoutListener(this, view));
				}
			}
		}
		// This runs even for a null view, so isSwiping is always cleared here.
		owner.isSwiping = false;
	}

	public void a(Object dataObject) {
		// Each result handler sets isSwiping and answer before sendPrediction: a sets
		// CENTER, b SKIP, c LEFT, d RIGHT.
		owner.isSwiping = true;
		PredictionItem p = (PredictionItem) dataObject;
		p.answer = ButtonPosition.CENTER;
		owner.sendPrediction(p);
	}

	public void b(Object dataObject) {
		owner.isSwiping = true;
		PredictionItem p = (PredictionItem) dataObject;
		p.answer = ButtonPosition.SKIP;
		owner.sendPrediction(p);
	}

	@Override
	public void onLeftCardExit(Object dataObject) {
		owner.isSwiping = true;
		PredictionItem p = (PredictionItem) dataObject;
		p.answer = ButtonPosition.LEFT;
		owner.sendPrediction(p);
	}

	@Override
	public void onRightCardExit(Object dataObject) {
		owner.isSwiping = true;
		PredictionItem p = (PredictionItem) dataObject;
		p.answer = ButtonPosition.RIGHT;
		owner.sendPrediction(p);
	}

	@Override
	public void onAdapterAboutToEmpty(int itemsInAdapter) {
	}

	@Override
	public void onScroll(float scrollProgressPercent) {
	}
}
