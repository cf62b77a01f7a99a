/*
 * Reloads the team page's web view when the reload control is tapped, and skips the call if the
 * web view is null.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

 final class TeamReloadClickListener implements View.OnClickListener {

    final TeamActivity activity;

    TeamReloadClickListener(TeamActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    	if( activity.webView != null ) {
    		activity.webView.reload();
    	}
    }
}
