/*
 * Drives the logged-in score screen through its dialogs: the contact form, the like-then-rate
 * prompt and the exit confirmation on back. Each test logs in through loginAs, clicks menu views
 * or dialog buttons, and then checks the shown dialog text, the contacts the test server stored,
 * the rating preferences or whether the activity is finishing. The rating tests put the stored
 * prompt time 25 hours in the past before logging in.
 */
package com.norlezo.worldjscore.android;

import static com.norlezo.worldjscore.android.PicksTest.dialog;
import static com.norlezo.worldjscore.android.PicksTest.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.AppTest;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Contact us, rate the app, exit confirmation. */
public class DialogsTest extends AppTest {

	/**
	 * True when the text is among the visible texts of the dialog's view tree or equals its title.
	 * A null dialog gives false, so callers can start from null.
	 */
	private static boolean hasText(MaterialDialog d, String text) {
		return d != null && (texts(d.getView()).contains(text) || String.valueOf(d.getTitleView().getText()).equals(text));
	}

	@Test
	public void contactUsSendsMessage() {
		// The first send has empty fields, so the positive button brings up the email alert dialog
		// instead of sending anything.
		ScoreActivity score = loginAs("joon@example.com", "secret22");
		score.findViewById(R.id.nav_inquiry).performClick();
		MaterialDialog d = dialog();
		assertNotNull(d);
		d.getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(hasText(dialog(), score.getString(R.string.contact_us_alert_email)));
		// The new message is the first one added after this count, so it is read at index before.
		int before = server.store().contacts().size();
		score.findViewById(R.id.nav_inquiry).performClick();
		d = dialog();
		((EditText) d.getCustomView().findViewById(R.id.emailEditText)).setText("joon@example.com");
		((EditText) d.getCustomView().findViewById(R.id.commentEditText)).setText("Scores lag on KBO");
		d.getActionButton(DialogAction.POSITIVE).performClick();
		// settle runs the main looper until the server has the contact, because the answer arrives
		// on another thread.
		assertTrue(settle(() -> server.store().contacts().size() > before, 10000));
		Map<String, Object> sent = server.store().contacts().get(before);
		assertTrue(String.valueOf(sent), String.valueOf(sent.get("comment")).contains("Scores lag on KBO"));

		// a message the server never got is reported, and its OK brings back the dialog with the text
		offline(() -> {
			// Inside offline the server address points at a closed port, so this send fails and
			// the internal error dialog appears.
			score.findViewById(R.id.nav_inquiry).performClick();
			MaterialDialog retry = dialog();
			((EditText) retry.getCustomView().findViewById(R.id.emailEditText)).setText("joon@example.com");
			((EditText) retry.getCustomView().findViewById(R.id.commentEditText)).setText("Odds missing");
			retry.getActionButton(DialogAction.POSITIVE).performClick();
			assertTrue(settle(() -> hasText(dialog(), score.getString(R.string.popup_internal_error)), 10000));
		});
		// Back online, OK on the error dialog reopens the contact dialog still holding the comment
		// typed while offline.
		dialog().getActionButton(DialogAction.POSITIVE).performClick();
		assertEquals("Odds missing", ((EditText) dialog().getCustomView().findViewById(R.id.commentEditText)).getText().toString());
	}

	@Test
	public void rateAfterADayThenRateNow() {
		// 25 hours puts the stored time more than a day back, with an hour of margin.
		long dayAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25);
		RateDialogPrefs.setRptTime(RuntimeEnvironment.getApplication(), dayAgo);
		ScoreActivity score = loginAs("joon@example.com", "secret22");
		MaterialDialog like = dialog();
		assertTrue(hasText(like, score.getString(R.string.like_app)));
		like.getActionButton(DialogAction.POSITIVE).performClick();
		// After a like, rating is still to be asked; the time is set back again so the next login
		// shows the rate prompt.
		assertTrue(RateDialogPrefs.shouldAskRating(score));
		RateDialogPrefs.setRptTime(score, dayAgo);
		ScoreActivity again = loginAs("joon@example.com", "secret22");
		MaterialDialog rate = dialog();
		assertTrue(hasText(rate, again.getString(R.string.rate_app_message)));
		rate.getActionButton(DialogAction.POSITIVE).performClick();
		// Rating now starts a VIEW intent, and the prompt is then recorded as done.
		Intent market = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(RateDialogPrefs.isRateDone(again));
	}

	@Test
	public void noLikeMeansNeverAskedAgain() {
		long dayAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25);
		RateDialogPrefs.setRptTime(RuntimeEnvironment.getApplication(), dayAgo);
		ScoreActivity score = loginAs("joon@example.com", "secret22");
		MaterialDialog like = dialog();
		assertTrue(hasText(like, score.getString(R.string.like_app)));
		like.getActionButton(DialogAction.NEGATIVE).performClick();
		RateDialogPrefs.setRptTime(score, dayAgo);
		loginAs("joon@example.com", "secret22");
		settle(1000);
		// Passes only if the newest dialog is the old like dialog, none at all, or not showing, so
		// no new prompt came after the dislike.
		assertFalse(ShadowDialog.getLatestDialog() != like && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backAsksBeforeExit() {
		ScoreActivity score = loginAs("joon@example.com", "secret22");
		MaterialDialog exit = null;
		// Back is pressed up to three times until the exit dialog shows; hasText on the null start
		// value is false, so the loop runs at least once.
		for (int i = 0; i < 3 && !hasText(exit, score.getString(R.string.exit_context)); i++) {
			score.onBackPressed();
			exit = dialog();
		}
		assertTrue(hasText(exit, score.getString(R.string.exit_context)));
		assertFalse(score.isFinishing());
		// The activity is not finishing before this click and is finishing after it, so only the
		// confirmation ends it.
		exit.getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(score.isFinishing());
	}
}
