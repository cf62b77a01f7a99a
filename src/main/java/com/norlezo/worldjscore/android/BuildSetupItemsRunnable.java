/*
 * Runnable, reached through SetupUserInfoListener, that builds the setup screen's items and then
 * hides its progress view.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

final class BuildSetupItemsRunnable implements Runnable {
	final SetupUserInfoListener userInfoListener;

	BuildSetupItemsRunnable(SetupUserInfoListener userInfoListener) {
		this.userInfoListener = userInfoListener;
	}

	@Override
	public final void run() {
		// Both steps touch views, so this runnable must run on the UI thread.
		this.userInfoListener.activity.buildItems();
		View progressView = this.userInfoListener.activity.findViewById(R.id.progress);
		// 8 is View.GONE; the progress view is hidden only after buildItems returns.
		progressView.setVisibility(View.GONE);
	}
}
