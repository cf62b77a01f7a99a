package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewTreeObserver;

import com.norlezo.worldjscore.util.Action;
import com.norlezo.worldjscore.util.ScoreUtils;

/**
 * Shows the team favourite coach mark (4) on the away favourite icon once the header is laid
 * out; closing it clears the activity's flag.
 */
final class DetailCoachMarkLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, Action {
    final DetailActivity activity;

    DetailCoachMarkLayoutListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        activity.awayFavIconImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (activity.secondCoachMarkShown || activity.isFinishing()) {
            return;
        }
        DetailActivity.markCoachMarkScheduled(activity);
        activity.secondCoachMarkView = ScoreUtils.showCoachMark(activity, 4, new View[]{activity.awayFavIconImage}, this);
        activity.secondCoachMarkShown = activity.secondCoachMarkView != null;
    }

    @Override
    public final void run() {
        activity.secondCoachMarkShown = false;
    }
}
