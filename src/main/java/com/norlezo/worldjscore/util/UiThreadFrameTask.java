/*
 * Runnable, run on the UI thread, that hands the captured socket event arguments to the owner's
 * messageListener.
 */
package com.norlezo.worldjscore.util;

final class UiThreadFrameTask implements Runnable {
    final UiThreadFrameListener listener;
    final Object[] args;

    UiThreadFrameTask(final UiThreadFrameListener listener, final Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public final void run() {
        this.listener.owner.messageListener.onArgs(this.args);
    }
}
