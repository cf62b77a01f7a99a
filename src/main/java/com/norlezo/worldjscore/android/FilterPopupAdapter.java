/*
 * Adapter for the profile's filter popup. Each row is a bare TextView holding the row's name, and
 * its click listener keeps that row's JSON and a flag for position 0. select then writes the
 * choice into NewProfileActivity's filter fields and labels, closes the popup, resets paging and
 * reloads, in that order. Finally it sends an analytics event.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.StringUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of the profile's filter popup. Type 0 rows carry a sport ("item", blank for all), type 2
 * rows a localized odds-type name (the first row, "all", clears it). A tap applies the filter,
 * closes the popup and reloads the list from page 1.
 */
final class FilterPopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final NewProfileActivity activity;
    /**
     * 0 selects the sport branch in select; every other value is treated as the odds-type list.
     */
    final int type;
    final List<JSONObject> rows;

    FilterPopupAdapter(NewProfileActivity activity, int type, List<JSONObject> rows) {
        this.activity = activity;
        this.type = type;
        this.rows = rows;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(activity);
        // 16 dp, converted to pixels, is used as the side padding and half of it above and below.
        // For example, if dpToPx gives 32, the row gets 32 px at the sides and 16 px at top and
        // bottom.
        int padding = DensityUtils.dpToPx(activity, 16.0f);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the TextView.
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject row = rows.get(position);
        ((TextView) holder.itemView).setText(JsonUtils.getSafeString(row, "name"));
        // A new listener is created on every bind, so a recycled view never keeps the JSON of the
        // row it showed before.
        holder.itemView.setOnClickListener(new FilterRowClickListener(this, row, 0 == position));
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    final void select(JSONObject row, boolean all) {
        String name = JsonUtils.getSafeString(row, "name");
        if (0 == type) {
            String item = JsonUtils.getSafeString(row, "item");
            // A blank item is stored as null, which means no sport filter.
            activity.itemFilter = StringUtils.isBlank(item) ? null : item;
            // Any sport choice also clears the league filter and resets the league label.
            activity.leagueFilter = null;
            activity.itemFilterText.setText(all ? activity.getString(R.string.item) : name);
            activity.leagueFilterText.setText(activity.getString(R.string.league));
        } else {
            // The odds-type filter stores the displayed name itself, not an id.
            activity.oddsTypeFilter = all ? null : name;
            activity.oddsTypeFilterText.setText(all ? activity.getString(R.string.prediction_type) : name);
        }
        activity.dismissPopup();
        // Page is reset to 1 before loadGroupResults, so the new filter is fetched from the first
        // page.
        activity.page = 1;
        activity.loadGroupResults(activity.predictionListView, activity.resultType);
        // The event action joins profileSource, "List" and the kind of selection. The label is the
        // row name, which the "all" row also sends.
        AnalyticsTracker.sendEvent(activity, "Profile", AnalyticsTracker.joinParts(new String[]{activity.profileSource, "List",
                0 == type ? "SelectItem" : "SelectOddsType"}), name);
    }
}
