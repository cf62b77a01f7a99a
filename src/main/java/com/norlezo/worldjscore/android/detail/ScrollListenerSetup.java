/*
 * Runnable that loads grouped point-by-point data into the fragment's expandable list adapter. It
 * is given the groups and children prepared by PointByPointResponseListener and expands every
 * group when forceReload is set. In portrait, with a DetailActivity host, it gathers the toolbar,
 * header and team views plus several pixel sizes. It builds an AbsListScrollListener from them and
 * sets it as the list's scroll listener.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

final class ScrollListenerSetup implements Runnable {
    final SparseArray groups;

    final Map children;

    final FragmentActivity ownerActivity;

    final PointByPointResponseListener listener;

    ScrollListenerSetup(PointByPointResponseListener pointByPointResponseListener, SparseArray sparseArray, Map map, FragmentActivity fragmentActivity) {
        listener = pointByPointResponseListener;
        groups = sparseArray;
        children = map;
        ownerActivity = fragmentActivity;
    }

    @Override
    public final void run() {
        // Data goes in before notifyDataSetChanged, so the list redraws with the new groups and
        // children.
        listener.fragment.adapter.setData(groups, children);
        listener.fragment.adapter.notifyDataSetChanged();
        // Groups are expanded, without animation, only on a forced reload; otherwise their
        // expansion is left as it was.
        if (listener.forceReload) {
            int groupCount = listener.fragment.adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                listener.fragment.listView.expandGroup(i, false);
            }
        }
        // The scroll listener is attached only in portrait; orientation is checked on the owner
        // activity and again on the fragment's current activity, which must be a DetailActivity.
        if (!CryptoUtils.isLandscape(ownerActivity)) {
            BaseDetailFragment baseDetailFragment = listener.fragment;
            ListView listView = listener.fragment.listView;
            if (listView != null) {
                FragmentActivity activity = baseDetailFragment.getActivity();
                if (activity instanceof DetailActivity) {
                    if (!CryptoUtils.isLandscape(activity)) {
                        DetailActivity detailActivity = (DetailActivity) activity;
                        final Toolbar toolbar = detailActivity.getToolbar();
                        final ViewGroup headerContainer = detailActivity.getBackgroundLayout();
                        ViewGroup topArea = detailActivity.getTopAreaLayout();
                        View slidingTabs = detailActivity.findViewById(R.id.sliding_tabs);
                        View homeSnsIcon = topArea.findViewById(R.id.detailHomeSnsIcon);
                        final View homeFavIcon = topArea.findViewById(R.id.detailHomeFavIcon);
                        final TextView homeTeamName = (TextView) topArea.findViewById(R.id.detailHomeTeamName);
                        View awaySnsIcon = topArea.findViewById(R.id.detailAwaySnsIcon);
                        final View awayFavIcon = topArea.findViewById(R.id.detailAwayFavIcon);
                        final TextView awayTeamName = (TextView) topArea.findViewById(R.id.detailAwayTeamName);
                        final View timeName = topArea.findViewById(R.id.timeName);
                        final View statusName = topArea.findViewById(R.id.statusName);
                        final View separator = topArea.findViewById(R.id.h_separator);
                        final int actionBarHeight = ScoreUtils.getActionBarHeight((Context) baseDetailFragment.getActivity());
                        final int dimensionPixelSize = baseDetailFragment.getResources().getDimensionPixelSize(R.dimen.detail_top_area_height);
                        // The distance between the full and small top area heights, e.g. 200px
                        // minus 120px gives 80px.
                        int collapseRange = dimensionPixelSize - baseDetailFragment.getResources().getDimensionPixelSize(R.dimen.detail_top_area_height_small);
                        // Fixed dp sizes are converted to pixels for this screen before being
                        // passed as offsets.
                        final int dp60 = DensityUtils.dpToPx(baseDetailFragment.getActivity(), 60.0f);
                        final int dp30 = DensityUtils.dpToPx(baseDetailFragment.getActivity(), 30.0f);
                        DensityUtils.dpToPx(baseDetailFragment.getActivity(), 20.0f);
                        final int dp55 = DensityUtils.dpToPx(baseDetailFragment.getActivity(), 55.0f);
                        // The first offset is the negative of action bar height plus
                        // collapseRange, e.g. -(56 + 80) = -136; the list's current Y is captured
                        // now, at setup time.
                        AbsListScrollListener absListScrollListener = new AbsListScrollListener(baseDetailFragment, new HashMap(), topArea, listView, listView.getY(), headerContainer, toolbar, -(actionBarHeight + collapseRange), actionBarHeight, dp60, homeTeamName, awayTeamName, statusName, homeSnsIcon, homeFavIcon, awaySnsIcon, awayFavIcon, timeName, separator, dp55, collapseRange, detailActivity, dp30, slidingTabs, dimensionPixelSize);
                        listView.setOnScrollListener(absListScrollListener);
                    }
                }
            }
        }
    }
}
