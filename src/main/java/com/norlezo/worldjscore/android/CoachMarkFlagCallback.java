/*
 * Runs as the action given to ScoreUtils.showCoachMark for the empty-team-list coach mark, and
 * clears the activity's coachMarkShowing field directly when run.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.Action;

final class CoachMarkFlagCallback implements Action {
    final TeamLeagueListSuccessListener listener;

    CoachMarkFlagCallback(TeamLeagueListSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.coachMarkShowing = false;
    }
}
