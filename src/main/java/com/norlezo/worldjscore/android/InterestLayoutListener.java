/*
 * Shows a one-time coach mark over the count view once SetupInterestActivity first lays out. This
 * happens only when the guide is disabled and the interest type is Item; dismissing the tip clears
 * tipPending through InterestDismissCallback.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewTreeObserver;

import com.norlezo.worldjscore.util.ScoreUtils;

final class InterestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SetupInterestActivity activity;
    final boolean guideEnabled;
    private boolean laidOut;

    InterestLayoutListener(SetupInterestActivity activity, boolean guideEnabled) {
        this.activity = activity;
        this.guideEnabled = guideEnabled;
    }

    @Override
    public final void onGlobalLayout() {
        // Runs only on the first layout pass
        if (!this.laidOut) {
            // The flag is set before the coach mark is added, so layout passes that the coach mark
            // itself triggers skip this block.
            this.laidOut = true;
            if (!this.guideEnabled && InterestType.Item == this.activity.getInterestType()) {
                SetupInterestActivity.markInterstitialShown(this.activity);
                this.activity.tipPending = true;
                // Step 1 of the coach mark, anchored on countView; the returned view is kept on
                // the activity as tipView.
                this.activity.tipView = ScoreUtils.showCoachMark(this.activity, 1, new View[] { this.activity.countView },
                        new InterestDismissCallback(this));
            }
        }
    }
}
