/*
 * Socket listener that moves each event onto the owner activity's UI thread by posting a
 * UiThreadDispatchTask with the event's arguments.
 */
package com.norlezo.worldjscore.util;

final class UiThreadDispatchListener implements io.socket.emitter.Emitter.Listener {
    final SocketClient owner;

    UiThreadDispatchListener(final SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void call(final Object... args) {
        this.owner.activity.runOnUiThread(new UiThreadDispatchTask(this, args));
    }
}
