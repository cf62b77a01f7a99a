/*
 * OK button of the network-disconnected dialog; it only clears networkDialogOpen, so a later
 * dialog is not blocked and the activity stays open.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class NetworkDialogOkListener implements DialogInterface.OnClickListener {

	final NetworkStateCallback owner;
	
	NetworkDialogOkListener(NetworkStateCallback owner) {

        this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.networkDialogOpen = false;

	}
}
