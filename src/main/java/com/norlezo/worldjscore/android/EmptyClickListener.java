/*
 * Provides a View click listener that ignores every click, so a view can carry a listener without
 * any action following from it.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

/**
 * Click listener that does nothing
 */
final class EmptyClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    EmptyClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
