package com.norlezo.worldjscore.android;

import android.view.View;

 final class StatLayoutToggleClickListener implements View.OnClickListener {

    final TopScorersActivity activity;

    StatLayoutToggleClickListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    /**
     * isBatter is flipped before the rebuild, so updateTabColors already sees the new mode.
     */
    public final void onClick(View view) {
    	TopScorersActivity localA = this.activity;
    	localA.isBatter = !localA.isBatter;
    	// select toggle layout of stats 
    	this.activity.updateTabColors(activity.isBatter ? 2 : 0);
    }
}
