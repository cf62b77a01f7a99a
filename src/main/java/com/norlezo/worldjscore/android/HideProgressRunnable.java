/*
 * Runnable posted to the UI thread that hides the league search progress bar, reaching it through
 * the response listener's activity; GONE also frees its layout space.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class HideProgressRunnable implements Runnable {
    final LeagueSearchResponseListener responseListener;

    HideProgressRunnable(final LeagueSearchResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public final void run() {
        responseListener.activity.progressBar.setVisibility(View.GONE);
    }
}
