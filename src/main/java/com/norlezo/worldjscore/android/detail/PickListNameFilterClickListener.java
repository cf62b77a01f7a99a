/*
 * Logs that the name filter was opened, under the fragment's action prefix, then shows the filter
 * popup with type 0, which PickListItemClickListener applies as the user filter.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PickListNameFilterClickListener implements android.view.View.OnClickListener {
    final PickListFragment owner;
    final Context context;

    public final void onClick(View view) {
        AnalyticsTracker.sendEvent(context, "PickList", AnalyticsTracker.joinParts(new String[]{
            owner.actionPrefix, "OpenFilterName"
        }), null);
        owner.showFilterPopup(0);
    }

    PickListNameFilterClickListener(PickListFragment listfragment1, Context context1) {
        owner = listfragment1;
        context = context1;
    }
}
