/*
 * Holds a play-by-play event row's views; scoreTimeView is a plain View whose background is set to
 * the dim color on each bind.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;
import android.widget.TextView;

final class PlayByPlayItemHolder {
    View scoreTimeView;
    TextView homeChanged;
    TextView homeScore;
    TextView awayScore;
    TextView scoreVs;
    TextView time;
    TextView awayChanged;
}
