/*
 * Sets the BoxScoreFragment's isHomeSelected flag to true and then calls switchTab, so the flag is
 * already set when the switch runs.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    ToggleClickListener(BoxScoreFragment fragment) {
        this.fragment = fragment;
    }

    final BoxScoreFragment fragment;

    @Override
    public final void onClick(View v) {
        this.fragment.isHomeSelected = true;
        BoxScoreFragment.switchTab(this.fragment);
    }
}
