/*
 * Click listener for a search result row. It logs a Follow event labelled with the joined
 * OpenProfile/SearchUsers parts and the target id, then opens NewProfileActivity for that user.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class UserSearchProfileClickListener implements View.OnClickListener {

	final UserSearchListAdapter adapter;
	/**
	 * Fixed when the adapter binds the row, so the listener always opens the user it was created
	 * for.
	 */
	final String targetUserId;

	UserSearchProfileClickListener(UserSearchListAdapter userSearchListAdapter, String targetUserId) {
		adapter = userSearchListAdapter;
		this.targetUserId = targetUserId;
	}

	@Override
	public void onClick(View v) {
		// The open is logged before the profile screen starts. The id passed as "profileUserId"
		// picks whose profile is shown.
		AnalyticsTracker.sendEvent(v.getContext(), "Follow",
				AnalyticsTracker.joinParts(new String[] { "OpenProfile", "SearchUsers" }), targetUserId);
		
		Intent intent = new Intent(v.getContext(), NewProfileActivity.class);
		intent.putExtra("profileUserId", targetUserId);
		v.getContext().startActivity(intent);
	}
}
