/*
 * Answers the top card with its left button: when the check passes, the host is marked active, the
 * skip overlay and shadow are hidden, and the swipe view flings the card as a left selection.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.PredictionCardActivity;
import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.util.ScoreUtils;

final class LeftButtonClickListener implements View.OnClickListener {
    final PredictionCardAdapter adapter;
    final View skipCard;
    final View cardShadow;

    LeftButtonClickListener(PredictionCardAdapter adapter, View skipCard, View cardShadow) {
        this.adapter = adapter;
        this.skipCard = skipCard;
        this.cardShadow = cardShadow;
    }

    @Override
    public final void onClick(View v) {
        // A false result leaves the card and its overlays untouched.
        if (ScoreUtils.checkLoginOrPromptSimple(adapter.activity, ScreenType.PREDICTION)) {
            ((PredictionCardActivity) adapter.activity).setPredictionActive(true);
            skipCard.setVisibility(View.GONE);
            cardShadow.setVisibility(View.GONE);
            adapter.swipeView.getTopCardListener().selectLeft();
        }
    }
}
