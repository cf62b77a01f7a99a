/*
 * Stops the popup's window from turning the screen on. Any exception, such as one from a missing
 * window, is swallowed.
 */
package com.norlezo.worldjscore.android;

final class PopupFlagClearRunnable implements Runnable {
    final Popup popup;

    PopupFlagClearRunnable(Popup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        try {
            // FLAG_TURN_SCREEN_ON
            this.popup.getWindow().clearFlags(2097152);
        } catch (Exception e) {
        }
    }
}
