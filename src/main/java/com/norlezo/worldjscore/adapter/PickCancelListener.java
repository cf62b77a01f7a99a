/*
 * Logs a Cancel analytics event when the cancel button of the pick response dialog is pressed. The
 * event is labelled with the page name and with the item, number, subtype and odds type read from
 * the shared PickResponseHandler.
 */
package com.norlezo.worldjscore.adapter;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PickCancelListener implements DialogInterface.OnClickListener {
  final PickResponseHandler response;

  PickCancelListener(final PickResponseHandler response) {
    this.response = response;
  }

  @Override
  public void onClick(
      final DialogInterface dialogInterface,
      final int position) {
    AnalyticsTracker.sendEvent(
        response.adapter.activity,
        "PickList",
        AnalyticsTracker.joinParts(response.adapter.pageName, "ResponsePick", "Cancel"),
        AnalyticsTracker.joinParts(
            response.item, response.number, response.subType, response.oddsType.name()));
  }
}
