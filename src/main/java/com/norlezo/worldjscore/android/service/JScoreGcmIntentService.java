/*
 * Fetches this device's GCM registration token for the sender ID held in resources and announces
 * it with a local "GCM_REG_COMPLETED" broadcast that carries the token. The work runs on the
 * IntentService worker thread. If getToken fails with an IOException, the broadcast is still sent,
 * with an empty token.
 */
package com.norlezo.worldjscore.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;
import com.norlezo.worldjscore.android.R;

import java.io.IOException;

public class JScoreGcmIntentService extends IntentService {

    public JScoreGcmIntentService() {
        super("JScoreGcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String senderId = getString(R.string.gcm_defaultSenderId);
        String action   = "GCM";
        String token    = "";

        InstanceID instanceID = InstanceID.getInstance(this);

        try {
            synchronized ( this ) {
                token = instanceID.getToken(senderId, action, null);
            }
        }
        catch ( IOException e ) {

            e.printStackTrace();
        }

        // Notify that registration has completed.
        Intent registrationComplete = new Intent("GCM_REG_COMPLETED");

        // Holds the empty string when the token request failed, so receivers must treat an empty
        // token as no registration.
        registrationComplete.putExtra("token", token);

        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
