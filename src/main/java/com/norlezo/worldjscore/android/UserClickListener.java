/*
 * Opens the profile screen for one user when their row is tapped. It logs the tap as a Sale,
 * OpenProfileList event with the user id as the label.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class UserClickListener implements View.OnClickListener {
    final String userId;

    UserClickListener(String str) {
        this.userId = str;
    }

    @Override
    public final void onClick(View view) {
        Intent i = new Intent(view.getContext(), NewProfileActivity.class);
        // String.valueOf turns a null id into the text "null" instead of failing.
        i.putExtra("profileUserId", String.valueOf(this.userId));
        view.getContext().startActivity(i);
        AnalyticsTracker.sendEvent(view.getContext(), "PickList", AnalyticsTracker.joinParts(new String[]{"Sale", "OpenProfileList"}), String.valueOf(this.userId));
    }
}
