/*
 * Opens a cancelable text-input dialog for posting a comment on the side named by the clicked
 * button's tag, "home" or "away". That side is passed to CommentInputCallback. The dialog is
 * stored on the fragment so onStop can dismiss it, and a DialogException from show is reported to
 * analytics instead of propagating.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog.Builder;
import com.afollestad.materialdialogs.MaterialDialog.DialogException;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class CommentDialogClickListener implements View.OnClickListener {

	final CommentFragment fragment;

	CommentDialogClickListener(CommentFragment commentFragment) {
		fragment = commentFragment;
	}

	@Override
	public void onClick(View v) {
		final String value = v.getTag().toString();
		// The dialog is built against the root activity of the fragment's host.
		final Builder builder = ScoreUtils.createBaseDialogBuilder(ScoreUtils.getRootActivity(fragment.getActivity()));
		builder.input(R.string.comment_null, 0, 
				new CommentInputCallback(fragment, value));
		
		builder.title(R.string.cheer_font);
		builder.cancelable(true);
		try {
			fragment.commentDialog = builder.show();
		} catch (DialogException e) {
			AnalyticsTracker.sendError(
					fragment.getActivity(), "MaterialDialog.DialogException CommentDialog", e);
		}
	}
}
