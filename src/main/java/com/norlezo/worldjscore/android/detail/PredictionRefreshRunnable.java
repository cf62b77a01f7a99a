/*
 * Runnable that calls the odds fragment's showTutorial, so that call can be deferred or posted to
 * another thread.
 */
package com.norlezo.worldjscore.android.detail;

final class PredictionRefreshRunnable implements Runnable {
    final OddsFragment fragment;

    PredictionRefreshRunnable(OddsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.showTutorial();
    }
}
