package com.norlezo.worldjscore.util;

final class LoginEventListener implements a.a.c.b_2 {
    final SocketClient owner;

    LoginEventListener(final SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final Object... args) {
        this.owner.socket.b("login");
        this.owner.socket.b("receive:message");
    }
}
