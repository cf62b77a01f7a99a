/*
 * On click, opens SetupListViewActivity in its GMT list mode with the activity's current gmt,
 * autoGmtYn and timeZoneId values, and waits for the chosen zone to come back as a result.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

final class GmtClickListener implements View.OnClickListener {
	final SetupActivity activity;

	GmtClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, SetupListViewActivity.class);
		// Hands over the time-zone values that SetupUserInfoListener stored in setupValues.
		intent.putExtra("listType", SetupItemType.GMT);
		String gmt = (String)this.activity.setupValues.get("gmt");
		intent.putExtra("gmt", gmt);
		String autoGmtYn = (String)this.activity.setupValues.get("autoGmtYn");
		intent.putExtra("autoGmtYn", autoGmtYn);
		String timeZoneId = (String)this.activity.setupValues.get("timeZoneId");
		intent.putExtra("timeZoneId", timeZoneId);
		// Because the screen is started for a result under request code 6, its answer reaches
		// SetupActivity's onActivityResult with that code.
		this.activity.startActivityForResult(intent, 6);
	}
}
