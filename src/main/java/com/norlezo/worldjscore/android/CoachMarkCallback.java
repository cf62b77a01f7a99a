/*
 * Runs as the action passed to ScoreUtils.showCoachMark by CoachMarkLayoutListener. When run, it
 * sets the coach-mark-showing state back to false, but only if the adapter's activity is a
 * FavoriteTeamLeagueActivity.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.Action;

final class CoachMarkCallback implements Action {
    final CoachMarkLayoutListener listener;

    CoachMarkCallback(CoachMarkLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.adapter.activity instanceof FavoriteTeamLeagueActivity) {
            ((FavoriteTeamLeagueActivity) this.listener.adapter.activity).setCoachMarkShowing(false);
        }
    }
}
