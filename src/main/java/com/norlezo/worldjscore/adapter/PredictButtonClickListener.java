/*
 * Reveals a row's prediction choices after its predict button is tapped. A user who is not logged
 * in gets the login prompt and nothing else changes. Otherwise the tap is logged and the predict
 * panel is hidden. When the row has predictions, every child of the item list is collapsed and
 * then popped in, one after another.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.norlezo.worldjscore.android.ScreenType;
import com.norlezo.worldjscore.android.detail.PickRankRow;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.ArrayList;
import java.util.List;

final class PredictButtonClickListener
  implements View.OnClickListener
{
  final DetailPickListAdapter adapter;
  final View predictPanel;
  final PickRankRow pickRow;
  final LinearLayout pickItemList;
  final View itemsPanel;

  PredictButtonClickListener(DetailPickListAdapter pickListAdapter, View predictButtonPanel, PickRankRow topRow, LinearLayout itemListLayout, View pickListPanel)
  {
    this.adapter = pickListAdapter;
    this.predictPanel = predictButtonPanel;
    this.pickRow = topRow;
    this.pickItemList = itemListLayout;
    this.itemsPanel = pickListPanel;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (!ScoreUtils.checkLoginOrPrompt(this.adapter.activity, this.adapter.controller, ScreenType.PICK_PROFILE)) {
      return;
    }
    AnalyticsTracker.sendEvent(this.adapter.activity, "Detail", AnalyticsTracker.joinParts(new String[] { "Pick", "ClickPrediction" }), this.adapter.activity.getGameEventLabel());
    this.predictPanel.setVisibility(View.GONE);
    // The predict panel is hidden before this check, so it stays hidden even when there is nothing
    // to show.
    if (this.pickRow.predictions.isEmpty()) {
      return;
    }
    List itemViews = new ArrayList();
    // Each child starts invisible and scaled to zero so none flashes at full size when the panel
    // becomes visible.
    for (int i = 0; i < this.pickItemList.getChildCount(); i++)
    {
      View itemView = this.pickItemList.getChildAt(i);
      itemView.setVisibility(View.INVISIBLE);
      itemView.setScaleX(0.0F);
      itemView.setScaleY(0.0F);
      itemViews.add(itemView);
    }
    this.itemsPanel.setVisibility(View.VISIBLE);
    for (int i = 0; i < itemViews.size(); i++)
    {
      View itemView = (View)itemViews.get(i);
      itemView.setVisibility(View.VISIBLE);
      // Staggered start: the child at index i waits i*60 ms, so the third child (i=2) starts at
      // 120 ms and finishes at 270 ms with the 150 ms duration.
      itemView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(150L).setStartDelay(i * 60).start();
    }
  }
}
