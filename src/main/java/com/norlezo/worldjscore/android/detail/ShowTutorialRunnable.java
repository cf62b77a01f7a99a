/*
 * Shows the odds tutorial overlay once it runs, then stores the overlay view on the detail
 * activity.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;

/**
 * Shows the odds coach mark once the first company row is laid out, and hands its view to the
 * detail screen so back can close it.
 */
final class ShowTutorialRunnable implements Runnable {
    final OddsFragment fragment;

    ShowTutorialRunnable(OddsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View coachMark = fragment.showTutorial();
        // If showTutorial returns null or the host is not a DetailActivity, coachMarkView is left
        // as it was.
        if (coachMark != null && fragment.getActivity() instanceof DetailActivity) {
            ((DetailActivity) fragment.getActivity()).coachMarkView = coachMark;
        }
    }
}
