/*
 * Logs that the odds type filter was opened, under the fragment's action prefix, then shows the
 * filter popup with type 2, which PickListItemClickListener applies as the prediction type filter.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PickListOddsFilterClickListener implements android.view.View.OnClickListener {
    final PickListFragment owner;
    final Context context;

    public final void onClick(View view) {
        AnalyticsTracker.sendEvent(context, "PickList", AnalyticsTracker.joinParts(new String[]{
            owner.actionPrefix, "OpenFilterOddsType"
        }), null);
        owner.showFilterPopup(2);
    }

    PickListOddsFilterClickListener(PickListFragment listfragment1, Context context1) {
        owner = listfragment1;
        context = context1;
    }
}
