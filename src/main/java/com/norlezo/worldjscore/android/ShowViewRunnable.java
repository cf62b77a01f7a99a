/*
 * Run by ViewVisibilityCallback after a snap ends; it shows the callback's view again and does
 * nothing if that view is null.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final ViewVisibilityCallback parent;

    ShowViewRunnable(ViewVisibilityCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.view != null) {
            this.parent.view.setVisibility(View.VISIBLE);
        }
    }
}
