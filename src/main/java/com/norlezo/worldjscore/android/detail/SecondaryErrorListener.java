package com.norlezo.worldjscore.android.detail;

import com.android.volley.ab;
import com.android.volley.v;

final class SecondaryErrorListener implements v {

	final BoxScoreFragment fragment;

	SecondaryErrorListener(BoxScoreFragment boxScoreFragment) {
		fragment = boxScoreFragment;
	}

	@Override
	public void a(ab error) {
		// Same handling as the list load: the empty state is shown and the spinner stopped.
		fragment.showNoData();
		fragment.stopRefreshing();
		if (error != null) error.getMessage();
	}
}
