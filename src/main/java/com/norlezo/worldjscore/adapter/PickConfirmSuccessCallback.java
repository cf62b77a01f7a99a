package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.android.detail.PickListFragment;
import com.norlezo.worldjscore.util.ResultCallback;
import com.norlezo.worldjscore.util.ScoreUtils;

final class PickConfirmSuccessCallback implements ResultCallback {
  final PickConfirmListener confirm;

  PickConfirmSuccessCallback(PickConfirmListener confirm) {
    this.confirm = confirm;
  }

  @Override
  public void onResult(Object object) {
    // If this was the row's only pick, the whole row leaves adapter.items. Otherwise only the pick
    // at index is dropped and the row redrawn. Data is removed before notifying, so counts match.
    // The rows below a removed one are rebound too, so their handlers take their new positions.
    if (1 == confirm.response.pickArray.length()) {
      ScoreUtils.removeJsonArrayItem(confirm.response.adapter.items, confirm.response.position);
      confirm.response.adapter.notifyItemRemoved(confirm.response.position);
      confirm.response.adapter.notifyItemRangeChanged(confirm.response.position,
          confirm.response.adapter.items.length() - confirm.response.position);
    } else {
      ScoreUtils.removeJsonArrayItem(confirm.response.pickArray, confirm.response.index);
      confirm.response.adapter.notifyItemChanged(confirm.response.position);
    }
    // The shown requesting count drops by one for each confirmed pick.
    if (confirm.response.adapter.fragment instanceof PickListFragment) {
      ((PickListFragment) confirm.response.adapter.fragment)
          .showRequestingCount(((PickListFragment) confirm.response.adapter.fragment).getTotalCount() -1);
      ((PickListFragment) confirm.response.adapter.fragment).hideProgress();
    }
  }
}
