/*
 * Handles a click by calling DetailActivity's showTopArea with true.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class ShowOverlayClickListener implements View.OnClickListener {
    ShowOverlayClickListener(final DetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        this.activity.showTopArea(true);
    }
    
    final DetailActivity activity;
}
