/*
 * Runs when the second coach mark finishes and clears the activity's secondCoachMarkShown flag set
 * by DetailLayoutListener.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.Action;

final class DetailLayoutDoneCallback implements Action {
    final DetailLayoutListener parent;

    DetailLayoutDoneCallback(DetailLayoutListener detailLayoutListener) {
        parent = detailLayoutListener;
    }

    @Override
    public final void run() {
        parent.activity.secondCoachMarkShown = false;
    }
}
