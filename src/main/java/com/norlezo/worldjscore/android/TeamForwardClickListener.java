/*
 * Moves the team page's web view forward one entry when tapped; it does nothing if the view is
 * null or there is nothing ahead.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

 final class TeamForwardClickListener implements View.OnClickListener {

    final TeamActivity activity;

    TeamForwardClickListener(TeamActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	if( activity.webView != null && activity.webView.canGoForward() ) {
    		activity.webView.goForward();
    	}
    }
}
