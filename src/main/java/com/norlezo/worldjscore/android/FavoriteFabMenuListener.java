/*
 * Turns expanding the floating action menu into opening interest setup for the current tab, and
 * logs it; collapsing does nothing.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class FavoriteFabMenuListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    
    final FavoriteTeamLeagueActivity activity;
    
    FavoriteFabMenuListener(FavoriteTeamLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuCollapsed() {
        
    }

    @Override
    public final void onMenuExpanded() {
        // Tab 1 is the league tab; any other tab opens team setup.
        boolean isLeague = (1 == activity.currentTab);
        Intent intent = new Intent(activity, SetupInterestActivity.class);
        
        intent.putExtra("interestType", InterestType.Item);
        intent.putExtra("isLeague", isLeague);
        activity.startActivityForResult(intent, 4);
        
        String category = isLeague ? "League" : "Team";
        
        // Example: on tab 0 the parts are Team and FABOpen.
        String action = AnalyticsTracker.joinParts(new String[] {
                category, "FABOpen"
        });

        AnalyticsTracker.sendEvent(activity, "FavoriteTeamLeague", action, null);
    }
}
