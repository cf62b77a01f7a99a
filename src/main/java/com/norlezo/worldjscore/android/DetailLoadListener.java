/*
 * Applies a detail response to DetailActivity. It parses the game data, stores it with the hasWhip
 * flag, refreshes team info, score, record tab and SNS icons, and ends with onHide. On a full
 * update it also saves the floating menu position and reloads every fragment. Entries from the top
 * board, notification favourites, prediction or analysis also rebuild the header and the favourite
 * icon.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.detail.BaseDetailFragment;
import com.norlezo.worldjscore.android.model.DetailData;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class DetailLoadListener implements Response.Listener {
    final boolean fullUpdate;
    final DetailActivity activity;

    DetailLoadListener(DetailActivity detailActivity, boolean z) {
        activity = detailActivity;
        fullUpdate = z;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        DetailData detailData = DetailActivity.parseDetailData(jSONObject);
        // hasWhip falls back to true when the key is absent.
        activity.hasWhip = JsonUtils.getBooleanOrDefault(jSONObject, "hasWhip", true);
        activity.detailData = detailData;
        // The rebuild runs only on a full update for an entry that did not carry the game row.
        if ((activity.fromTopboard || activity.fromNotiFavorites || activity.fromPrediction || activity.fromAnalysis) && fullUpdate) {
            DetailActivity.initDetail(activity, detailData);
            // Filled star for "Y", outline for any other value; the icon is skipped while the menu
            // item is not yet created.
            if ("Y".equals(activity.favoriteYn)) {
                if (activity.favoriteMenuItem != null) {
                    activity.favoriteMenuItem.setIcon(R.drawable.ic_star_white_24dp);
                }
            } else if (activity.favoriteMenuItem != null) {
                activity.favoriteMenuItem.setIcon(R.drawable.ic_star_outline_white_24dp);
            }
            DetailActivity.notifyRecordFragment(activity, detailData, true);
            activity.trackItemView();
        }
        DetailActivity.parseTeamInfo(activity, jSONObject);
        DetailActivity.updateScore(activity, detailData);
        DetailActivity.notifyRecordFragment(activity, detailData, fullUpdate);
        DetailActivity.showSnsIcons(activity);
        if (fullUpdate) {
            // The menu Y is remembered before the fragment reload is posted to the UI thread.
            BaseDetailFragment.rememberMenuY(activity.getFloatingActionsMenu(), activity);
            activity.runOnUiThread(new RefreshFragmentsRunnable(this));
        }
        activity.onHide();
    }
}
