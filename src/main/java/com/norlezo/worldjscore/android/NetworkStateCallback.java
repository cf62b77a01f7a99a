package com.norlezo.worldjscore.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norlezo.worldjscore.android.service.NetworkStateListener;
import com.norlezo.worldjscore.util.ScoreUtils;

final class NetworkStateCallback implements NetworkStateListener {

	final ScoreActivity activity;
	
	NetworkStateCallback(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        ConnectivityManager service = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network of any type is checked.
        NetworkInfo info = service.getActiveNetworkInfo();

        boolean active = info != null && info.isConnected();       // 1. Current 연결 유무.
        
        // The dialog path runs only while disconnectCheckArmed is true and clears it, so it cannot fire
        // again until re-armed below.
        if (!active && activity.disconnectCheckArmed == true) {
            if (state == 0 || state == 7 || state == 10) {
                activity.disconnectCheckArmed = false;
                
            	// networkDialogOpen blocks a second dialog while one is open; both dialog buttons
            	// clear it.
            	if(!activity.networkDialogOpen) {
                    activity.networkDialogOpen = true;

                    activity.pendingDialog = ScoreUtils.showConfirmDialog(
                            activity,
                            activity.getResources().getString(android.R.string.dialog_alert_title),
                            activity.getResources().getString(R.string.network_context),
                            false,
                            R.string.ok, new NetworkDialogOkListener(this),
                            R.string.exit, new NetworkDialogExitListener(this));
                }
            }
        } else if(active || state == 2 || state == 5) {
            // An active connection, or state 2 or 5, re-arms the disconnect check.
            activity.disconnectCheckArmed = true;
        }
    }

}
