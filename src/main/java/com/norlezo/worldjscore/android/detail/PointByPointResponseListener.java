/*
 * Turns the play-by-play response into quarter groups of score rows and shows them, or the empty
 * view, in the fragment. Rows are grouped by runs of the same quarter value. A SparseArray maps
 * each group index to its rows, and a map gives each index its quarter label. Both go to
 * ScrollListenerSetup, which runs on the UI thread. The refresh indicator is stopped on every
 * path.
 */
package com.norlezo.worldjscore.android.detail;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PointByPointResponseListener implements Response.Listener {
    final PointByPointFragment fragment;
    final boolean forceReload;

    PointByPointResponseListener(PointByPointFragment fragment, boolean forceReload) {
        this.fragment = fragment;
        this.forceReload = forceReload;
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        FragmentActivity activity = fragment.getActivity();

        // A detached fragment has no views to fill, so only the refresh indicator is stopped.
        if (activity == null) {
            fragment.stopRefreshing();
        } else {
            JSONArray result = null;
            if (json.has("result")) {
                try {
                    result = json.getJSONArray("result");
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            if (result != null) {
                SparseArray<List<Map<String, String>>> data = new SparseArray();
                Map<Integer, String> quarters = new HashMap();

                String previousQuarter = "";
                int groupIndex = -1;

                int count = result.length();
                for (int i = 0; i < count; i++) {
                    try {
                        JSONObject item = (JSONObject) result.get(i);

                        // Absent fields become empty strings, and a missing home flag counts as an
                        // away play.
                        String homeScore = item.has("homeScore") ? Integer.toString(item.getInt("homeScore")) : "";
                        String awayScore = item.has("awayScore") ? Integer.toString(item.getInt("awayScore")) : "";
                        String change = item.has("change") ? Integer.toString(item.getInt("change")) : "";
                        String time = item.has("time") ? item.getString("time") : "";
                        String quarter = item.has("quarter") ? item.getString("quarter") : "";
                        boolean home = item.has("home") ? item.getBoolean("home") : false;

                        // Only the scoring side gets the "+change" text. For example, home true
                        // and change 3 give homeChanged "+3" and awayChanged "".
                        String homeChange = home ? "+" + change : "";
                        String awayChange = home ? "" : "+" + change;

                        List<Map<String, String>> group;
                        // A new group starts whenever the quarter differs from the previous row's.
                        // Quarters 4, 4, 3 make group 0 with two rows and group 1 with one, and a
                        // quarter that reappears later opens another group.
                        if (groupIndex >= 0 && previousQuarter.equals(quarter)) {
                            group = data.get(groupIndex);
                        } else {
                            group = new ArrayList<>();
                            data.put(++groupIndex, group);
                            quarters.put(groupIndex, quarter);
                            previousQuarter = quarter;
                        }

                        Map<String, String> detail = new HashMap<>();
                        detail.put("homeScore", homeScore);
                        detail.put("awayScore", awayScore);
                        detail.put("homeChanged", homeChange);
                        detail.put("awayChanged", awayChange);
                        detail.put("time", time);

                        group.add(detail);
                    } catch (JSONException e) {
                        // An entry that fails to parse is skipped, and the rows around it still
                        // group as usual.
                        e.getMessage();
                    }
                }

                // Visibility follows the raw entry count, so a result whose entries all fail to
                // parse still hides the empty view.
                fragment.emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                fragment.listView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

                activity.runOnUiThread(new ScrollListenerSetup(this, data, quarters, activity));
            } else {
                // A missing result key, or one that is not an array, shows the empty view instead
                // of the list.
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
            }

            fragment.stopRefreshing();
        }
    }
}
