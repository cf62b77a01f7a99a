/*
 * Logs that the item filter was opened, under the fragment's action prefix, then shows the filter
 * popup with type 1, the value PickListItemClickListener applies as the item filter.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PickListItemFilterClickListener implements android.view.View.OnClickListener {
    final PickListFragment owner;
    final Context context;

    public final void onClick(View view) {
        AnalyticsTracker.sendEvent(context, "PickList", AnalyticsTracker.joinParts(new String[]{
            owner.actionPrefix, "OpenFilterItem"
        }), null);
        owner.showFilterPopup(1);
    }

    PickListItemFilterClickListener(PickListFragment listfragment1, Context context1) {
        owner = listfragment1;
        context = context1;
    }
}
