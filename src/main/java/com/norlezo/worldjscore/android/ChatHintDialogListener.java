/*
 * Click handler for the OK button of the blank-message hint dialog that SendMessageClickListener
 * shows; pressing it changes nothing.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class ChatHintDialogListener implements DialogInterface.OnClickListener {
	final SendMessageClickListener owner;

	ChatHintDialogListener(SendMessageClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//nothing to do
	}
}
