/*
 * CountDownTimer that, 700 ms after start, passes the most recently set text to a StringCallback;
 * cancelling and restarting it on each change delivers only the last value.
 */
package com.norlezo.worldjscore.util;

import android.os.CountDownTimer;

public final class DebounceTimer extends CountDownTimer {

    private String text;
    private StringCallback callback;

    public DebounceTimer(final StringCallback callback) {
        // Interval equals duration, so onTick does nothing useful and only onFinish matters.
        super(700L, 700L);
        this.callback = callback;
    }

    public final void setText(final String text) {
        this.text = text;
    }

    @Override
    public final void onFinish() {
        this.callback.onValue(text);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
    }
}
