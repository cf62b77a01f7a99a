package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewTreeObserver;

import com.norlezo.worldjscore.util.ScoreUtils;

final class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private int layoutCount = 0;
    final DetailActivity activity;

    DetailLayoutListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onGlobalLayout() {
        // act only on the second layout pass
        if (1 == this.layoutCount) {
            DetailActivity.access$10100(activity);
            activity.coachMarkShowing = true;
            // layoutCount keeps rising past 1, so the coach mark shows at most once per listener.
            activity.coachMark = ScoreUtils.showCoachMark(activity, 4, new View[]{activity.coachMarkTarget}, new DetailLayoutDoneCallback(this));
        }
        this.layoutCount++;
    }
}
