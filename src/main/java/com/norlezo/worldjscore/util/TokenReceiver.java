/*
 * Broadcast receiver that passes the intent's "token" extra, which may be null, to
 * ScoreUtils.sendPushSetup.
 */
package com.norlezo.worldjscore.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TokenReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context paramContext, final Intent paramIntent) {
        final String str = paramIntent.getStringExtra("token");
        ScoreUtils.sendPushSetup(paramContext, str);
    }
}
