/*
 * Socket callback for a connect error. It formats the first argument, or a placeholder when there
 * is none, and changes no state.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.ArgsCallback;

final class ConnectErrorListener implements ArgsCallback {
	final PredictionCardActivity owner;

	ConnectErrorListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onArgs(Object[] args) {
		new StringBuilder().append("onConnectError:").append(0 < args.length ? args[0] : "Null!!").toString();
	}
}
