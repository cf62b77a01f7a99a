/*
 * Handles the OK button of the pick response dialog. It shows progress on a PickListFragment, logs
 * a Confirm event, then submits the chosen pick through PredictionListAdapter.submitPick. The
 * success and failure callbacks both hold this listener and reach the row data and the adapter
 * through its PickResponseHandler.
 */
package com.norlezo.worldjscore.adapter;

import android.content.DialogInterface;

import com.norlezo.worldjscore.android.detail.PickListFragment;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PickConfirmListener implements DialogInterface.OnClickListener {
  final PickResponseHandler response;
  final ButtonPosition pickSelection;

  PickConfirmListener(final PickResponseHandler response, final ButtonPosition pickSelection) {
    this.response = response;
    this.pickSelection = pickSelection;
  }

  @Override
  public void onClick(
      final DialogInterface dialogInterface,
      final int position) {
    // Progress is shown before submitting so that it is already visible when either callback hides
    // it.
    if (response.adapter.fragment instanceof PickListFragment) {
      ((PickListFragment) response.adapter.fragment).showProgress();
    }

    AnalyticsTracker.sendEvent(
        response.adapter.activity,
        "PickList",
        AnalyticsTracker.joinParts(response.adapter.pageName, "ResponsePick", "Confirm"),
        AnalyticsTracker.joinParts(
            response.item, response.number, response.subType, response.oddsType.name()));

    PredictionListAdapter.submitPick(
        response.pickInfo,
        pickSelection,
        response.adapter.activity,
        true,
        "oddsModel",
        new PickConfirmSuccessCallback(this),
        new PickConfirmFailureCallback(this));
  }
}
