package com.norlezo.worldjscore.android;

import android.view.View;

final class InterestToggleClickListener implements View.OnClickListener {

	final ScoreActivity activity;
	
	InterestToggleClickListener(ScoreActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.onInterestToggled(!activity.interestOnly);
        // interestOnly is read after onInterestToggled, so the button shows the new value.
        activity.updateToggleButton(v, activity.interestOnly);
	}
}
