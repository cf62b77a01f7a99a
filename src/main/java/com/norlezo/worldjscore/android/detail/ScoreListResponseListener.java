/*
 * Loads a score list response into the fragment's RecyclerView and decides whether to show the
 * not-found view. The response is dropped if the fragment has no activity, or if this listener's
 * interest flag no longer matches the fragment's "interestYn" argument. Otherwise it is grouped
 * into ScoreListSections and loaded into the adapter under the favoriteItems monitor. The fragment
 * is then told loading finished, with autoRefresh set.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.ScoreListAdapter;
import com.norlezo.worldjscore.util.CryptoUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

final class ScoreListResponseListener implements Response.Listener {
    /**
     * Used only when a new adapter is constructed.
     */
    final boolean showHeader;
    final boolean interest;
    final BaseScoreFragment fragment;
    /**
     * True reloads the existing adapter in place, and false builds a new adapter and attaches it
     * to the RecyclerView.
     */
    final boolean refresh;

    ScoreListResponseListener(BaseScoreFragment fragment, boolean interest, boolean showHeader, boolean refresh) {
        this.fragment = fragment;
        this.interest = interest;
        this.showHeader = showHeader;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(Object jsonResponse) {
        JSONObject jsonData = (JSONObject) jsonResponse;
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            boolean interestYn;
            // The "params" argument must be a HashMap. Any value other than exactly "Y", including
            // a missing key, counts as not interest.
            HashMap params = (HashMap) this.fragment.getArguments().getSerializable("params");
            if ("Y".equals(params.get("interestYn"))) {
                interestYn = true;
            } else {
                interestYn = false;
            }
            if (this.interest == interestYn) {
                ScoreListSections sections = BaseScoreFragment.buildGameGroups(this.interest, jsonData);
                synchronized (this.fragment.favoriteItems) {
                    if (this.refresh) {
                        this.fragment.adapter.loadData(sections);
                        // The adapter is reused, so this notify is needed for the list to show the
                        // new sections.
                        this.fragment.adapter.notifyDataSetChanged();
                        this.fragment.favoriteItems = this.fragment.adapter.getItems();
                    } else {
                        this.fragment.adapter = new ScoreListAdapter(activity, this.showHeader, this.fragment.getName());
                        this.fragment.adapter.loadData(sections);
                        this.fragment.favoriteItems = this.fragment.adapter.getItems();
                        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
                    }
                    // The empty view is shown only when every group holds no entries
                    boolean showEmpty = true;
                    // With hasData set, the first, second and third groups are scanned in turn,
                    // stopping at the first non-empty list. Without it, only fallbackGroup is
                    // checked. For example, if firstGroup is [[], null] and secondGroup is
                    // [[game]], showEmpty ends false.
                    if (sections.hasData) {
                        Iterator it = sections.firstGroup.iterator();
                        while (it.hasNext()) {
                            // Each group element is itself a list, and null counts as empty.
                            if (!CryptoUtils.isNullOrEmpty((List) it.next())) {
                                showEmpty = false;
                                break;
                            }
                        }
                        if (showEmpty) {
                            it = sections.secondGroup.iterator();
                            while (it.hasNext()) {
                                if (!CryptoUtils.isNullOrEmpty((List) it.next())) {
                                    showEmpty = false;
                                    break;
                                }
                            }
                            if (showEmpty) {
                                it = sections.thirdGroup.iterator();
                                while (it.hasNext()) {
                                    if (!CryptoUtils.isNullOrEmpty((List) it.next())) {
                                        showEmpty = false;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        Iterator it = sections.fallbackGroup.iterator();
                        while (it.hasNext()) {
                            if (!CryptoUtils.isNullOrEmpty((List) it.next())) {
                                showEmpty = false;
                                break;
                            }
                        }
                    }
                    this.fragment.notFoundView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
                }
                // Reached only when the interest mode matched, so a dropped response leaves
                // autoRefresh and the loading state untouched.
                this.fragment.autoRefresh = true;
                this.fragment.onLoadFinished();
            }
        }
    }
}
