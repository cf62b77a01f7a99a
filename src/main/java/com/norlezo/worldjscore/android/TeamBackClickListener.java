/*
 * Steps the team page's web view back one entry when tapped; it does nothing if the view is null
 * or has no history.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

 final class TeamBackClickListener implements View.OnClickListener {

    final TeamActivity activity;

    TeamBackClickListener(TeamActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	if( activity.webView != null && activity.webView.canGoBack() ) {
    		activity.webView.goBack();
    	}
    }
}
