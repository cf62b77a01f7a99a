/*
 * Sets the status label and the item background of one pick item from its prediction detail. The
 * result depends on the adapter's pickType and status at the time of the call. PickListAdapter
 * creates one for each PickItemView and passes the row's pending flag as isRequest. Any type and
 * status pair other than the four handled below leaves the label and background untouched.
 */
package com.norlezo.worldjscore.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.view.StatusTextBinder;

import org.json.JSONObject;

final class StatusTextUpdater implements StatusTextBinder {

  final PickListAdapter adapter;

  final boolean isRequest;

  final JSONObject prediction;

  StatusTextUpdater(PickListAdapter adapter, boolean isRequest, JSONObject prediction) {
    this.adapter = adapter;
    this.isRequest = isRequest;
    this.prediction = prediction;
  }

  @Override
  @SuppressLint("StringFormatInvalid")
  public final void setStatusText(TextView statusText, int textColor, boolean cancelled,
      boolean isComplete, boolean second, boolean userPredictionResult, int purchaseCount) {
    // The colour is applied to the view two levels above the label, so this depends on the item
    // layout's nesting.
    View pickParent = (View) statusText.getParent().getParent();
    switch (adapter.pickType) {
      case PURCHASE:
        switch (adapter.status) {
          case WAIT:
            // isRequest is the row's pending flag, so a match that is neither live nor started
            // shows the requesting text, and any other shows the refund text.
            if (this.isRequest) {
              statusText.setText(adapter.activity.getString(R.string.requesting_status));
            } else {
              statusText.setText(adapter.activity.getString(R.string.refund_status));
            }
            pickParent.setBackgroundColor(
                ContextCompat.getColor(adapter.activity, android.R.color.transparent));
            break;
          case COMPLETE:
            // A changeCount above 0 marks a pick changed after purchase and highlights it. Once
            // ReadEventAction resets the count to 0, the next bind shows the completed text
            // instead.
            if (0L < JsonUtils.getLong(prediction, "changeCount")) {
              statusText.setText(String.format(adapter.activity.getString(R.string.change)));
              pickParent.setBackgroundColor(adapter.highlightColor);
            } else {
              statusText.setText(
                  adapter.activity.getString(R.string.purchase_completed_status));
              pickParent.setBackgroundColor(
                  ContextCompat.getColor(adapter.activity, android.R.color.transparent));
            }
            break;
        }
        break;
      case SELL:
        switch (adapter.status) {
          case WAIT:
            // For a waiting sell, the label shows the requested count from purchaseCount, for
            // example a purchaseCount of 3 is formatted into requested_count, and the item is
            // always highlighted.
            long totalCount = JsonUtils.getLong(prediction, "purchaseCount");
            statusText.setText(String.format(adapter.activity.getString(R.string.requested_count),
                Long.valueOf(totalCount)));
            pickParent.setBackgroundColor(adapter.highlightColor);
            break;
          case COMPLETE:
            // For a completed sell, the label shows purchaseCount formatted into sold_count.
            long maxCount = JsonUtils.getLong(prediction, "purchaseCount");
            statusText.setText(
                String.format(adapter.activity.getString(R.string.sold_count), Long.valueOf(maxCount)));
            // This parses the same colour value that the adapter keeps in highlightColor.
            pickParent.setBackgroundColor(Color.parseColor("#badfba"));
            break;
        }
        break;
    }
  }
}
