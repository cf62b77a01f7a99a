/*
 * Socket listener that moves each event onto the owner activity's UI thread by posting a
 * UiThreadLoginTask with the event's arguments.
 */
package com.norlezo.worldjscore.util;

final class UiThreadLoginListener implements io.socket.emitter.Emitter.Listener {
    final SocketClient owner;

    UiThreadLoginListener(final SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void call(final Object... args) {
        this.owner.activity.runOnUiThread(new UiThreadLoginTask(this, args));
    }
}
