/*
 * Runnable that attaches the header scroll behavior to the odds fragment's scroll view when it
 * runs.
 */
package com.norlezo.worldjscore.android.detail;

final class OddsRefreshRunnable implements Runnable {
    final OddsFragment fragment;

    OddsRefreshRunnable(OddsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.attachViewHeaderScroll(fragment.scrollView);
    }
}
