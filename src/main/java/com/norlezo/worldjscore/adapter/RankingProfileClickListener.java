/*
 * Opens the tapped user's profile screen, passing the adapter's fromCard flag, and logs an
 * analytics event with the league value as label; both happen only when
 * ScoreUtils.checkLoginOrPromptSimple returns true.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

  final class RankingProfileClickListener implements View.OnClickListener {
    final RankingAdapter adapter;
    final String userId;
    final String league;

    RankingProfileClickListener(RankingAdapter _adapter, String userId, String league) {
      this.adapter = _adapter;
      this.userId = userId;
      this.league = league;
    }

    @Override
    public void onClick(View view) {
      // When the check returns false, the click does nothing further here.
      if (ScoreUtils.checkLoginOrPromptSimple(adapter.activity, ScreenType.RANKING_OTHER)) {

        final Intent intent = new Intent(adapter.activity, NewProfileActivity.class);
        intent.putExtra("profileUserId", userId);
        intent.putExtra("fromCard", adapter.fromCard);
        adapter.activity.startActivity(intent);

        AnalyticsTracker.sendEvent(adapter.activity,
          "PredictionRanking", "OpenOtherProfileInRanking", league);
      }
    }
  }
