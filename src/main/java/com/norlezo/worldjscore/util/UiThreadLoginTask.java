/*
 * Runnable, run on the UI thread, that may attach the owner's disconnectHandler to "login" and
 * then passes the event arguments to connectListener.
 */
package com.norlezo.worldjscore.util;

final class UiThreadLoginTask implements Runnable {
    final UiThreadLoginListener listener;
    final Object[] args;

    UiThreadLoginTask(final UiThreadLoginListener listener, final Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public final void run() {
        // register the login handler once if a disconnect listener is set
        if ((this.listener.owner.disconnectListener != null) && (!this.listener.owner.socket.hasListeners("login"))) {
            this.listener.owner.socket.on("login", this.listener.owner.disconnectHandler);
        }
        // connectListener is called whether or not a handler was registered, so it must be set
        // before this runs.
        this.listener.owner.connectListener.onArgs(this.args);
    }
}
