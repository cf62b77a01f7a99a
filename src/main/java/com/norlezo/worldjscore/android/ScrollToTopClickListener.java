/*
 * On click, scrolls the activity's current fragment to the top and logs it, labelling the event by
 * whether the activity shows favourites only. When there is no current fragment, or it is not a
 * BaseScoreFragment, the click does nothing.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.android.detail.BaseRefreshFragment;
import com.norlezo.worldjscore.android.detail.BaseScoreFragment;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ScrollToTopClickListener
  implements View.OnClickListener
{
  final ScoreActivity activity;

  ScrollToTopClickListener(ScoreActivity paramScoreActivity)
  {
    this.activity = paramScoreActivity;
  }

  public final void onClick(View view)
  {
    BaseRefreshFragment baserefreshfragment = this.activity.findCurrentFragment();
    if ((baserefreshfragment != null) && ((baserefreshfragment instanceof BaseScoreFragment)))
    {
      ((BaseScoreFragment)baserefreshfragment).scrollToTop();
      AnalyticsTracker.sendEvent(this.activity, "LiveScore", this.activity.interestOnly ? "ScrollToTopInFavorites" : "ScrollToTopInAll", "");
    }
  }
}
