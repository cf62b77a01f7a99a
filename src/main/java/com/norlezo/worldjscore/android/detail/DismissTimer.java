/*
 * Counts down two seconds once, then fades out the owner's controls view through
 * BaseScoreFragment.animateVisibility and clears the owner's timerStarted flag.
 */
package com.norlezo.worldjscore.android.detail;

import android.os.CountDownTimer;

final class DismissTimer extends CountDownTimer {
	final TouchInterceptListener owner;
	DismissTimer(TouchInterceptListener owner) {
		// The interval equals the total time, so the timer runs once and all the work happens in
		// onFinish.
		super(2000, 2000);
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		BaseScoreFragment.animateVisibility(owner.fragment, owner.controlsView, false, owner.fragment.refreshHolder);
		owner.timerStarted = false;
	}

	@Override
	public final void onTick(long millisUntilFinished) { }
}
