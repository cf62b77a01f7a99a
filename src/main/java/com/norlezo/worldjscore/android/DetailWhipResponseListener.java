/*
 * Applies a score update response: it parses the detail data, sets hasWhip, updates the score and
 * notifies the record fragment with a partial update.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.model.DetailData;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class DetailWhipResponseListener implements Response.Listener {
    final DetailScoreUpdateRunnable parent;

    DetailWhipResponseListener(DetailScoreUpdateRunnable detailScoreUpdateRunnable) {
        parent = detailScoreUpdateRunnable;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        DetailData detailData = DetailActivity.parseDetailData(jSONObject);
        // Reads hasWhip with getBoolean, not the defaulting getter that DetailLoadListener uses.
        parent.activity.hasWhip = JsonUtils.getBoolean(jSONObject, "hasWhip");
        DetailActivity.updateScore(parent.activity, detailData);
        // false marks this as a partial update.
        DetailActivity.notifyRecordFragment(parent.activity, detailData, false);
    }
}
