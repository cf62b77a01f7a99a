/*
 * Handles the two buttons of the interest setup step. With selectTeam it opens a new
 * SetupInterestActivity for team (Item) selection. Otherwise it asks for confirmation before
 * skipping, using ConfirmSkipListener and CancelSkipListener. Both paths record an analytics click
 * event.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class SelectTeamOrSkipListener implements android.view.View.OnClickListener {
    final SetupInterestActivity activity;
    final boolean selectTeam;

    SelectTeamOrSkipListener(SetupInterestActivity activity, boolean selectTeam) {
        this.activity = activity;
        this.selectTeam = selectTeam;
    }

    @Override
    public final void onClick(View view) {
        if (this.selectTeam) {
            Intent intent = new Intent(this.activity, SetupInterestActivity.class);
            intent.addFlags(268435456);
            // The new screen is always the Item interest type in team mode, since isLeague is
            // false.
            intent.putExtra("interestType", InterestType.Item);
            intent.putExtra("isLeague", false);
            // showInitGuide is carried over from this screen's intent, defaulting to false when
            // absent.
            intent.putExtra("showInitGuide", this.activity.getIntent().getBooleanExtra("showInitGuide", false));
            this.activity.startActivity(intent);
            AnalyticsTracker.sendEvent(this.activity, SetupInterestActivity.getTrackerCategory(this.activity), "ClickSelectTeam", null);
        } else {
            AnalyticsTracker.sendEvent(this.activity, SetupInterestActivity.getTrackerCategory(this.activity), "ClickSkip", null);
            // The confirmation dialog is kept in activity.dialog, so the activity can reach it
            // later.
            this.activity.dialog = ScoreUtils.showConfirmDialog(this.activity,
                    this.activity.getString(R.string.init_step_skip),
                    this.activity.getString(R.string.init_step_skip_popup), true,
                    R.string.ok, new ConfirmSkipListener(this),
                    R.string.cancel, new CancelSkipListener(this));
        }
    }
}
