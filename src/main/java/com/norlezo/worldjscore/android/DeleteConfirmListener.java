/*
 * Carries out a confirmed removal of a favorite team or league. It queues the removal request with
 * the row's sport item and its team or league id, removes the row from the adapter's list at once,
 * shows a toast and logs an analytics event. The two branches differ only in the endpoint, the map
 * key read for the id and the parameter name it is sent under.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteButtonClickListener listener;

    DeleteConfirmListener(DeleteButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String item;
        String target;
        if (this.listener.isTeam) {
            item = (String) this.listener.data.get("favoriteItem");
            target = (String) this.listener.data.get("favoriteTeam");
            Map params = new HashMap();
            params.put("team", target);
            params.put("item", item);
            RequestManager.getInstance(this.listener.adapter.activity).getForStringDefault("/removeFavoriteTeam.json", params, new RemoveTeamSuccessListener(this), new RemoveTeamErrorListener(this));
            // The row is removed right after the request is queued, without waiting for the
            // response. The removal listeners never re-add it, so the row stays gone even if the
            // server reports an error.
            synchronized (this) {
                // Reads the holder's current position rather than the bound one, since earlier
                // removals can shift rows. NO_POSITION is -1 and is excluded by this bounds check.
                int adapterPosition = this.listener.holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < this.listener.adapter.items.size()) {
                    try {
                        // The list removal comes before notifyItemRemoved so that RecyclerView
                        // sees data that already matches the change it is told about.
                        this.listener.adapter.items.remove(adapterPosition);
                        this.listener.adapter.notifyItemRemoved(adapterPosition);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.getMessage();
                    }
                }
            }
        } else {
            item = (String) this.listener.data.get("favoriteItem");
            target = (String) this.listener.data.get("favoriteLeague");
            this.listener.data.get("favoriteLeagueName");
            Map params = new HashMap();
            params.put("league", target);
            params.put("item", item);
            RequestManager.getInstance(this.listener.adapter.activity).getForStringDefault("/removeFavoriteLeagueAction.score", params, new RemoveLeagueSuccessListener(this), new RemoveLeagueErrorListener(this));
            // Same position-checked local removal as in the team branch.
            synchronized (this) {
                int adapterPosition = this.listener.holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < this.listener.adapter.items.size()) {
                    try {
                        this.listener.adapter.items.remove(adapterPosition);
                        this.listener.adapter.notifyItemRemoved(adapterPosition);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.getMessage();
                    }
                }
            }
        }
        ScoreUtils.showToastShort(this.listener.adapter.activity, this.listener.adapter.activity.getString(this.listener.isTeam ? R.string.toast_favorite_team_removed : R.string.toast_favorite_league_removed));
        // The screen name is Facade for an adapter built for the temporary screen, and
        // FavoriteTeamLeague otherwise.
        String screen = this.listener.adapter.isFacade ? "Facade" : "FavoriteTeamLeague";
        // The first part comes from the adapter's listType and the optional third part from the
        // row's isTeam. Example: removing a team on the regular team screen gives Team and Remove,
        // while on the facade screen a team removal adds CurrentTeamList.
        String action = this.listener.adapter.isFacade ? AnalyticsTracker.joinParts(new String[]{ListType.LEAGUE == this.listener.adapter.listType ? "League" : "Team", "Remove", this.listener.isTeam ? "CurrentTeamList" : "CurrentLeagueList"}) : AnalyticsTracker.joinParts(new String[]{ListType.LEAGUE == this.listener.adapter.listType ? "League" : "Team", "Remove"});
        // The label joins item, target id and display name, using the values read in whichever
        // branch ran.
        AnalyticsTracker.sendEvent(this.listener.adapter.activity, screen, action, AnalyticsTracker.joinParts(new String[]{item, target, this.listener.displayName}));
    }
}
