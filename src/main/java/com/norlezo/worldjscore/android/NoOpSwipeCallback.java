/*
 * Fling listener that, unlike CardSwipeCallback, records no answer, removes no adapter item and
 * never touches isSwiping. While it is attached, no prediction is sent and the deck's data is left
 * alone.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

/**
 * Every method is empty, so this discards every fling callback.
 */
final class NoOpSwipeCallback implements SwipeFlingAdapterView.onFlingListener {
	final PredictionCardActivity owner;

	NoOpSwipeCallback(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void removeFirstObjectInAdapter() {
	}

	public void a(View view) {
	}

	public void a(Object dataObject) {
	}

	public void b(Object dataObject) {
	}

	@Override
	public void onLeftCardExit(Object dataObject) {
	}

	@Override
	public void onRightCardExit(Object dataObject) {
	}

	@Override
	public void onAdapterAboutToEmpty(int itemsInAdapter) {
	}

	@Override
	public void onScroll(float scrollProgressPercent) {
	}
}
