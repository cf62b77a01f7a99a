package com.norlezo.worldjscore.android;

/**
 * When run, sets the owner's view to VISIBLE (0). A null view is skipped.
 */
final class ShowViewRunnable2 implements Runnable {
    final AnalysisTextVisibilityCallback owner;

    ShowViewRunnable2(AnalysisTextVisibilityCallback analysisTextVisibilityCallback) {
        this.owner = analysisTextVisibilityCallback;
    }

    @Override
    public final void run() {
        if (this.owner.view != null) {
            this.owner.view.setVisibility(0);
        }
    }
}
