/*
 * Shows the user's past exchange requests in a vertical RecyclerView. It fetches them when the
 * view is created and again on refresh. loadHistory clears the list and shows the spinner.
 * ExchangeHistoryResponseListener or ExchangeHistoryErrorListener then fills exchangeList, shows
 * emptyView when needed and hides progressView. As a RefreshCallback, it can be passed to
 * ExchangeInfoFragment.setListener so that a successful exchange reloads this history.
 */
package com.norlezo.worldjscore.android.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.network.RequestManager;

import java.util.HashMap;

import org.json.JSONArray;

public final class ExchangeHistoryFragment extends Fragment implements RefreshCallback {
    ExchangeHistoryAdapter adapter;
    /**
     * Starts empty so the adapter reports zero items before the first response arrives.
     */
    JSONArray exchangeList = new JSONArray();
    View emptyView;
    private RecyclerView historyList;
    View progressView;
    private ViewGroup rootView;

    private void loadHistory() {
        // Requires onCreateView to have run, because emptyView, progressView and adapter are
        // assigned there.
        if (getActivity() != null) {
            this.emptyView.setVisibility(View.GONE);
            this.progressView.setVisibility(View.VISIBLE);
            // Swapping in an empty array and notifying clears the visible rows while the new
            // request is in flight; the response listener only ever shows emptyView, so hiding it
            // here matters.
            this.exchangeList = new JSONArray();
            this.adapter.notifyDataSetChanged();
            HashMap params = new HashMap();
            RequestManager.getInstance(getContext()).getWithRetry("/exchangeList.json", params, new ExchangeHistoryResponseListener(this), new ExchangeHistoryErrorListener(this));
        }
    }

    @Override
    public final void refresh() {
        loadHistory();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.pick_exchange_history_fragment, viewGroup, false);
        this.historyList = (RecyclerView) this.rootView.findViewById(R.id.history_recyclerview);
        this.progressView = this.rootView.findViewById(R.id.progress);
        this.adapter = new ExchangeHistoryAdapter(this);
        this.historyList.setAdapter(this.adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is the vertical orientation.
        linearLayoutManager.setOrientation(1);
        this.historyList.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        this.historyList.setItemAnimator(defaultItemAnimator);
        this.emptyView = this.rootView.findViewById(R.id.not_found_view);
        ((TextView) this.rootView.findViewById(R.id.not_found_view).findViewById(R.id.games_not_found_text)).setText(R.string.no_data);
        // Runs on every view creation, so returning to this fragment fetches the history again.
        loadHistory();
        return this.rootView;
    }
}
