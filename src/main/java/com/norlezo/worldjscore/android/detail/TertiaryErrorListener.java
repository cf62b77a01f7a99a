package com.norlezo.worldjscore.android.detail;

import com.android.volley.ab;
import com.android.volley.v;

final class TertiaryErrorListener implements v {

	final BoxScoreFragment fragment;

	TertiaryErrorListener(BoxScoreFragment boxScoreFragment) {
		fragment = boxScoreFragment;
	}

	@Override
	public void a(ab error) {
		fragment.showNoData();
		// Shows the empty state and stops the spinner, as the other loads do on failure.
		fragment.stopRefreshing();
		if (error != null) error.getMessage();
	}
}
