/*
 * On the first global layout, it stores the floating menu's Y in menuBaseY and replaces the
 * pager's page listeners with a FavoriteHeaderPageListener.
 */
package com.norlezo.worldjscore.android;

import android.view.ViewTreeObserver;

final class FavoriteTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final FavoriteTeamLeagueActivity activity;
    
    private boolean layoutDone;
    
    FavoriteTabLayoutListener(FavoriteTeamLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Layout callbacks repeat on every pass, so the flag limits this work to the first one.
        if (!this.layoutDone) {
            this.layoutDone = true;
            
            activity.menuBaseY = activity.floatingMenu.getY();
            activity.viewPager.clearOnPageChangeListeners();
            activity.viewPager.addOnPageChangeListener(new FavoriteHeaderPageListener(this));
        }
    }
}
