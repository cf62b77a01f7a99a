/*
 * Shows an OK dialog on the host activity when a Google API client connection fails, with the app
 * name as title and the internal-error text as message; the ConnectionResult itself is never
 * inspected.
 */
package com.norlezo.worldjscore.util;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.norlezo.worldjscore.android.R;

final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
	final FragmentActivity activity;

	ConnectionFailedListener(FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.popup_internal_error), false, null);
	}
}
