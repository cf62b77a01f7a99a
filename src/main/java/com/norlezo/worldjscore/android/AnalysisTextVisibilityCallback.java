package com.norlezo.worldjscore.android;

import android.os.Handler;
import android.view.View;

import com.norlezo.worldjscore.view.SnapCallback;

/**
 * Hides the given view during a snap and shows it again through AnalysisTextShowViewRunnable 100 ms after the
 * snap ends. A null view is ignored.
 */
final class AnalysisTextVisibilityCallback implements SnapCallback {
    final AnalysisTextActivity activity;
    final View view;

    AnalysisTextVisibilityCallback(AnalysisTextActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onSnapStart() {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSnapEnd() {
        new Handler().postDelayed(new AnalysisTextShowViewRunnable(this), 100L);
    }
}
