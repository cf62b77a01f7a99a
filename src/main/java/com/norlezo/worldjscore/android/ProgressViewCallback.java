/*
 * Snap callback for SetupInterestActivity that hides the initial guide area when a snap starts
 * and, through ShowProgressRunnable, shows it again 300 ms after the snap ends.
 */
package com.norlezo.worldjscore.android;

import android.os.Handler;

import android.view.View;
import com.norlezo.worldjscore.view.SnapCallback;

final class ProgressViewCallback implements SnapCallback {
    final SetupInterestActivity activity;

    ProgressViewCallback(SetupInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSnapStart() {
        this.activity.initialGuideArea.setVisibility(View.GONE);
    }

    @Override
    public final void onSnapEnd() {
        Handler handler = new Handler();
        // A new Handler is created for each snap end, so every end schedules its own show.
        handler.postDelayed(new ShowProgressRunnable(this), 300L);
    }
}
