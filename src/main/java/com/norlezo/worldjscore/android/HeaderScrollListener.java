/*
 * Scroll listener that slides the activity's floating menu down by offset after enough downward
 * scrolling, and back to menuBaseY after enough upward scrolling. Each direction keeps its own
 * running distance, which only the matching animator listener resets when its animation ends. The
 * animating flag blocks a second animation while one is running.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;

final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    final FavoriteTeamLeagueActivity activity;
    final float threshold;
    final float offset;
    /**
     * Sum of positive dy values since the last slide-down finished.
     */
    int downDistance;
    /**
     * Sum of negative dy values, so it goes below zero; the threshold check compares its absolute
     * value.
     */
    int upDistance;
    boolean animating;

    HeaderScrollListener(FavoriteTeamLeagueActivity activity, float threshold, float offset) {
        this.activity = activity;
        this.downDistance = 0;
        this.upDistance = 0;
        this.animating = false;
        this.threshold = threshold;
        this.offset = offset;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean isScrollingDown = dy > 0;
        if (this.activity.floatingMenu != null) {
            if (isScrollingDown) {
                this.downDistance += dy;
            } else {
                this.upDistance += dy;
            }

            int accumulatedDistance;
            if (isScrollingDown) {
                accumulatedDistance = this.downDistance;
            } else {
                accumulatedDistance = this.upDistance;
            }

            // Move the menu out of the way or back once the scroll distance passes the threshold
            if (this.threshold <= Math.abs(accumulatedDistance)) {
                if (isScrollingDown) {
                    // The menu slides out only from its resting position. If it is already offset,
                    // nothing happens and downDistance keeps growing.
                    if (this.activity.floatingMenu.getY() == this.activity.menuBaseY && !this.animating) {
                        this.animating = true;
                        this.activity.floatingMenu.animate().y(this.activity.menuBaseY + this.offset).setDuration(300).setListener(new ShowHeaderAnimatorListener(this)).start();
                    }
                } else if (this.activity.floatingMenu.getY() != this.activity.menuBaseY && !this.animating) {
                    this.animating = true;
                    this.activity.floatingMenu.animate().y(this.activity.menuBaseY).setDuration(300).setListener(new HideHeaderAnimatorListener(this)).start();
                }
            }
        }
    }
}
