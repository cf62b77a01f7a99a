/*
 * Click handler that calls dismissPopup on NewProfileActivity; it ignores the tapped view, so any
 * view given this listener closes the popup.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

/**
 * A tap on the dimmed area around the filter popup closes the popup.
 */
final class PopupOverlayClickListener implements View.OnClickListener {
    final NewProfileActivity activity;

    PopupOverlayClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dismissPopup();
    }
}
