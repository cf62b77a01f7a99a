/*
 * Hands a top-board response, cast to JSONObject, to ResultsRefreshTask on the activity's UI
 * thread; runOnUiThread runs it at once if already there.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

import org.json.JSONObject;

class TopBoardResponseListener implements Response.Listener {
    final TopBoardLoader loader;
    TopBoardResponseListener(TopBoardLoader loader) {
        this.loader = loader;
    }
    @Override
    public final void onResponse(Object response) {
        final JSONObject jsonObject = (JSONObject) response;
        loader.activity.runOnUiThread(new ResultsRefreshTask(this, jsonObject));
    }
}
