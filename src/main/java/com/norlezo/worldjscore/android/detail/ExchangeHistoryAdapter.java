/*
 * Binds each entry of the fragment's exchangeList JSON array to one history row: amount sold,
 * currency symbol, cash value, completion or processing status, and registration time. The adapter
 * reads the fragment's array on every call instead of keeping its own, so replacing
 * fragment.exchangeList and then calling notifyDataSetChanged is what refreshes the list.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.Date;

import org.json.JSONObject;

final class ExchangeHistoryAdapter extends RecyclerView.Adapter {
    final ExchangeHistoryFragment fragment;

    ExchangeHistoryAdapter(ExchangeHistoryFragment exchangeHistoryFragment) {
        fragment = exchangeHistoryFragment;
    }

    @Override
    public final int getItemCount() {
        // The count follows whichever array the fragment holds at the moment; an empty array shows
        // no rows.
        return fragment.exchangeList.length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String currencySymbol;
        ExchangeHistoryViewHolder holder = (ExchangeHistoryViewHolder) viewHolder;
        JSONObject item = JsonUtils.getJSONObjectAt(fragment.exchangeList, i);
        holder.pickText.setText(ScoreUtils.formatNumber(JsonUtils.getInt(item, "sellCount")));
        TextView currencyText = holder.currencyText;
        // Only the exact value WON gets the won sign; any other or missing currency falls back to
        // the dollar sign.
        if ("WON".equals(JsonUtils.getSafeString(item, "currency"))) {
            currencySymbol = "￦";
        } else {
            currencySymbol = "$";
        }
        currencyText.setText(currencySymbol);
        // The cash value is cast to long, which drops the fraction before formatting, e.g. 12.9
        // shows as 12.
        holder.priceText.setText(ScoreUtils.formatNumber((long) JsonUtils.getFloat(item, "cash").floatValue()));
        // Both branches set both visibilities because a recycled holder still carries the previous
        // row's state; any status other than COMPLETE shows the processing text.
        if ("COMPLETE".equals(JsonUtils.getSafeString(item, "status"))) {
            holder.statusText.setVisibility(View.GONE);
            holder.statusTimeView.setVisibility(View.VISIBLE);
            TextView completeDateText = (TextView) holder.statusTimeView.findViewWithTag("date");
            TextView completeTimeText = (TextView) holder.statusTimeView.findViewWithTag("time");
            // Each date arrives as an object whose time field holds the epoch milliseconds that
            // Date takes.
            Date completeDate = new Date(JsonUtils.getLong(JsonUtils.getJSONObject(item, "completeDate"), "time"));
            completeDateText.setText(ScoreUtils.formatDateOnly(completeDate));
            completeTimeText.setText(ScoreUtils.formatTime(completeDate));
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusTimeView.setVisibility(View.GONE);
            holder.statusText.setText(fragment.getString(R.string.payout_processing));
        }
        TextView regDateText = (TextView) holder.regTimeView.findViewWithTag("date");
        TextView regTimeText = (TextView) holder.regTimeView.findViewWithTag("time");
        Date regDate = new Date(JsonUtils.getLong(JsonUtils.getJSONObject(item, "regDate"), "time"));
        regDateText.setText(ScoreUtils.formatDateOnly(regDate));
        regTimeText.setText(ScoreUtils.formatTime(regDate));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = fragment.getActivity().getLayoutInflater().inflate(R.layout.pick_exchange_history_item, viewGroup, false);
        return new ExchangeHistoryViewHolder(fragment, itemView);
    }
}
