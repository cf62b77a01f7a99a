package com.norlezo.worldjscore.android;

import android.view.View;

 final class StatLayoutToggleClickListener implements View.OnClickListener {

    final TopScorersActivity activity;

    StatLayoutToggleClickListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    /**
     * battingMode is flipped before the rebuild, so setupStatPages already sees the new mode.
     */
    public final void onClick(View view) {
    	TopScorersActivity localA = this.activity;
    	localA.battingMode = !localA.battingMode;
    	// select toggle layout of stats 
    	this.activity.setupStatPages(activity.battingMode ? 2 : 0);
    }
}
