/*
 * Click handler that reloads the page in the activity's WebView, and does nothing if the WebView
 * has not been created.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class ReloadButtonListener implements View.OnClickListener {
    final JScoreWebviewActivity activity;

    ReloadButtonListener(final JScoreWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }
}
