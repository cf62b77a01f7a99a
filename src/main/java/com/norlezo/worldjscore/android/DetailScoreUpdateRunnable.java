/*
 * Requests a score update for the current game through the cached request path, with item, number
 * and action=update parameters, and passes the result to the whip listeners.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.android.network.RequestManager;

import java.util.HashMap;
import java.util.Map;

final class DetailScoreUpdateRunnable implements Runnable {
    final DetailActivity activity;

    DetailScoreUpdateRunnable(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void run() {
        // Asks the VM to collect garbage before each request.
        System.gc();
        Map hashMap = new HashMap();
        hashMap.put("item", activity.sport);
        hashMap.put("number", activity.gameNumber);
        hashMap.put("action", "update");
        RequestManager.getInstance(activity.getBaseContext()).getCached("/detailAjax.score", hashMap, new DetailWhipResponseListener(this), new DetailWhipErrorListener(this));
    }
}
