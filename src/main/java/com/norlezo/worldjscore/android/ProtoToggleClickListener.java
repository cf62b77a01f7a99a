/*
 * Flips useCompanyZero on PredictionCardActivity, dims the Proto button to 0.25 alpha when the
 * setting is off, reloads the cards, and logs an event built from "Proto" plus "On" or "Off". The
 * first time each state is entered, a toast is shown and a separate "Y" preference flag per state
 * keeps it from showing again.
 */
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
		owner.useCompanyZero = !owner.useCompanyZero;
		owner.protoButton.setAlpha(owner.useCompanyZero ? 1.0f : 0.25f);
		if (owner.useCompanyZero) {
			String protoOnToastChecked = RateDialogPrefs.getInstance().getStringPref(owner, "protoOnToastChecked");
			if (!"Y".equals(protoOnToastChecked)) {
				ScoreUtils.showToast(owner, owner.getString(R.string.proto_on_toast), Toast.LENGTH_SHORT);
				RateDialogPrefs.getInstance().putStringOrEmpty(owner, "protoOnToastChecked", "Y");
			}
		} else {
			String protoOffToastChecked = RateDialogPrefs.getInstance().getStringPref(owner, "protoOffToastChecked");
			if (!"Y".equals(protoOffToastChecked)) {
				ScoreUtils.showToast(owner, owner.getString(R.string.proto_off_toast), Toast.LENGTH_SHORT);
				RateDialogPrefs.getInstance().putStringOrEmpty(owner, "protoOffToastChecked", "Y");
			}
		}
		owner.loadCards();
		AnalyticsTracker.sendEvent(owner, "PredictionCard", AnalyticsTracker.joinParts(new String[]{"Proto", owner.useCompanyZero ? "On" : "Off"}), null);
	}
}
