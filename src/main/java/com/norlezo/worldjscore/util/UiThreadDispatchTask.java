/*
 * Runnable, run on the UI thread, that hands the captured socket event arguments to the owner's
 * errorListener.
 */
package com.norlezo.worldjscore.util;

final class UiThreadDispatchTask implements Runnable {
    final UiThreadDispatchListener listener;
    final Object[] args;

    UiThreadDispatchTask(final UiThreadDispatchListener listener, final Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public final void run() {
        this.listener.owner.errorListener.onArgs(this.args);
    }
}
