package com.norlezo.worldjscore.util;

final class UiThreadDispatchListener implements a.a.c.b_2 {
    final SocketClient owner;

    UiThreadDispatchListener(final SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final Object... args) {
        this.owner.activity.runOnUiThread(new UiThreadDispatchTask(this, args));
    }
}
