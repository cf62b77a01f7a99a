/*
 * Shows the odds tutorial and stores the view returned by showTutorial as coachMarkView on the
 * owning DetailPageChangeListener's activity.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.android.detail.BaseDetailFragment;
import com.norlezo.worldjscore.android.detail.OddsFragment;

final class ResultCopyTask implements Runnable {
    ResultCopyTask(final DetailPageChangeListener owner, final BaseDetailFragment task) {
        this.owner = owner;
        this.task = task;
    }
    
    @Override
    public final void run() {
        // task must be an OddsFragment; any other BaseDetailFragment makes this cast throw
        // ClassCastException.
        OddsFragment fragment = (OddsFragment) this.task;
        this.owner.activity.coachMarkView = fragment.showTutorial();
    }
    
    final DetailPageChangeListener owner;
    final BaseDetailFragment task;
}
