/*
 * Forwards a result to the owner's callback when one is set, always passing null instead of the
 * object it received.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.ResultCallback;

final class ResultCallbackAdapter implements ResultCallback {
	final AnalysisDeleteConfirmListener owner;

	ResultCallbackAdapter(AnalysisDeleteConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object object) {
		if(owner.callback != null)
			owner.callback.onResult(null);
	}
}
