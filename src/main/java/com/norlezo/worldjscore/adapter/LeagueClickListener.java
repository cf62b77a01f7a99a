/*
 * Click handler for a league block in master mode: it opens PredictionRankingActivity for that
 * league with a slide-in animation and logs an analytics event.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.PredictionRankingActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;

  final class LeagueClickListener implements View.OnClickListener {
    final RankingAdapter adapter;
    final String item;
    final String league;
    final String leagueName;

    LeagueClickListener(RankingAdapter _adapter,
      String item, String league, String leagueName) {
      this.adapter = _adapter;
      this.item = item;
      this.league = league;
      this.leagueName = leagueName;
    }
    @Override
    public void onClick(View view) {

      // Subtitle and period are read from the adapter at click time, so a later setPeriod or
      // setSubtitle call changes what is sent even for rows already bound.
      final Intent intent = new Intent(adapter.activity, PredictionRankingActivity.class);
      intent.putExtra("masterLeagueScreen", true);
      intent.putExtra("item", this.item);
      intent.putExtra("league", this.league);
      intent.putExtra("leagueName", this.leagueName);
      intent.putExtra("subtitle", this.adapter.subtitle);
      intent.putExtra("year", this.adapter.year);
      intent.putExtra("month", this.adapter.month);
      intent.putExtra("week", this.adapter.week);
      intent.putExtra("monthly", true);

      adapter.activity.startActivity(intent);
      // Called right after startActivity so the transition applies to the screen being opened.
      adapter.activity.overridePendingTransition(
        R.anim.prediction_detail_open_from_right,
        R.anim.prediction_hold);

      AnalyticsTracker.sendEvent(
        adapter.activity,
        "PredictionRanking", "EnterMasterLeague", null);
    }
  }
