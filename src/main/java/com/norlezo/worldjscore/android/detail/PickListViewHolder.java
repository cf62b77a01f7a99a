/*
 * Holds one pick list row and its label, which is found by R.id.text, the id PickListAdapter gives
 * to the text view it builds.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

final class PickListViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    final PickListFragment owner;
    TextView text;

    public PickListViewHolder(PickListFragment listfragment1, View view) {
        super(view);
        owner = listfragment1;
        text = (TextView)view.findViewById(R.id.text);
    }
}
