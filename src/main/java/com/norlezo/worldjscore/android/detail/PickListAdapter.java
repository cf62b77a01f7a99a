/*
 * Shows the options of one pick list filter as single-line text rows built in code. Each row gets
 * a PickListItemClickListener that applies the choice to the owning fragment. pickType tells that
 * listener which filter the list belongs to: 0 sets the user, 1 the item and 2 the odds type.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class PickListAdapter extends RecyclerView.Adapter {
    final PickListFragment owner;
    /**
     * The constructor replaces the empty list with the caller's list itself, so the adapter shows
     * whatever that list holds.
     */
    private List items;
    int pickType;

    public final int getItemCount() {
        return items.size();
    }

    public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder viewholder, int i) {
        PickListViewHolder picklistviewholder = (PickListViewHolder)viewholder;
        // Each entry must be a JSONObject; its "name" field is the row label, and the listener
        // keeps both the name and the object for the click.
        JSONObject json = (JSONObject)items.get(i);
        String name = JsonUtils.getSafeString(json, "name");
        picklistviewholder.text.setText(name);
        picklistviewholder.itemView.setOnClickListener(new PickListItemClickListener(this, picklistviewholder, name, json));
    }

    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        Context context = owner.getContext();
        TextView textview = new TextView(context);
        textview.setId(R.id.text);
        textview.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        textview.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textview.setLines(1);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the 14 dp value, already converted to pixels,
        // is used as is.
        textview.setTextSize(0, DensityUtils.dpToPx(context, 14F));
        int j = DensityUtils.dpToPx(context, 16F);
        int k = DensityUtils.dpToPx(context, 12F);
        textview.setPadding(j, k, j, k);
        FrameLayout framelayout = new FrameLayout(context);
        framelayout.setBackgroundResource(ScoreUtils.getSelectableBackgroundResId(context));
        // The label wraps its content, and gravity 19 equals Gravity.CENTER_VERTICAL |
        // Gravity.LEFT, the same as the text gravity, which places it at the left middle of a
        // full-width row.
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-2, -2);
        layoutparams.gravity = 19;
        framelayout.addView(textview, layoutparams);
        framelayout.setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(-1, -2));
        return new PickListViewHolder(owner, framelayout);
    }

    public PickListAdapter(PickListFragment listfragment1, int i, List list) {
        super();
        owner = listfragment1;
        items = new ArrayList();
        pickType = i;
        items = list;
    }
}
