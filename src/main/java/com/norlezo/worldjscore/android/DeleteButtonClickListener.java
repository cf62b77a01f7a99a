/*
 * Click handler for a row's delete button. It builds a confirm dialog whose title and prompt
 * depend on whether the row is a team or a league, and puts the row's display name and a blank
 * line above the prompt. The dialog is stored in the adapter so dismissDialogs can close it.
 * Confirm goes to DeleteConfirmListener and cancel to DeleteCancelListener, and both hold this
 * listener to reach the row's data and holder.
 */
package com.norlezo.worldjscore.android;

import android.content.res.Resources;
import android.view.View;

import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.Map;

final class DeleteButtonClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;
    final boolean isTeam;
    final String displayName;
    final Map data;
    final FavoriteViewHolder holder;

    DeleteButtonClickListener(FavoriteAdapter adapter, boolean isTeam, String displayName, Map map, FavoriteViewHolder favoriteViewHolder) {
        this.adapter = adapter;
        this.isTeam = isTeam;
        this.displayName = displayName;
        this.data = map;
        this.holder = favoriteViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Resources resources = this.adapter.activity.getResources();
        String string = resources.getString(this.isTeam ? R.string.favorite_team : R.string.favorite_league);
        String message = this.displayName + "\n\n" + resources.getString(this.isTeam ? R.string.popup_favorite_team_remove : R.string.popup_favorite_league_remove);
        this.adapter.removeDialog = ScoreUtils.showConfirmDialog(this.adapter.activity, string, message, true, R.string.ok, new DeleteConfirmListener(this), R.string.cancel, new DeleteCancelListener(this));
    }
}
