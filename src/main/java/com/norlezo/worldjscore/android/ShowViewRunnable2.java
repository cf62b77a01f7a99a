package com.norlezo.worldjscore.android;

import android.view.View;

/**
 * When run, sets the owner's view to VISIBLE. A null view is skipped.
 */
final class ShowViewRunnable2 implements Runnable {
    final AnalysisTextVisibilityCallback owner;

    ShowViewRunnable2(AnalysisTextVisibilityCallback analysisTextVisibilityCallback) {
        this.owner = analysisTextVisibilityCallback;
    }

    @Override
    public final void run() {
        if (this.owner.view != null) {
            this.owner.view.setVisibility(View.VISIBLE);
        }
    }
}
