/*
 * Runnable, run on the UI thread, that hands the captured socket event arguments to the owner's
 * disconnectListener.
 */
package com.norlezo.worldjscore.util;

final class UiThreadEventTask implements Runnable {
    final UiThreadEventListener listener;
    final Object[] args;

    UiThreadEventTask(final UiThreadEventListener listener, final Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public final void run() {
        this.listener.owner.disconnectListener.onArgs(this.args);
    }
}
