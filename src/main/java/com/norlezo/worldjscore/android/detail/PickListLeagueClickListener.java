/*
 * Logs that the league filter was opened, then starts the league search screen for a result. It
 * passes the current item, the pick type name, the profile user id and the screen name "PickList",
 * and it slides the new screen up from the bottom.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.LeagueSearchActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PickListLeagueClickListener implements android.view.View.OnClickListener {
    final PickListFragment owner;
    final Context context;
    final Activity activity;

    public final void onClick(View view) {
        AnalyticsTracker.sendEvent(context, "PickList", AnalyticsTracker.joinParts(new String[]{
            owner.actionPrefix, "OpenFilterLeague"
        }), null);
        Intent intent = new Intent(context, LeagueSearchActivity.class);
        intent.putExtra("item", owner.item);
        intent.putExtra("standings", false);
        intent.putExtra("screenName", "PickList");
        intent.putExtra("pickType", owner.pickType.name());
        intent.putExtra("profileUserId", RateDialogPrefs.getInstance().getUserId());
        // The fragment gets the result back with request code 13, which is the code it must match
        // to read the chosen league.
        owner.startActivityForResult(intent, 13);
        // This call must follow the start call to change that transition: the new screen opens
        // from the bottom while the current one holds.
        activity.overridePendingTransition(R.anim.prediction_detail_open_from_bottom, R.anim.prediction_hold);
    }

    PickListLeagueClickListener(PickListFragment listfragment1, Context context1, Activity activity1) {
        owner = listfragment1;
        context = context1;
        activity = activity1;
    }
}
