/*
 * Switches the box score to the away team when the away tab is tapped.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

/**
 * Selects the away team's box score.
 */
final class AwayTabClickListener implements View.OnClickListener {
    AwayTabClickListener(BoxScoreFragment fragment) {
        this.fragment = fragment;
    }

    final BoxScoreFragment fragment;

    @Override
    public final void onClick(View v) {
        // Set before switchTab is called with the fragment, so the switch runs with the away side
        // already chosen.
        this.fragment.isHomeSelected = false;
        BoxScoreFragment.switchTab(this.fragment);
    }
}
