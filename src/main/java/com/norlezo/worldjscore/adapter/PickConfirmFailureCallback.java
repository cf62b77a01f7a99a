/*
 * Failure callback for a confirmed pick: when the adapter's fragment is a PickListFragment, it
 * hides the progress that PickConfirmListener showed before submitting, and it leaves the list
 * data unchanged.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.android.detail.PickListFragment;
import com.norlezo.worldjscore.util.ResultCallback;

final class PickConfirmFailureCallback implements ResultCallback {
  final PickConfirmListener confirm;

  PickConfirmFailureCallback(PickConfirmListener confirm) {
    this.confirm = confirm;
  }

  @Override
  public void onResult(Object object) {
    if (confirm.response.adapter.fragment instanceof PickListFragment) {
      ((PickListFragment) confirm.response.adapter.fragment).hideProgress();
    }
  }
}
