package com.norlezo.worldjscore.android.detail;

final class UpdateTask implements Runnable {
    final LiveScoreFragment2 fragment;

    /**
     * Polls only while refreshing is set and the first load has finished.
     */
    public final void run() {
        if(fragment.refreshing && fragment.loaded)
            LiveScoreFragment2.requestUpdate(fragment);
    }

    UpdateTask(LiveScoreFragment2 livescorefragment2) {
        fragment = livescorefragment2;
    }
}
