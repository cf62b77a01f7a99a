/*
 * Parses a livescore response's "result" array and hands the outcome to the UI thread through
 * runOnUiThread. The isUpdate flag, given by fetchScores, chooses the path. An update is turned
 * into match maps plus baseball info keyed by match number, and these are merged by
 * ApplyScoresRunnable. A full load is parsed into a QuickViewData that UpdateRunnable receives.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.model.BaseballBaseInfo;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveScoreResponseListener implements Response.Listener {
    final QuickViewFragment fragment;
    final boolean isUpdate;
    final Activity activity;

    public final void onResponse(Object obj) {
        JSONArray jsonarray = JsonUtils.getJSONArray((JSONObject)obj, "result");
        // A missing result array counts as empty, so an update merges nothing and only clears the
        // score marks.
        if(jsonarray == null)
            jsonarray = new JSONArray();
        if(isUpdate) {
            ArrayList arraylist = new ArrayList();
            HashMap hashmap = new HashMap();
            for(int j = 0; j < jsonarray.length(); j++) {
                JSONObject jsonobject2 = JsonUtils.getJSONObjectAt(jsonarray, j);
                Map map3 = ScoreUtils.parseMatchMap(jsonobject2);
                BaseballBaseInfo baseballbaseinfo2 = ScoreUtils.parseBaseballBaseInfo(jsonobject2, true);
                // Rows are keyed by match number, so a later row with the same number replaces the
                // earlier entry.
                hashmap.put(map3.get("number"), baseballbaseinfo2);
                arraylist.add(map3);
            }

            activity.runOnUiThread(new ApplyScoresRunnable(this, arraylist, hashmap));
        } else {
            QuickViewData scoreData2 = QuickViewFragment.parseScoreData(jsonarray);
            activity.runOnUiThread(new UpdateRunnable(this, scoreData2));
        }
    }

    LiveScoreResponseListener(QuickViewFragment livescorefragment2, boolean flag, Activity activity1) {
        fragment = livescorefragment2;
        isUpdate = flag;
        activity = activity1;
    }
}
