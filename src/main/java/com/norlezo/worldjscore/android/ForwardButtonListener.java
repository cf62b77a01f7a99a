/*
 * Click handler that moves the activity's WebView forward one history entry, and does nothing when
 * there is no WebView or no later entry.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class ForwardButtonListener implements View.OnClickListener {
    final JScoreWebviewActivity activity;

    ForwardButtonListener(final JScoreWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.webView != null && activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }
}
