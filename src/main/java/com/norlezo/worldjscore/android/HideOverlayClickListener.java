/*
 * Handles a click by creating a new DetailFabMainButtonListener for the same activity and calling
 * its two-flag onClick with both flags false.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class HideOverlayClickListener implements View.OnClickListener {
    HideOverlayClickListener(final DetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        new DetailFabMainButtonListener(this.activity).onClick(false, false);
    }
    
    final DetailActivity activity;
}
