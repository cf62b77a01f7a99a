package com.norlezo.worldjscore.util;

final class UiThreadFrameListener implements a.a.c.b_2 {
    final SocketClient owner;

    UiThreadFrameListener(final SocketClient owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final Object... args) {
        this.owner.activity.runOnUiThread(new UiThreadFrameTask(this, args));
    }
}
