/*
 * On a failed lineup request, clears the fragment's lineup frame, shows the no-data image inside
 * it, and stops the refresh indicator.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;

final class ErrorFallbackListener implements Response.ErrorListener {
	final BaseballLineupFragment owner;
	final Activity activity;
	ErrorFallbackListener(BaseballLineupFragment baseballLineupFragment, Activity a) {
		this.owner = baseballLineupFragment;
		this.activity = a;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		this.owner.lineupFrame.removeAllViews();

		// inflate with a root attaches the layout and returns that root, so the 50 dp top padding
		// below is set on lineupFrame, not on the image.
		View inflatedNodata = this.owner.layoutInflater.inflate(R.layout.no_data_image, this.owner.lineupFrame);
		inflatedNodata.setPadding(0, DensityUtils.dpToPx(this.activity, 50), 0, 0);
		this.owner.stopRefreshing();
		if (volleyError != null) {
			volleyError.getMessage();
		}
	}
}
