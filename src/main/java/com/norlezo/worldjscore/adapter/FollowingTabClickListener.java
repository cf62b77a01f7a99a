/*
 * Handles a tap on the Following tab: it hides the activity's top area, resets its header
 * position, then asks the controller to switch the pick list to FOLLOWING mode.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.detail.PickListMode;

final class FollowingTabClickListener
  implements View.OnClickListener
{
  final DetailPickListAdapter adapter;

  FollowingTabClickListener(DetailPickListAdapter paramDetailPickListAdapter)
  {
    this.adapter = paramDetailPickListAdapter;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.adapter.activity.showTopArea(false);
    this.adapter.activity.resetHeaderPosition();
    this.adapter.controller.selectTab(false, PickListMode.FOLLOWING);
  }
}
