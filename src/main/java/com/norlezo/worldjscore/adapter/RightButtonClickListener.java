/*
 * Answers the top card with its right button, mirroring the left button but selecting right on the
 * swipe view's top-card listener.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.PredictionCardActivity;
import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.util.ScoreUtils;

final class RightButtonClickListener implements View.OnClickListener
{
    final PredictionCardAdapter adapter;
    final View skipCard;
    final View cardShadow;
    
    RightButtonClickListener( PredictionCardAdapter adapter, View skipCard, View cardShadow )
    {
        this.adapter = adapter;
        this.skipCard = skipCard;
        this.cardShadow = cardShadow;
    }

    @Override
    public final void onClick( View view )
    {
        // Nothing happens unless checkLoginOrPromptSimple returns true for the prediction screen.
        if ( ScoreUtils.checkLoginOrPromptSimple( adapter.activity, ScreenType.PREDICTION ) )
        {
            ((PredictionCardActivity) adapter.activity).setPredictionActive( true );
            // 8 is View.GONE, so the skip overlay and shadow take no space once hidden.
            skipCard.setVisibility( 8 );
            cardShadow.setVisibility( 8 );
            adapter.swipeView.getTopCardListener().selectRight();
        }
    }
}
