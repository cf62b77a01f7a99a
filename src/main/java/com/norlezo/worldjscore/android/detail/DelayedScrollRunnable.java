/*
 * Starts a ScrollCountdownTimer that polls for the key stat gauges coming into view, unless the
 * fragment is already marked refreshing.
 */
package com.norlezo.worldjscore.android.detail;

import android.os.CountDownTimer;

final class DelayedScrollRunnable implements Runnable {
    /**
     * Kept so the timer can cancel itself from onTick.
     */
    CountDownTimer timer;
    final MatchDetailFragment fragment;

    DelayedScrollRunnable(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.fragment.keyStatViews) {
            if (this.fragment.refreshing) {
                return;
            }
        }
        this.timer = new ScrollCountdownTimer(this);
        this.timer.start();
    }
}
