/*
 * Reacts to a pick chosen in a row by logging a CheckPick event and asking the user to confirm in
 * a dialog that names the purchaser and the number of other requesters. The handler carries the
 * row state its dialog listeners need, so the confirm, cancel and dismiss handlers read it from
 * here.
 */
package com.norlezo.worldjscore.adapter;

import android.annotation.SuppressLint;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.view.OnPickSelectedListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class PickResponseHandler implements OnPickSelectedListener {
  final String item;
  final String number;
  final String subType;
  final OddsType oddsType;
  final JSONObject pickInfo;
  final JSONArray pickArray;
  /**
   * position is the row's index in adapter.items, and index is the pick's index inside pickArray.
   * The confirm success path removes entries by these values, so they must still match the data
   * when the user answers.
   */
  final int position;
  final int index;
  final PickListAdapter adapter;

  PickResponseHandler(
      final PickListAdapter adapter,
      final String item,
      final String number,
      final String subType,
      final OddsType oddsType,
      final JSONObject pickInfo,
      final JSONArray pickArray,
      final int position,
      final int index) {
    this.adapter = adapter;
    this.item = item;
    this.number = number;
    this.subType = subType;
    this.oddsType = oddsType;
    this.pickInfo = pickInfo;
    this.pickArray = pickArray;
    this.position = position;
    this.index = index;
  }

  @Override
  @SuppressLint("StringFormatMatches")
  public void onPickSelected(boolean isSuccess, ButtonPosition pickSelection) {
    AnalyticsTracker.sendEvent(
        adapter.activity,
        "PickList",
        AnalyticsTracker.joinParts(adapter.pageName, "CheckPick"),
        AnalyticsTracker.joinParts(item, number, subType, oddsType.name()));

    final String purchaserName = JsonUtils.getSafeString(pickInfo, "purchaserName");
    final long purchaseCount = JsonUtils.getLong(pickInfo, "purchaseCount");

    // With purchaseCount 1 the first string names only the purchaser. Otherwise the second string
    // gets purchaseCount minus one, so 4 shows 3. A Korean display also passes the purchaser name,
    // so the two variants of that string take different argument counts.
    final String message =
        1L == purchaseCount
            ? String.format(
                adapter.activity.getString(R.string.pick_response_popup_1), purchaserName)
            : "ko".equals(ScoreUtils.getDisplayLanguage())
                ? String.format(
                    adapter.activity.getString(R.string.pick_response_popup_2),
                    purchaseCount - 1L,
                    purchaserName)
                : String.format(
                    adapter.activity.getString(R.string.pick_response_popup_2), purchaseCount - 1L);

    ScoreUtils.showConfirmDialog(
            adapter.activity,
            adapter.activity.getString(R.string.push_pick_response),
            message,
            true,
            R.string.ok,
            new PickConfirmListener(this, pickSelection),
            R.string.cancel,
            new PickCancelListener(this))
        .setOnCancelListener(new PickDismissListener(this));
  }
}
