/*
 * Socket listener that, whenever called, removes all handlers for the "login" and
 * "receive:message" events from the owner's socket.
 */
package com.norlezo.worldjscore.util;

final class LoginEventListener implements io.socket.emitter.Emitter.Listener {
    final SocketClient owner;

    LoginEventListener(final SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void call(final Object... args) {
        this.owner.socket.off("login");
        this.owner.socket.off("receive:message");
    }
}
