/*
 * When the SearchView closes, the SetupInterestActivity list adapter is reset.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.SearchView;

final class SearchCloseListener implements SearchView.OnCloseListener {
    final SetupInterestActivity activity;

    SearchCloseListener(SetupInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClose() {
        this.activity.resetAdapter();
        // Returning false lets SearchView also do its default close handling.
        return false;
    }
}
