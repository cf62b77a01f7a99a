/*
 * Holds a play-by-play group header's title and expand button, together with the expansion state
 * last bound to it.
 */
package com.norlezo.worldjscore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PlayByPlayHeaderHolder {
    public TextView titleView;
    public ImageView expandButton;
    public boolean expanded;
}
