/*
 * Bundles the views of one match row into public fields, with no methods, so code filling a row
 * reaches each text and icon directly; every field is null until set.
 */
package com.norlezo.worldjscore.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of one match row of the analysis list (analyse_row); fields are assigned by the adapter.
 */
public final class NetworkManager {
    public View layout;
    public TextView leagueText;
    public TextView dateText;
    public TextView homeNameText;
    public TextView awayNameText;
    public TextView homeScoreText;
    public TextView awayScoreText;
    public TextView scoreDashText;
    public ImageView leagueIcon;
    public TextView homeOuScoreText;
    public TextView awayOuScoreText;
    public TextView ouTotalText;
}
