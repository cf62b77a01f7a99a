/*
 * Runs on the polling executor and requests an update only while the fragment is refreshing and
 * markLoaded has been called.
 */
package com.norlezo.worldjscore.android.detail;

final class UpdateTask implements Runnable {
    final QuickViewFragment fragment;

    public final void run() {
        if(fragment.refreshing && fragment.loaded)
            QuickViewFragment.requestUpdate(fragment);
    }

    UpdateTask(QuickViewFragment livescorefragment2) {
        fragment = livescorefragment2;
    }
}
