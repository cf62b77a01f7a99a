/*
 * Runnable that requests "/topboard.json" with an empty parameter map through
 * RequestManager.getCached. Both listeners receive this loader so they can reach the activity.
 */
package com.norlezo.worldjscore.android;

import java.util.HashMap;

import com.norlezo.worldjscore.android.network.RequestManager;

final class TopBoardLoader implements Runnable {
    final ScoreActivity activity;
    TopBoardLoader(ScoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance(activity).getCached("/topboard.json", params, new TopBoardResponseListener(this), new TopboardErrorListener(this));
    }
}
