/*
 * Runs on the UI thread after a hockey stats reply is parsed. It renders the rows into the parent
 * listener's scroll view for its category, then hides progress.
 */
package com.norlezo.worldjscore.android;

import java.util.List;

 final class StatsRenderRunnable implements Runnable {

	final StatsResponseListener parent;

    final List rows;

    StatsRenderRunnable(StatsResponseListener parent, List rows) {
        this.parent = parent;
        this.rows = rows;
    }

    public final void run() {
    	TopScorersActivity.showHockeyStats(this.parent.activity, this.parent.scrollView, rows,
    	        this.parent.category);
        TopScorersActivity.hideProgress(this.parent.activity);
    }
}
