/*
 * Snap callback for SetupInterestActivity that hides a given view when a snap starts and, through
 * ShowViewRunnable, shows it again 300 ms after the snap ends.
 */
package com.norlezo.worldjscore.android;

import android.os.Handler;
import android.view.View;

import com.norlezo.worldjscore.view.SnapCallback;

final class ViewVisibilityCallback implements SnapCallback {
    final SetupInterestActivity activity;
    final View view;

    ViewVisibilityCallback(SetupInterestActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onSnapStart() {
        // A null view is allowed: it is skipped here, and ShowViewRunnable checks for it again.
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSnapEnd() {
        // The 300 ms delay is counted from the snap end, and each end posts its own runnable on a
        // new Handler.
        new Handler().postDelayed(new ShowViewRunnable(this), 300L);
    }
}
