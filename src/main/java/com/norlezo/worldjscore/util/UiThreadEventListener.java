package com.norlezo.worldjscore.util;

final class UiThreadEventListener implements a.a.c.b_2 {
    final SocketClient owner;

    UiThreadEventListener(final SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final Object... args) {
        this.owner.activity.runOnUiThread(new UiThreadEventTask(this, args));
    }
}
