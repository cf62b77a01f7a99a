package com.norlezo.worldjscore.android;

import android.view.View;

import com.lorentzos.flingswipe.l;

/**
 * All six overrides are empty, so this discards every callback from l.
 */
final class NoOpSwipeCallback implements l {
	final PredictionCardActivity owner;

	NoOpSwipeCallback(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(View view) {
	}

	@Override
	public void a(Object dataObject) {
	}

	@Override
	public void b(Object dataObject) {
	}

	@Override
	public void c(Object dataObject) {
	}

	@Override
	public void d(Object dataObject) {
	}
}
