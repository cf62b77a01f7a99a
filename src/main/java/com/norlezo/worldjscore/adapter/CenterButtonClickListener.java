package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.PredictionCardActivity;
import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.util.ScoreUtils;

/**
 * Center answer on the top card, with the same flow as the left button. It is attached only when
 * the item's hasDraw is true, and it needs a PredictionCardActivity host.
 */
final class CenterButtonClickListener implements View.OnClickListener {
    final PredictionCardAdapter adapter;
    final View skipCard;
    final View cardShadow;

    CenterButtonClickListener(PredictionCardAdapter adapter, View skipCard, View cardShadow) {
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
            ((PredictionCardActivity) adapter.activity).exitTopCard(true);
        }
    }
}
