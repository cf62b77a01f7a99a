/*
 * Global layout listener for DetailActivity. On the second layout pass only, it marks the coach
 * mark as scheduled, sets secondCoachMarkShown and shows a coach mark anchored on the away
 * favourite icon.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewTreeObserver;

import com.norlezo.worldjscore.util.ScoreUtils;

final class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Keeps counting after the second pass, so the coach mark is shown once per listener.
     */
    private int layoutCount = 0;
    final DetailActivity activity;

    DetailLayoutListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onGlobalLayout() {
        // act only on the second layout pass
        if (1 == this.layoutCount) {
            DetailActivity.markCoachMarkScheduled(activity);
            activity.secondCoachMarkShown = true;
            activity.secondCoachMarkView = ScoreUtils.showCoachMark(activity, 4, new View[]{activity.awayFavIconImage}, new DetailLayoutDoneCallback(this));
        }
        this.layoutCount++;
    }
}
