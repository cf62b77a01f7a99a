/*
 * Handles the setup screen's forward button. When done is true, it logs ClickDone and shows an
 * OK/Cancel confirmation wired to ConfirmDoneListener and CancelDoneListener, storing that dialog
 * in the activity. Otherwise it opens a new SetupInterestActivity at the Item level of the league
 * list and logs ClickNext.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class DoneButtonListener implements View.OnClickListener {
    final SetupInterestActivity activity;
    final boolean done;

    DoneButtonListener(SetupInterestActivity setupInterestActivity, boolean done) {
        this.activity = setupInterestActivity;
        this.done = done;
    }

    @Override
    public final void onClick(View v) {
        if (this.done) {
            AnalyticsTracker.sendEvent(this.activity, SetupInterestActivity.getTrackerCategory(this.activity), "ClickDone", null);
            this.activity.dialog = ScoreUtils.showConfirmDialog(this.activity, this.activity.getString(R.string.init_step_done), this.activity.getString(R.string.init_step_done_popup), true, R.string.ok, new ConfirmDoneListener(this), R.string.cancel, new CancelDoneListener(this));
            // Returning here keeps the Done path from also running the next-step navigation below.
            return;
        }
        Intent intent = new Intent(this.activity, SetupInterestActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("interestType", InterestType.Item);
        intent.putExtra("isLeague", true);
        // The current screen's flag is carried forward and defaults to false when the extra is
        // absent.
        intent.putExtra("showInitGuide", this.activity.getIntent().getBooleanExtra("showInitGuide", false));
        this.activity.startActivity(intent);
        AnalyticsTracker.sendEvent(this.activity, SetupInterestActivity.getTrackerCategory(this.activity), "ClickNext", null);
    }
}
