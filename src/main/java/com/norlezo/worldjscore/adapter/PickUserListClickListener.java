/*
 * Opens the user list screen for a row's pick when it is tapped, then logs an
 * EnterPeopleListRequest event. The screen is asked for the waiting sell list for this item,
 * number and odds type. The odds subtype sent as an extra is read from pickInfo at click time,
 * while the subType field only labels the event.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.PickListType;
import com.norlezo.worldjscore.android.PickState;
import com.norlezo.worldjscore.android.PickUserListActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class PickUserListClickListener implements View.OnClickListener {
  final String item;
  final String number;
  final OddsType oddsType;
  final JSONObject pickInfo;
  final String subType;
  final PickListAdapter adapter;

  PickUserListClickListener(
      final PickListAdapter adapter,
      final String item,
      final String number,
      final OddsType oddsType,
      final JSONObject pickInfo,
      final String subType) {
    this.adapter = adapter;
    this.item = item;
    this.number = number;
    this.oddsType = oddsType;
    this.pickInfo = pickInfo;
    this.subType = subType;
  }

  @Override
  public void onClick(View view) {
    final Intent intent = new Intent(adapter.activity, PickUserListActivity.class);
    // The list type and state are fixed whatever list this adapter shows, so every tap opens the
    // waiting sell list.
    intent.putExtra("pickListType", PickListType.SELL);
    intent.putExtra("pickListSubType", PickState.WAIT);
    intent.putExtra("item", item);
    intent.putExtra("number", number);
    intent.putExtra("oddsType", oddsType);
    intent.putExtra("oddsSubType", JsonUtils.getSafeString(pickInfo, "oddsSubType"));
    adapter.activity.startActivity(intent);
    // Follows startActivity so the slide-in from the right applies to this launch.
    adapter.activity.overridePendingTransition(
        R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);

    AnalyticsTracker.sendEvent(
        adapter.activity,
        "PickList",
        AnalyticsTracker.joinParts(adapter.pageName, "EnterPeopleListRequest"),
        AnalyticsTracker.joinParts(item, subType, number, oddsType.name()));
  }
}
