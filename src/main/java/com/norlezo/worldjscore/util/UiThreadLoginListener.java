package com.norlezo.worldjscore.util;

final class UiThreadLoginListener implements a.a.c.b_2 {
    final SocketClient owner;

    UiThreadLoginListener(final SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final Object... args) {
        this.owner.activity.runOnUiThread(new UiThreadLoginTask(this, args));
    }
}
