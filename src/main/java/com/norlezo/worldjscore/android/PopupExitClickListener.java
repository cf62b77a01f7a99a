/*
 * Click handler for the popup-off confirmation dialog. Whichever button is pressed, it closes the
 * popup that owns the callback.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class PopupExitClickListener implements DialogInterface.OnClickListener {
    final PopupButtonCallback callback;

    PopupExitClickListener(PopupButtonCallback popupButtonCallback) {
        this.callback = popupButtonCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.popup.finish();
    }
}
