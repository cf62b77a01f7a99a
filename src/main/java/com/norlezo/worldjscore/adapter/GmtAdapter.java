/*
 * Shows a list of AccountInfo items, one row each, with the first value in a Roboto-styled text,
 * the second in a country-name text, and a radio button. The radio button only shows the checked
 * state that the host ListView holds; it never changes that state itself. Each row's views are
 * looked up once, when the row is first inflated, and kept in a GmtViewHolder stored as the view's
 * tag. Recycled rows reuse those views and only have their text and checked state rebound.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.viewholder.AccountInfo;

import java.util.List;

public final class GmtAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Typeface typeface;
    /**
     * Raw list: getView casts each element to AccountInfo, so any other element type fails with a
     * ClassCastException when its row is drawn.
     */
    private List items;

    public GmtAdapter(Context context, List items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        typeface = ScoreUtils.getRobotoTypeface(context, false);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the item, if the list
        // contents change.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GmtViewHolder holder;

        View thisView = convertView;
        if(convertView == null) {
            thisView = inflater.inflate(R.layout.gmt_row, parent, false);

            holder = new GmtViewHolder(this);

            // locate the text view
            holder.gmtText = (TextView) thisView.findViewById(R.id.gmtTextView);

            holder.countryName = (TextView) thisView.findViewById(R.id.gmtCountryNameTextView);

            holder.checkBox = (RadioButton)   thisView.findViewById(R.id.gmtCheckBox);

            // Only the first text gets the Roboto typeface, and only at inflation, because a
            // recycled row keeps it.
            holder.gmtText.setTypeface(typeface);

            thisView.setTag(holder);
        } else{
            holder = (GmtViewHolder) thisView.getTag();
        }

        AccountInfo item = (AccountInfo) items.get(position);

        holder.gmtText.setText(item.getFirst());

        holder.countryName.setText(item.getSecond());

        // The parent is cast to ListView, so this adapter works only inside a ListView. The
        // checked state is read again on every bind, so a recycled row never keeps the previous
        // item's check mark.
        holder.checkBox.setChecked((((ListView) parent).isItemChecked(position)));

        // With focus and clicks off, a tap lands on the list row and the ListView updates its
        // checked item. The next redraw then picks up the new state at the line above.
        holder.checkBox.setFocusable(false);

        holder.checkBox.setClickable(false);

        return thisView;
    }
}
