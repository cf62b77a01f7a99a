/*
 * Skips the top card without answering: after the check passes, it marks the host active, hides
 * the overlays and asks the host to exit the top card.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.PredictionCardActivity;
import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.util.ScoreUtils;

final class SkipClickListener implements View.OnClickListener {
    final PredictionCardAdapter adapter;
    final View skipCard;
    final View cardShadow;

    SkipClickListener(PredictionCardAdapter adapter, View skipCard, View cardShadow) {
        this.adapter = adapter;
        this.skipCard = skipCard;
        this.cardShadow = cardShadow;
    }

    @Override
    public final void onClick(View v) {
        if (ScoreUtils.checkLoginOrPromptSimple(adapter.activity, ScreenType.PREDICTION)) {
            ((PredictionCardActivity) adapter.activity).setPredictionActive(true);
            skipCard.setVisibility(View.GONE);
            cardShadow.setVisibility(View.GONE);
            // Holds the adapter's list lock so the size check matches the exit call; with no cards
            // nothing exits. The center button passes true where this passes false.
            synchronized (adapter.items) {
                if (adapter.items.size() > 0) {
                    ((PredictionCardActivity) adapter.activity).exitTopCard(false);
                }
            }
        }
    }
}
