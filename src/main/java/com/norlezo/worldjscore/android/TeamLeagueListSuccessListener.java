/*
 * Success listener for the favorite team or league list on the regular screen. It parses the JSON
 * response into row maps and builds a non-facade FavoriteAdapter anchored on the floating menu's
 * expand button. It attaches the adapter to the RecyclerView and stores it on the activity as
 * teamAdapter or leagueAdapter. For an empty team list it may show a coach mark on the add button,
 * and it then hides the progress view.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

final class TeamLeagueListSuccessListener implements Response.Listener {
    final FavoriteTeamLeagueActivity activity;
    final boolean isTeam;
    final RecyclerView recyclerView;

    TeamLeagueListSuccessListener(FavoriteTeamLeagueActivity activity, boolean isTeam, RecyclerView recyclerView) {
        this.activity = activity;
        this.isTeam = isTeam;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        int listType = this.isTeam ? ListType.TEAM : ListType.LEAGUE;
        FavoriteAdapter favoriteAdapter = new FavoriteAdapter(this.activity, listType, false);
        List items = ScoreUtils.parseFavoriteList(this.isTeam, response);
        favoriteAdapter.setItems(items);
        // The anchor is set here because the adapter's row coach mark uses it as its first target.
        favoriteAdapter.setAnchorView(this.activity.floatingMenu.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button));
        this.recyclerView.setAdapter(favoriteAdapter);
        if (this.isTeam) {
            this.activity.teamAdapter = favoriteAdapter;
        } else {
            this.activity.leagueAdapter = favoriteAdapter;
        }
        // An empty team list gets a coach mark pointing at the add button
        if (!(this.activity.coachMarkSuppressed || !this.isTeam || !items.isEmpty() || CryptoUtils.isLandscape(this.activity))) {
            RateDialogPrefs.getInstance();
            if (!RateDialogPrefs.isCmFlagSet(this.activity, 3)) {
                FavoriteTeamLeagueActivity.prepareCoachMark(this.activity);
                this.activity.coachMarkShowing = true;
                // The second target is null because there is no row to point at.
                // CoachMarkFlagCallback clears coachMarkShowing when the action runs.
                this.activity.coachMarkView = ScoreUtils.showCoachMark(this.activity, 3, new View[]{this.activity.floatingMenu.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button), null}, new CoachMarkFlagCallback(this));
            }
        }
        if (this.activity.progressView != null) {
            this.activity.progressView.setVisibility(View.GONE);
        }
    }
}
