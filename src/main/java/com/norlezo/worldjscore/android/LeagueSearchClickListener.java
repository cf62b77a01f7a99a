/*
 * Opens the league search screen from the profile prediction list. It logs the action, then passes
 * the current item filter, the result type name, the profile user id, the screen name and a false
 * standings flag. The screen starts for a result under request code 13 and slides in from the
 * bottom.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener that opens the league search.
 */
final class LeagueSearchClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    LeagueSearchClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent(activity, "Profile",
            AnalyticsTracker.joinParts(new String[]{activity.profileSource, "List", "OpenLeagueSearch"}), null);

        Intent intent = new Intent(activity, LeagueSearchActivity.class);
        intent.putExtra("item", activity.itemFilter);
        intent.putExtra("standings", false);
        intent.putExtra("screenName", "Profile");
        intent.putExtra("predictStatus", activity.resultType.name());
        intent.putExtra("profileUserId", activity.userId);

        // Request code 13 marks this launch when its result returns to the activity; the
        // prediction card uses 11.
        activity.startActivityForResult(intent, 13);
        activity.overridePendingTransition(R.anim.prediction_detail_open_from_bottom, R.anim.prediction_hold);
    }
}
