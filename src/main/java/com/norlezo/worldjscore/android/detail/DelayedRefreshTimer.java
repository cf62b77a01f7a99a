package com.norlezo.worldjscore.android.detail;

import android.os.CountDownTimer;

/**
 * A single 2 second countdown. It has no ticks, and when it ends it hides the progress bar and
 * restarts polling if the fragment is still resumed.
 */
final class DelayedRefreshTimer extends CountDownTimer {
    final LiveScoreTapListener listener;

    public final void onFinish() {
        listener.fragment.onLoadFinished();
    }

    public final void onTick(long l) {
    }

    DelayedRefreshTimer(LiveScoreTapListener livescoretaplistener) {
        super(2000L, 2000L);
        listener = livescoretaplistener;
    }
}
