/*
 * Handles clicks on follow buttons in the user search list. The button's current label decides the
 * direction: it unfollows when the label equals the "following" string and follows otherwise, for
 * the user id stored in the button's key_user_id tag.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.view.JScoreButton;

final class FollowToggleListener implements View.OnClickListener {

	final UserSearchListAdapter adapter;

	FollowToggleListener(UserSearchListAdapter userSearchListAdapter) {
		adapter = userSearchListAdapter;
	}

	@Override
	public void onClick(View view) {
		JScoreButton button = (JScoreButton) view;
		boolean unfollow = button.getLabelText().equals(adapter.activity.getString(R.string.following));
		String targetUserId = (String) button.getTag(R.id.key_user_id);
		if(unfollow){
			// 언팔로우?
			UserSearchActivity.unfollow(adapter.activity, targetUserId);
		}else{
			// 팔로우
			UserSearchActivity.follow(adapter.activity, targetUserId);
		}
	}
}
