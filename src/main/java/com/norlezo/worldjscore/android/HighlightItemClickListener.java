/*
 * Click handler for one highlight row. It passes the tapped MatchDetailParams, the row's title
 * view, and the match fields that HighlightListAdapter read from the launching intent to
 * MatchDetailFragment.openHighlightVideo.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.android.detail.MatchDetailFragment;
import com.norlezo.worldjscore.android.detail.MatchDetailParams;

final class HighlightItemClickListener implements View.OnClickListener {
   final HighlightListAdapter adapter;
   final HighlightViewHolder holder;
   final MatchDetailParams item;

   HighlightItemClickListener(HighlightListAdapter highlightListAdapter, MatchDetailParams item, HighlightViewHolder holder) {
      this.adapter = highlightListAdapter;
      this.item = item;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // The adapter's fields are read when the click happens, not when the row is bound.
      MatchDetailFragment.openHighlightVideo(this.item, this.holder.highlightText, this.adapter.activity, this.adapter.item, this.adapter.league, this.adapter.leagueName, this.adapter.number, this.adapter.homeTeam, this.adapter.homeTeamName, this.adapter.awayTeam, this.adapter.awayTeamName);
   }
}
