/*
 * Handles a tap on the Recommended tab like the other tab listeners, with one extra step. While
 * the RateDialogPrefs flag is not yet set, it hides the holder's new icon and sets the flag, so
 * later taps skip that step. Then it switches the controller to RECOMMENDED mode.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.detail.PickListMode;

final class RecommendedTabClickListener
  implements View.OnClickListener
{
  final DetailPickListAdapter adapter;
  final PredictionViewHolder holder;

  RecommendedTabClickListener(DetailPickListAdapter paramDetailPickListAdapter, PredictionViewHolder paramPredictionViewHolder)
  {
    this.adapter = paramDetailPickListAdapter;
    this.holder = paramPredictionViewHolder;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    RateDialogPrefs.getInstance();
    if (!RateDialogPrefs.isRnFlagSet(this.adapter.activity))
    {
      this.holder.newIcon.setVisibility(View.GONE);
      RateDialogPrefs.getInstance();
      RateDialogPrefs.setRnFlag(this.adapter.activity);
    }
    this.adapter.activity.showTopArea(false);
    this.adapter.activity.resetHeaderPosition();
    this.adapter.controller.selectTab(false, PickListMode.RECOMMENDED);
  }
}
