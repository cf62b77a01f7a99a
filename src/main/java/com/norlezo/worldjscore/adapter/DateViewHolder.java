/*
 * Looks up the weekday label, the day number and the selection circle of one
 * calendar_sliding_button view once. CalendarAdapter's binding then sets these views directly on
 * every rebind.
 */
package com.norlezo.worldjscore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

public final class DateViewHolder extends RecyclerView.ViewHolder {
    TextView dateCharacter;
    TextView dateNumber;
    View circle;

    public DateViewHolder(View itemView) {
        super(itemView);

        dateCharacter = (TextView)itemView.findViewById(R.id.date_character);
        dateNumber = (TextView)itemView.findViewById(R.id.date_number);
        circle = itemView.findViewById(R.id.date_bg_circle);
    }
}
