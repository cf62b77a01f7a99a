/*
 * Run by ProgressViewCallback after a snap ends; it makes the activity's initial guide area
 * visible again.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class ShowProgressRunnable implements Runnable {
    final ProgressViewCallback parent;

    ShowProgressRunnable(ProgressViewCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.initialGuideArea.setVisibility(View.VISIBLE);
    }
}
