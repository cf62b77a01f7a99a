/*
 * Deferred task that, when run, reattaches the BoxScoreFragment's header scroll handling to its
 * scroll view.
 */
package com.norlezo.worldjscore.android.detail;

final class RefreshRunnable implements Runnable {
    final BoxScoreFragment fragment;

    RefreshRunnable(BoxScoreFragment boxScoreFragment) {
        this.fragment = boxScoreFragment;
    }

    @Override
    public final void run() {
        this.fragment.attachViewHeaderScroll(this.fragment.scrollView);
    }
}
