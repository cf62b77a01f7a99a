/*
 * Exit button of the network-disconnected dialog: clears networkDialogOpen, dismisses the dialog
 * and finishes ScoreActivity.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class NetworkDialogExitListener implements DialogInterface.OnClickListener {

	final NetworkStateCallback owner;
	
	NetworkDialogExitListener(NetworkStateCallback owner) {

        this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The flag is cleared first, so it is already false even if dismissing throws.
		owner.activity.networkDialogOpen = false;

		try{
            if(dialog != null) {
    		    dialog.dismiss();            
            }
        }catch(Exception ex) {
            // A dismiss failure is only reported to analytics, so finish still runs.
            AnalyticsTracker.sendError(owner.activity, "DialogDismissNetworkDisconnected", ex);
        }

		owner.activity.finish();
	}
}
