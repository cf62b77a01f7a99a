/*
 * Adapts the Action interface to the activity: running it calls ScoreActivity.onRefresh, so
 * refresh triggers reach the activity.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.Action;

final class ScoreRefreshListener
  implements Action
{
  final ScoreActivity activity;

  ScoreRefreshListener(ScoreActivity paramScoreActivity)
  {
    this.activity = paramScoreActivity;
  }
  public final void run() {
    this.activity.onRefresh();
  }
}
