/*
 * Maps a click on the left, center or right tab to index 0, 1 or 2 and updates the tab colors. Any
 * other view falls back to 0.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TopScorersActivity activity;

    TabClickListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.updateTabColors(v.equals(this.activity.leftTab) ? 0 : v.equals(this.activity.centerTab) ? 1 : v.equals(this.activity.rightTab) ? 2 : 0);
    }
}
