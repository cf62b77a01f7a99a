package com.norlezo.worldjscore.android;

import android.view.View;

/**
 * Click listener that refreshes the profile
 */
final class RefreshClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    RefreshClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click reloads through refreshProfileHeader, whichever view was clicked.
        activity.refreshProfileHeader();
    }
}
