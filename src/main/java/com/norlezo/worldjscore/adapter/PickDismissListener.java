/*
 * Logs the same Cancel event as PickCancelListener when the pick response dialog is cancelled
 * instead of being answered by a button, so both ways of declining are counted under one label.
 */
package com.norlezo.worldjscore.adapter;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PickDismissListener implements DialogInterface.OnCancelListener {
  final PickResponseHandler response;

  PickDismissListener(final PickResponseHandler response) {
    this.response = response;
  }

  @Override
  public void onCancel(final DialogInterface dialogInterface) {
    AnalyticsTracker.sendEvent(
        response.adapter.activity,
        "PickList",
        AnalyticsTracker.joinParts(response.adapter.pageName, "ResponsePick", "Cancel"),
        AnalyticsTracker.joinParts(
            response.item, response.number, response.subType, response.oddsType.name()));
  }
}
