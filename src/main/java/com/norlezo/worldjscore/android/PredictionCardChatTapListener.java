/*
 * Turns a confirmed single tap on the chat list into one of two actions on the tapped message:
 * opening the sender's profile, or offering to report the message. The row under the finger is
 * found first, then the tap's x position is matched against that row's profile image and report
 * views. The row's adapter position selects the JSON message whose fields feed either a
 * NewProfileActivity intent or a ReportConfirmClickListener behind a confirm dialog. Both actions
 * need a logged-in user and skip admin messages, and every path returns the superclass result.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class PredictionCardChatTapListener extends GestureDetector.SimpleOnGestureListener {
	final PredictionCardActivity owner;

	PredictionCardChatTapListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		float up_x = event.getX();
		float up_y = event.getY();
		View child = owner.chatRecyclerView.findChildViewUnder(up_x, up_y);
		if (child == null) {
			return super.onSingleTapConfirmed(event);
		}
		boolean hasSendImgClicked = false;
		boolean hasReportImgClicked = false;
		View profileImgButtonView = child.findViewById(R.id.profile_img_button);
		int[] location = new int[2];
		profileImgButtonView.getLocationInWindow(location);
		// Only the horizontal range is tested, because the row was already chosen by the tap's y
		// position; a tap anywhere in that column of the row counts.
		if (( location[0] <= up_x && ( location[0] + profileImgButtonView.getWidth() ) >= up_x )) {
			hasSendImgClicked = true;
		} else {
			View reportImgButtonView = child.findViewById(R.id.report);
			int[] reportLocation = new int[2];
			reportImgButtonView.getLocationInWindow(reportLocation);
			if (( reportLocation[0] <= up_x && ( reportLocation[0] + profileImgButtonView.getWidth() ) >= up_x )) {
				hasReportImgClicked = true;
			}
		}
		if (!( hasSendImgClicked || hasReportImgClicked )) {
			return super.onSingleTapConfirmed(event);
		}
		// -1 means the row has no adapter position; a position at or beyond getItemCount is
		// refused as well, so get(position) stays in range.
		int position = owner.chatRecyclerView.getChildAdapterPosition(child);
		if (-1 == position) {
			return super.onSingleTapConfirmed(event);
		} else if (owner.chatAdapter.getItemCount() <= position) {
			new StringBuilder().append("Chatting item position is not valid. position:").append(position).append(" itemCount:").append(owner.chatAdapter.getItemCount()).toString();
			return super.onSingleTapConfirmed(event);
		}
		JSONObject chatting = owner.chatAdapter.getItems().get(position);
		final String reporteeId = JsonUtils.getSafeString(chatting, "id");
		final boolean isAdmin = JsonUtils.getBoolean(chatting, "admin");
		if (hasSendImgClicked) {
			// When checkLoginOrPromptSimple returns false, no action follows; admin messages also
			// never open a profile.
			if (!ScoreUtils.checkLoginOrPromptSimple(owner, ScreenType.CHAT)) {
				return super.onSingleTapConfirmed(event);
			} else if (!isAdmin) {
				Intent intent = new Intent(owner, NewProfileActivity.class);
				intent.putExtra("profileUserId", reporteeId);
				intent.putExtra("fromChatting", true);
				owner.startActivity(intent);
				// The new screen opens with the slide-in-from-right animation while the current
				// screen uses the hold animation.
				owner.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
				String ranking = JsonUtils.getSafeString(chatting, "ranking");
				AnalyticsTracker.sendEvent(owner, "PredictionCard", "Chat-OpenProfile", ranking);
			}
			return super.onSingleTapConfirmed(event);
		} else {
			if (!ScoreUtils.checkLoginOrPromptSimple(owner, ScreenType.CHAT)) {
				return super.onSingleTapConfirmed(event);
			} else if (reporteeId.equals(RateDialogPrefs.getInstance().getUserId())) {
				return super.onSingleTapConfirmed(event);	//is myself
			} else if (!isAdmin) {
				// The message text, seq and time are captured now and carried into the report
				// request, so chat updates that arrive while the dialog is open do not change what
				// is reported.
				final String chatting_s = StringUtils.nullToEmpty(JsonUtils.getSafeString(chatting, "message"));
				final int chattingId = JsonUtils.getInt(chatting, "seq");
				final long time = JsonUtils.getLong(chatting, "time");
				String alias = JsonUtils.getSafeString(chatting, "name");
				// Only the OK button gets a listener; cancel passes null, so nothing is sent.
				ScoreUtils.showConfirmDialog(
					owner, owner.getString(R.string.report_title),
					alias + "\n\n" + owner.getString(R.string.report_message_comfirm),
					true, R.string.ok, new ReportConfirmClickListener(this, reporteeId, chattingId, chatting_s, time),
					R.string.cancel, null);
			}
			return super.onSingleTapConfirmed(event);
		}
	}
}
