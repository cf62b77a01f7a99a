/*
 * Applies a choice from a pick list filter to the owning fragment, reloads the first page of
 * picks, closes the popup and logs the choice. The adapter's pickType selects which label and
 * which filter field change.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class PickListItemClickListener implements android.view.View.OnClickListener {
    final PickListAdapter adapter;
    final PickListViewHolder holder;
    final String name;
    final JSONObject json;

    public final void onClick(View view) {
        String s = "";
        String s1 = "";
        switch (adapter.pickType) {
            case 0:
                // The first row shows the fragment's default label rather than its own name, while
                // its "id" is still stored as the user filter.
                adapter.owner.userLabel.setText(holder.getAdapterPosition() != 0 ? name : adapter.owner.getString(R.string.user_name_2));
                adapter.owner.searchUserId = JsonUtils.getSafeString(json, "id");
                s = "SelectName";
                s1 = adapter.owner.searchUserId;
                break;

            case 1:
                adapter.owner.itemLabel.setText(holder.getAdapterPosition() != 0 ? name : adapter.owner.getString(R.string.item));
                adapter.owner.item = JsonUtils.getSafeString(json, "item");
                adapter.owner.leagueLabel.setText(adapter.owner.getString(R.string.league));
                // Choosing an item also resets the league label and clears the league filter.
                adapter.owner.league = null;
                s = "SelectItem";
                s1 = adapter.owner.item;
                break;

            case 2:
                adapter.owner.oddsTypeLabel.setText(holder.getAdapterPosition() != 0 ? name : adapter.owner.getString(R.string.prediction_type));
                adapter.owner.oddsType = name;
                s = "SelectOddsType";
                s1 = adapter.owner.oddsType;
                break;

            // Any other pickType changes no filter and logs an empty action suffix and value, but
            // the reload and close below still run.
            default:
                break;
        }
        // Paging restarts at 1 before the load, so results for the new filter start from the first
        // page.
        adapter.owner.page = 1;
        adapter.owner.loadPicks();
        // Runs the same handling as a click on the overlay, passing this row's view.
        new OverlayClickListener(adapter.owner).onClick(view);
        AnalyticsTracker.sendEvent(view.getContext(), "PickList", AnalyticsTracker.joinParts(new String[]{adapter.owner.actionPrefix, s}), s1);
    }

    PickListItemClickListener(PickListAdapter picklistadapter, PickListViewHolder picklistviewholder, String s, JSONObject jsonobject) {
        adapter = picklistadapter;
        holder = picklistviewholder;
        name = s;
        json = jsonobject;
    }
}
