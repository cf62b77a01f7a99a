/*
 * Deferred task that, when run, reattaches the AnalysisFragment's header scroll handling to its
 * current scroll view.
 */
package com.norlezo.worldjscore.android.detail;

final class DelayedReloadRunnable implements Runnable {
    final AnalysisFragment fragment;

    DelayedReloadRunnable(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.attachViewHeaderScroll(this.fragment.scrollView);
    }
}
