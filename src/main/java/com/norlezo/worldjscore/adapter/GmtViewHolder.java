/*
 * Holds the three views of one GmtAdapter row, so that recycled rows skip repeated findViewById
 * calls.
 */
package com.norlezo.worldjscore.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

final class GmtViewHolder{
    final GmtAdapter adapter;
    public TextView gmtText;
    public TextView countryName;
    public RadioButton checkBox;

    GmtViewHolder(GmtAdapter adapter) {
        this.adapter = adapter;
    }
}
