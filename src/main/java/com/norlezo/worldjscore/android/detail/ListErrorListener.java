package com.norlezo.worldjscore.android.detail;

import com.android.volley.ab;
import com.android.volley.v;

final class ListErrorListener implements v {

	final BoxScoreFragment fragment;

	ListErrorListener(BoxScoreFragment boxScoreFragment) {
		fragment = boxScoreFragment;
	}

	@Override
	public void a(ab error) {
		// Shows the empty state and stops the spinner, so a failed load does not leave it
		// spinning.
		fragment.showNoData();
		fragment.stopRefreshing();
		if (error != null) error.getMessage();
	}
}
