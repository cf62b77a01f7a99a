/*
 * Shows a push message as a toast when run. The listener service posts it to its handler, so the
 * toast appears on the handler's thread and uses the service's base context.
 */
package com.norlezo.worldjscore.android.service;

import com.norlezo.worldjscore.android.ToastHelper;

final class PushMessageRunnable implements Runnable {

    final JScoreGcmListenerService service;
    final String message;

    PushMessageRunnable(JScoreGcmListenerService service, String message) {

        this.service = service;
        this.message = message;
    }
    @Override
    public final void run() {

        ToastHelper.showToast(message, service.getBaseContext());
    }
}
