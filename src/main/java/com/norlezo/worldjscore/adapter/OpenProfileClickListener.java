/*
 * Logs a profile-open event and opens the pick author's profile through
 * PickFragment.openUserProfile; PickListAdapter attaches it to the profile header it shows in
 * PURCHASE lists.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.android.detail.PickFragment;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class OpenProfileClickListener implements View.OnClickListener {
  final PickListAdapter adapter;

  final String userId;
  
  OpenProfileClickListener(PickListAdapter adapter, String userId) {
    this.adapter = adapter;
    this.userId = userId;
  }

  @Override
  public final void onClick(View v) {
    // The event is sent before navigating. String.valueOf makes a null userId into the text "null"
    // instead of throwing.
    AnalyticsTracker.sendEvent(adapter.activity, "PickList",
        AnalyticsTracker.joinParts(new String[] { adapter.pageName, "OpenProfile" }),
        String.valueOf(userId));
    PickFragment.openUserProfile(adapter.activity, userId, ScreenType.PICK_LIST, null);
    adapter.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
  }
}
