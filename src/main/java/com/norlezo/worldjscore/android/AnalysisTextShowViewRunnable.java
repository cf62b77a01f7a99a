/*
 * Runnable that reveals the view held by an AnalysisTextVisibilityCallback. It reads owner.view
 * when it runs, not when it is built, so it shows whichever view the owner holds at that time.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

/**
 * When run, sets the owner's view to VISIBLE. A null view is skipped.
 */
final class AnalysisTextShowViewRunnable implements Runnable {
    final AnalysisTextVisibilityCallback owner;

    AnalysisTextShowViewRunnable(AnalysisTextVisibilityCallback analysisTextVisibilityCallback) {
        this.owner = analysisTextVisibilityCallback;
    }

    @Override
    public final void run() {
        if (this.owner.view != null) {
            this.owner.view.setVisibility(View.VISIBLE);
        }
    }
}
