/*
 * Global-layout listener that the adapter attaches to the first team row's push icon, so the coach
 * mark appears only after that icon has been laid out. On its first pass it marks both the adapter
 * and the activity, then shows a coach mark aimed at the adapter's anchor view and the row's push
 * image, with CoachMarkCallback to clear the showing state.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.ViewTreeObserver;

import com.norlezo.worldjscore.util.ScoreUtils;

final class CoachMarkLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The listener is not removed from the observer, so this guard is what keeps later layout
     * passes from showing the mark again.
     */
    private boolean handled = false;
    final FavoriteAdapter adapter;
    final FavoriteViewHolder holder;

    CoachMarkLayoutListener(FavoriteAdapter adapter, FavoriteViewHolder favoriteViewHolder) {
        this.adapter = adapter;
        this.holder = favoriteViewHolder;
    }

    @Override
    public final void onGlobalLayout() {
        // Show the coach mark only on the first layout pass
        if (!this.handled) {
            this.handled = true;
            // Once this is true, onBindViewHolder attaches no further layout listeners on rebinds.
            this.adapter.coachMarkShown = true;
            ((FavoriteTeamLeagueActivity) this.adapter.activity).setCoachMarkShowing(true);
            View coachMarkView = ScoreUtils.showCoachMark(this.adapter.activity, 3, new View[]{this.adapter.anchorView, this.holder.pushImage}, new CoachMarkCallback(this));
            ((FavoriteTeamLeagueActivity) this.adapter.activity).setCoachMarkView(coachMarkView);
        }
    }
}
