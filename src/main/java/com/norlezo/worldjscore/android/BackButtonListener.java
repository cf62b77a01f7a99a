/*
 * Click handler that moves the activity's WebView back one history entry, and does nothing when
 * there is no WebView or no earlier entry.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final JScoreWebviewActivity activity;

    BackButtonListener(final JScoreWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
