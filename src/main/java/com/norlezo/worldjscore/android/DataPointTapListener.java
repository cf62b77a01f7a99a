/*
 * Tap handler for the odds graph. It builds a short toast from the series title and the y value of
 * the tapped point.
 */
package com.norlezo.worldjscore.android;

import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;
import com.norlezo.worldjscore.util.ScoreUtils;

/**
 * A tap on a point of the odds graph shows that line's name and its odds.
 */
final class DataPointTapListener implements OnDataPointTapListener {
	final OddsGraphActivity activity;

	DataPointTapListener(OddsGraphActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTap(Series series, DataPointInterface point) {
		// Example: a series titled Home tapped at y 1.85 shows "Home : 1.85". Because getY returns
		// a double, a value of 2 shows as "2.0".
		ScoreUtils.showToastShort(activity, series.getTitle() + " : " + point.getY());
	}
}
