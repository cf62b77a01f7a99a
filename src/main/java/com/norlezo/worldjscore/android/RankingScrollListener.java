/*
 * Moves the pinned my-ranking view against the scroll at two-thirds speed, keeping its Y between
 * minY and 0.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;

final class RankingScrollListener extends RecyclerView.OnScrollListener
{
  RankingScrollListener(PredictionRankingActivity activity, float minY)
  {
	 this.activity = activity;
    this.minY = minY;
  }

  public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    super.onScrolled(recyclerView, dx, dy);
    if (this.activity.myRankingView != null) {
      // The step is truncated to an int. For example, with minY -100, Y -90 and dy 20, the step is
      // 13, giving -103, which is clamped to -100.
      float newY = this.activity.myRankingView.getY() - (int)(dy * 0.66F);
      if (0.0F <= newY)
        this.activity.myRankingView.setY(0.0F);
      else if (this.minY >= newY)
        this.activity.myRankingView.setY(this.minY);
      else
        this.activity.myRankingView.setY(newY);
    }
  }

  final float minY;
  final PredictionRankingActivity activity;
}
