package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.Toast;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class ProtoToggleClickListener implements View.OnClickListener {
	final PredictionCardActivity owner;

	ProtoToggleClickListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.protoOn = !owner.protoOn;
		// 0.25 alpha marks the off state.
		owner.protoButton.setAlpha(owner.protoOn ? 1.0f : 0.25f);
		if (owner.protoOn) {
			String protoOnToastChecked = ScorePrefs.getInstance().getStringPref(owner, "protoOnToastChecked");
			// Each direction's toast appears only once, tracked by its own "Y" pref.
			if (!"Y".equals(protoOnToastChecked)) {
				ScoreUtils.showToast(owner, owner.getString(R.string.proto_on_toast), Toast.LENGTH_SHORT);
				ScorePrefs.getInstance().putStringOrEmpty(owner, "protoOnToastChecked", "Y");
			}
		} else {
			String protoOffToastChecked = ScorePrefs.getInstance().getStringPref(owner, "protoOffToastChecked");
			if (!"Y".equals(protoOffToastChecked)) {
				ScoreUtils.showToast(owner, owner.getString(R.string.proto_off_toast), Toast.LENGTH_SHORT);
				ScorePrefs.getInstance().putStringOrEmpty(owner, "protoOffToastChecked", "Y");
			}
		}
		// Cards reload on every toggle, in both directions.
		owner.reloadCards();
		AnalyticsTracker.sendEvent(owner, "PredictionCard", AnalyticsTracker.joinParts("Proto", owner.protoOn ? "On" : "Off"), null);
	}
}
