/*
 * Opens the profile of the user whose pick row was tapped. The holder's item view is mapped to its
 * adapter position at click time, so the listener follows the row after the list shifts, and that
 * position indexes the adapter's items.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.android.detail.PickFragment;
import com.norlezo.worldjscore.android.detail.PickRankRow;

final class PickProfileClickListener
  implements View.OnClickListener
{
  final DetailPickListAdapter adapter;
  final PredictionViewHolder holder;

  PickProfileClickListener(DetailPickListAdapter paramDetailPickListAdapter, PredictionViewHolder paramPredictionViewHolder)
  {
    this.adapter = paramDetailPickListAdapter;
    this.holder = paramPredictionViewHolder;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    int i = this.adapter.recyclerView.getChildAdapterPosition(this.holder.itemView);
    // A negative position means the view is not currently bound, and a position at or past the
    // item count is stale, so both clicks open nothing.
    if (i < 0) {
      return;
    }
    if (this.adapter.items.size() <= i) {
      return;
    }
    PickRankRow localPickRankRow = (PickRankRow)this.adapter.items.get(i);
    PickFragment.openUserProfile(this.adapter.activity, localPickRankRow.userId, ScreenType.PICK_PROFILE, this.adapter.activity.getGameEventLabel());
  }
}
