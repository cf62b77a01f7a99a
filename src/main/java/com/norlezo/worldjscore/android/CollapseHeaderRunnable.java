/*
 * Collapses the activity's floating action menu when run; the null check skips the call if the
 * menu has not been created yet.
 */
package com.norlezo.worldjscore.android;

final class CollapseHeaderRunnable implements Runnable {
    final FavoriteTeamLeagueActivity activity;

    CollapseHeaderRunnable(FavoriteTeamLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.floatingMenu != null) {
            this.activity.floatingMenu.collapse();
        }
    }
}
