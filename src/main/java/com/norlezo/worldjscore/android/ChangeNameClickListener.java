/*
 * Click handler on the settings screen that opens ChangeUserNameActivity from SetupActivity.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ChangeNameClickListener implements View.OnClickListener {
    final SetupActivity activity;

    ChangeNameClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ChangeUserNameActivity.class);
        this.activity.startActivity(intent);
        // The analytics event is sent after the activity is launched, under category "Setting"
        // with label "ChangeName".
        AnalyticsTracker.sendEvent(this.activity, "Setting", "ChangeName", null);
    }
}
