/*
 * Socket listener that moves each event onto the owner activity's UI thread by posting a
 * UiThreadFrameTask with the event's arguments.
 */
package com.norlezo.worldjscore.util;

final class UiThreadFrameListener implements io.socket.emitter.Emitter.Listener {
    final SocketClient owner;

    UiThreadFrameListener(final SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void call(final Object... args) {
        this.owner.activity.runOnUiThread(new UiThreadFrameTask(this, args));
    }
}
