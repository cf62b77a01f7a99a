/*
 * Handles a tap on the League tab by hiding the activity's top area, resetting its header position
 * and asking the controller to select LEAGUE mode.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.detail.PickListMode;

final class LeagueTabClickListener
  implements View.OnClickListener
{
  final DetailPickListAdapter adapter;

  LeagueTabClickListener(DetailPickListAdapter paramDetailPickListAdapter)
  {
    this.adapter = paramDetailPickListAdapter;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.adapter.activity.showTopArea(false);
    this.adapter.activity.resetHeaderPosition();
    this.adapter.controller.selectTab(false, PickListMode.LEAGUE);
  }
}
