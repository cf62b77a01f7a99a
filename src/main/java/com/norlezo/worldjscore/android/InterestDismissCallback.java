/*
 * Dismiss callback for the coach mark shown by InterestLayoutListener; it clears the activity's
 * tipPending flag.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.Action;

final class InterestDismissCallback implements Action {
    final InterestLayoutListener parent;

    InterestDismissCallback(InterestLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.tipPending = false;
    }
}
