/*
 * Holds the views of one history row, looked up once so that the adapter can rebind them cheaply.
 * regTimeView and statusTimeView are containers; the adapter finds their date and time TextViews
 * by tag.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

final class ExchangeHistoryViewHolder extends RecyclerView.ViewHolder {
    final ExchangeHistoryFragment fragment;

    TextView currencyText;

    TextView pickText;

    TextView priceText;

    View regTimeView;

    TextView statusText;

    View statusTimeView;

    public ExchangeHistoryViewHolder(ExchangeHistoryFragment exchangeHistoryFragment, View view) {
        super(view);
        fragment = exchangeHistoryFragment;
        this.pickText = (TextView) view.findViewById(R.id.pick);
        this.currencyText = (TextView) view.findViewById(R.id.currency);
        this.priceText = (TextView) view.findViewById(R.id.price);
        this.statusText = (TextView) view.findViewById(R.id.status_text);
        this.statusTimeView = view.findViewById(R.id.status_time);
        this.regTimeView = view.findViewById(R.id.reg_time);
    }
}
