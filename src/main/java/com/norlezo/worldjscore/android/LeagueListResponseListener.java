/*
 * Turns a league-list response into the activity's quickViewLeagues map and rebuilds the pager
 * around it. Each array entry becomes a LeagueInfo keyed by its index, and the adapter and tab
 * strip are refreshed. The selected page is then restored and fragments showing the selected
 * league are set refreshing. The "games not found" view is shown only when the map is empty.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.detail.BaseRefreshFragment;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeagueListResponseListener implements Response.Listener {
    private final ScoreActivity activity;
    private final LeaguePagerAdapter adapter;

    LeagueListResponseListener(ScoreActivity activity, LeaguePagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // The map is replaced before parsing, so no league from an earlier response survives; a
        // missing "leagueList" array leaves it empty.
        activity.quickViewLeagues = new LinkedHashMap<>();
        JSONArray jarray = JsonUtils.getJSONArray(jsonObject, "leagueList");
        if (jarray == null) {
            jarray = new JSONArray();
        }
        // Keys follow array positions, so an entry that fails to read leaves its index absent:
        // with three entries and the second failing, the keys are 0 and 2. Every league is tagged
        // with the item "baseball".
        for (int i = 0; i < jarray.length(); i++) {
            try {
                JSONObject object = (JSONObject) jarray.get(i);
                LeagueInfo info = new LeagueInfo();
                info.item = StringUtils.nullToEmpty("baseball");
                info.league = JsonUtils.getSafeString(object, "league");
                info.leagueName = JsonUtils.getSafeString(object, "name");
                activity.quickViewLeagues.put(i, info);
            } catch (JSONException e) {
                e.getMessage();
            }
        }

        try {
            adapter.setLeagues(activity.quickViewLeagues);
            adapter.notifyDataSetChanged();
            activity.tabLayout.setViewPager(activity.viewPager);
            try {
                // A failure to select the page is reported under its own name and does not stop
                // the steps below.
                activity.viewPager.setCurrentItem(activity.quickViewPagerSelect);
            } catch (Exception e) {
                e.getMessage();
                AnalyticsTracker.sendError(activity, "ViewPager.setCurrentItem-" + activity.getClass().getSimpleName() + "-Livescore", e);
            }
            // quickViewPagerSelect is used as a map key, so an index with no entry gives null and
            // no fragment's refreshing state changes.
            LeagueInfo selected = activity.quickViewLeagues.get(activity.quickViewPagerSelect);
            if (selected != null) {
                List<Fragment> list = activity.getSupportFragmentManager().getFragments();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Fragment fragment = list.get(i);
                        if (fragment != null) {
                            BaseRefreshFragment frgmt = (BaseRefreshFragment) fragment;
                            LeagueInfo info = (LeagueInfo) frgmt.getArguments().get("info");
                            // Fragments with no info or a blank item or league are left alone. The
                            // rest are set refreshing only when both item and league equal the
                            // selected entry's, and set not refreshing otherwise.
                            if (info != null && !StringUtils.isBlank(info.item) && !StringUtils.isBlank(info.league)) {
                                if (info.item.equals(selected.item) && info.league.equals(selected.league)) {
                                    frgmt.setRefreshing(true);
                                } else {
                                    frgmt.setRefreshing(false);
                                }
                            }
                        }
                    }
                }
            }
            activity.setupTabListener();
            activity.updateMenuVisibility();
            activity.drawerLayout.closeDrawers();

            View gnf = activity.findViewById(R.id.games_not_found);
            if (gnf != null) {
                gnf.setPadding(0, DensityUtils.dpToPx(activity, 80.0F), 0, 0);
                gnf.setVisibility(activity.quickViewLeagues.isEmpty() ? View.VISIBLE : View.GONE);
            }

        } catch (Exception e) {
            e.getMessage();
            AnalyticsTracker.sendError(activity, "SetCurrentItem-" + activity.getClass().getSimpleName(), e);
        }
    }
}
