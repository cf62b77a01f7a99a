/*
 * Reacts to the floating actions menu on the detail screen opening or closing. It shows or hides a
 * guard view that closes the menu when tapped, and logs an analytics event carrying the game's
 * identifiers.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class DetailFabMainButtonListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    final DetailActivity activity;

    DetailFabMainButtonListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onMenuExpanded() {
        onClick(true, true);
    }

    @Override
    public final void onMenuCollapsed() {
        onClick(false, true);
    }

    /**
     * z is the new open state and z2 decides whether an analytics event is sent; both menu
     * callbacks pass true for z2.
     */
    final void onClick(boolean z, boolean z2) {
        View findViewById = activity.findViewById(R.id.fab_guard);
        // While the menu is open, the guard view is VISIBLE and a tap on it closes the menu.
        // When closed, it is GONE and has no listener.
        if (z) {
            findViewById.setOnClickListener(new FabGuardClickListener(this));
            findViewById.setVisibility(View.VISIBLE);
        } else {
            findViewById.setOnClickListener(null);
            findViewById.setVisibility(View.GONE);
        }
        if (z2) {
            // Joins sport, game number, league, league name and both teams' codes and names, in
            // that fixed order, as the event label.
            String joinParts = AnalyticsTracker.joinParts(new String[]{activity.sport, activity.gameNumber, activity.league, activity.leagueName, activity.homeTeam, activity.homeTeamName, activity.awayTeam, activity.awayTeamName});
            String str = "Detail";
            if (z) {
                AnalyticsTracker.sendEvent(activity, str, "FABOpenDetail", joinParts);
            } else {
                AnalyticsTracker.sendEvent(activity, str, "FABCloseDetail", joinParts);
            }
        }
    }
}
