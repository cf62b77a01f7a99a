/*
 * Handles the Play Store install-referrer broadcast by reading the "referrer" extra, sending it as
 * an analytics event and then saving it through the RateDialogPrefs singleton. Anything thrown in
 * those steps is printed and swallowed instead of being propagated out of onReceive.
 */
package com.norlezo.worldjscore.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

/**
 * Handles the Play Store install-referrer broadcast: the referrer is sent as an analytics event
 * and then stored in RateDialogPrefs.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if ( intent != null ){

            String action = intent.getAction();

            // A null or blank action, or any action other than the install-referrer one, is
            // ignored without any work.
            if ( !StringUtils.isBlank(action))
                if ( "com.android.vending.INSTALL_REFERRER".equals(action) ) {

                    try {

                        Bundle       extras   = intent.getExtras();
                        // A missing extras bundle gives an empty referrer, but a bundle without
                        // the "referrer" key gives null, and that null is passed on to both calls
                        // as is.
                        String referrer = extras == null ? "" : extras.getString("referrer");

                        AnalyticsTracker.sendEvent(context, "System", "InstallReferrer", referrer);

                        RateDialogPrefs prefs = RateDialogPrefs.getInstance();

                        // Runs after the analytics call, so if sendEvent throws, the referrer is
                        // not saved.
                        prefs.setReferrer(context, referrer);
                    }
                    catch ( Exception e ) {

                        e.printStackTrace();
                    }
                }
        }
    }
}
