/*
 * Click listener that starts PushSettingActivity from its SetupActivity with a plain intent,
 * without extras or a result request.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

final class PushSettingClickListener implements View.OnClickListener {
	final SetupActivity activity;

	PushSettingClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, PushSettingActivity.class);
		this.activity.startActivity(intent);
	}
}
