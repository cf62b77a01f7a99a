/*
 * Holds the views of one quick-view card, found by id once when the card is inflated so that each
 * bind can reach them directly. QuickViewAdapter writes the names, scores, date, status and base
 * image, and rebuilds the circles inside the three circle containers. The title views are looked
 * up here but are not changed by that adapter. Two typeface variants are kept so that a score can
 * switch between bold and normal on each bind without creating new typefaces.
 */
package com.norlezo.worldjscore.android.detail;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

public final class QuickViewHolder extends RecyclerView.ViewHolder{
    public TextView topTeamName;
    public TextView topScore;
    public TextView bottomTeamName;
    public TextView bottomScore;
    public TextView date;
    public TextView status;
    public TextView pitcherName;
    public TextView batterName;
    public TextView deckName;
    public TextView pitcherTitle;
    public TextView batterTitle;
    public TextView deckTitle;
    public TextView ballTitle;
    public TextView strikeTitle;
    public TextView outTitle;

    public ImageView baseImage;
    /**
     * Each container receives the circles the adapter adds as ImageViews; on rebind only ImageView
     * children are removed, so other children stay.
     */
    public LinearLayout ballCircles;
    public LinearLayout strikeCircles;
    public LinearLayout outCircles;
    public Typeface boldTypeface;
    public Typeface normalTypeface;

    public QuickViewHolder(View v) {
        super(v);
        topTeamName = (TextView) v.findViewById(R.id.top_team_name);
        topScore = (TextView) v.findViewById(R.id.top_team_score);
        bottomTeamName = (TextView) v.findViewById(R.id.bottom_team_name);
        bottomScore = (TextView) v.findViewById(R.id.bottom_team_score);
        date = (TextView) v.findViewById(R.id.date);
        status = (TextView) v.findViewById(R.id.status);
        pitcherName = (TextView) v.findViewById(R.id.pitcher_name);
        batterName = (TextView) v.findViewById(R.id.batter_name);
        deckName = (TextView) v.findViewById(R.id.deck_name);
        pitcherTitle = (TextView) v.findViewById(R.id.pitcher_title);
        batterTitle = (TextView) v.findViewById(R.id.batter_title);
        deckTitle = (TextView) v.findViewById(R.id.deck_title);

        ballTitle = (TextView) v.findViewById(R.id.ball_title);
        strikeTitle = (TextView) v.findViewById(R.id.strike_title);
        outTitle = (TextView) v.findViewById(R.id.out_title);

        baseImage = (ImageView) v.findViewById(R.id.base);
        ballCircles = (LinearLayout) v.findViewById(R.id.ball);
        strikeCircles = (LinearLayout) v.findViewById(R.id.strike);
        outCircles = (LinearLayout) v.findViewById(R.id.out);
        // Both variants derive from topScore's typeface as inflated, so they do not reflect a
        // typeface the adapter sets after this constructor returns.
        boldTypeface = Typeface.create(topScore.getTypeface(), Typeface.BOLD);
        normalTypeface = Typeface.create(topScore.getTypeface(), Typeface.NORMAL);
    }

}
