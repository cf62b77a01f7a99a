/*
 * Shows the view held by the LoadingListener it was made with; because it changes a view's
 * visibility, it must run on the UI thread.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class UserSearchShowViewRunnable implements Runnable {
    final LoadingListener parent;

    UserSearchShowViewRunnable(LoadingListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Null is checked again because the listener's view may be absent.
        if (this.parent.view != null) {
            this.parent.view.setVisibility(View.VISIBLE);
        }
    }
}
