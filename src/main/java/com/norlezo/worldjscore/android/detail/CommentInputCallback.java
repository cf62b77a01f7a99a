/*
 * Receives the text typed into the comment dialog and logs an AddComment analytics event with the
 * game and team fields. It then posts the comment to /writeComment.score for the team side
 * captured at construction. Success and failure go to CommentPostListener and
 * CommentPostErrorListener, which reach the fragment through this callback.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.HashMap;
import java.util.Map;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.InputCallback;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

final class CommentInputCallback implements InputCallback {

	final CommentFragment fragment;
	final String value;

	CommentInputCallback(CommentFragment commentFragment, String value) {
		fragment = commentFragment;
		this.value = value;
	}

	@Override
	public void onInput(MaterialDialog dialog, CharSequence input) {
		fragment.notifyControllerReady();
		String label = AnalyticsTracker.joinParts(
				new String[] { fragment.item, fragment.number, fragment.league, fragment.leagueName, value, fragment.teamName});
		AnalyticsTracker.sendEvent(fragment.getActivity(), "Detail", 
				"AddComment", label);
		
		// Null or blank input is replaced with the comment_null string, the same resource used as
		// the dialog hint; for example, "   " is posted as that text.
		String commentText = input != null && !StringUtils.isBlank(input.toString().trim()) ? input.toString().trim()
				: fragment.getActivity().getResources().getString(R.string.comment_null);
		Map params = new HashMap();
		params.put("number", fragment.number);
		params.put("item", fragment.item);
		params.put("team", value);
		params.put("comment", commentText);
		RequestManager.getInstance(fragment.getActivity())
					.getForStringDefault("/writeComment.score", params, new CommentPostListener(this),
						new CommentPostErrorListener(this));
	}
}
