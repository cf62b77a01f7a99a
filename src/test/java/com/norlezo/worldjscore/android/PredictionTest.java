/*
 * Drives the prediction screens under Robolectric and checks what each button leaves both on
 * screen and in server.store(). Each test first starts the app through Intro, either as a seeded
 * user (loginAs), as a new account made by Steps, or with no login at all, and then opens the card
 * deck. The user id that RateDialogPrefs holds after Intro decides whose predictions are read back
 * from the store. run advances the main looper in fixed steps so that animations progress while
 * answers arrive. Any assertion that depends on the server polls with settle(condition, timeout)
 * instead of waiting a fixed time.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.adapter.PredictionItem;
import com.norlezo.worldjscore.util.CryptoUtils;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Predictions on the card deck, the prediction lists and the ranking. */
public class PredictionTest extends AppTest {

	/** Stores a seeded user's login as the email login does, then starts the app: Intro issues the id and opens scores. */
	static void loginAs(String email, String password) {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		RateDialogPrefs.saveTempCredentials(RuntimeEnvironment.getApplication(), CryptoUtils.aesEncrypt(email, "YOUR_EMAIL_KEY"), CryptoUtils.sha256Base64(password));
		// The started intent must name ScoreActivity. If Intro sends the user anywhere else, the
		// test fails here, before any card is opened.
		Intent next = started(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
		assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
	}

	/** Runs the main looper's clock forward (animations, layout), letting network answers arrive meanwhile. */
	static void run(long ms) {
		// The step count is ms divided by 50, rounded up. For example, run(300) makes six steps,
		// run(1000) makes twenty and run(75) makes two.
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			settle(10);
		}
	}

	/** The card screen as the profile's prediction link opens it. */
	static PredictionCardActivity openCards() {
		PredictionCardActivity card = Robolectric.buildActivity(PredictionCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PredictionCardActivity.class).putExtra("customStatusBar", true)).setup().get();
		// The message "no cards" fails the test after 10000 when the deck stays empty, instead of
		// letting a later getItem(0) fail with an unclear error.
		assertTrue("no cards", settle(() -> card.cardAdapter.getCount() > 0, 10000));
		// Gives the deck time to lay out, so that getSelectedView() returns the top card before
		// the tests click its buttons.
		run(300);
		return card;
	}

	@Test
	public void swipeLeftPredictsAndSkipPredictsNothing() {
		// The reads of predictions("1004") below assume that this login belongs to the user whose
		// id is 1004.
		loginAs("sara@example.com", "secret44");
		PredictionCardActivity card = openCards();
		PredictionItem first = (PredictionItem) card.cardAdapter.getItem(0);
		// Counting first keeps the check valid even if the seeded data already holds predictions
		// for this user.
		int before = server.store().predictions("1004").size();
		card.cardAdapterView.getSelectedView().findViewById(R.id.left_button).performClick();
		run(1000);
		assertTrue(settle(() -> server.store().predictions("1004").size() == before + 1, 5000));
		// The new record is at index before because the store lists a user's predictions in the
		// order they were made.
		Map<String, Object> made = server.store().predictions("1004").get(before);
		// Number and odds type are compared joined together, so a prediction on the same game with
		// another odds type fails too.
		assertEquals(first.number + first.oddsType, made.get("number") + "" + made.get("oddsType"));
		assertEquals("WIN", made.get("answer"));
		int left = card.cardAdapter.getCount();
		// Skip must take exactly one card off the deck and send nothing, so the stored count stays
		// at before + 1.
		card.cardAdapterView.getSelectedView().findViewById(R.id.skip_card).performClick();
		run(500);
		assertEquals(left - 1, card.cardAdapter.getCount());
		assertEquals(before + 1, server.store().predictions("1004").size());
	}

	/** Skip and draw take the shown card off the deck: the card shown next is the next game, and the next answer is stored for it. */
	@Test
	public void skipAndDrawShowTheNextGame() {
		ScoreActivity score = Steps.newAccount("Kai");
		String me = RateDialogPrefs.getInstance().getUserId();
		PredictionCardActivity card = Steps.nav(score, R.id.nav_prediction_card);
		// At least three cards are needed, because the loop below uses the first three.
		assertTrue("no cards", settle(() -> card.cardAdapter.getCount() > 2, 10000));
		run(300);
		// The three items are taken before any click, because each button removes the shown card
		// and shifts the items up.
		PredictionItem drawn = (PredictionItem) card.cardAdapter.getItem(0), skipped = (PredictionItem) card.cardAdapter.getItem(1), answered = (PredictionItem) card.cardAdapter.getItem(2);
		// The order is draw, skip, answer. Since each click removes the top card, item 0 on each
		// pass is the next of the three captured items.
		for (int button : new int[] {R.id.center_button, R.id.skip_card, R.id.left_button}) {
			PredictionItem top = (PredictionItem) card.cardAdapter.getItem(0);
			TextView home = (TextView) card.cardAdapterView.getSelectedView().findViewById(R.id.home_team_name);
			// Checks that the shown view belongs to adapter item 0 before the click, so a stale
			// card view fails here.
			assertEquals(top.homeTeamName, home.getText().toString());
			card.cardAdapterView.getSelectedView().findViewById(button).performClick();
			run(1000);
		}
		// Exactly two predictions are expected: centre and left store one each, and skip stores
		// none.
		assertTrue(settle(() -> server.store().predictions(me).size() == 2, 10000));
		List<Map<String, Object>> made = server.store().predictions(me);
		// The store turns a centre pick into DRAW only when the line has a draw, otherwise into
		// LOSE. So this check needs the first game to offer a draw.
		assertEquals(drawn.number + "DRAW", made.get(0).get("number") + "" + made.get(0).get("answer"));
		assertEquals(answered.number + "WIN", made.get(1).get("number") + "" + made.get(1).get("answer"));
		assertNotEquals(skipped.number, answered.number);
	}

	/** A favourite the server could not save is taken back on the card. */
	@Test
	public void favouriteThatFailsIsTakenBack() {
		// Guest start: only the flag is set and no credentials are saved before Intro runs.
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		started(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
		PredictionCardActivity card = openCards();
		PredictionItem first = (PredictionItem) card.cardAdapter.getItem(0);
		// The old value is captured, so the test holds whether the first card starts as a
		// favourite or not.
		boolean before = first.favorite;
		offline(() -> {
			card.cardAdapterView.getSelectedView().findViewById(R.id.favorite_button).performClick();
			run(300);
		});
		// Reads the same PredictionItem object that the adapter returned, so it sees the value
		// restored on the adapter's item once the failed save comes back.
		assertTrue(settle(() -> first.favorite == before, 5000));
		run(300);
		ImageView star = (ImageView) card.cardAdapterView.getSelectedView().findViewById(R.id.favorite_button_img);
		// Compares the resource id the star drawable was created from, so the view must show the
		// restored state too, not only the model.
		assertEquals(before ? R.drawable.img_favorite_on : R.drawable.img_favorite_off, shadowOf(star.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void guestIsAskedToLogInAndNothingIsPredicted() {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		started(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
		// The id is read before the click, because the final check looks for predictions stored
		// under it.
		String guest = RateDialogPrefs.getInstance().getUserId();
		PredictionCardActivity card = openCards();
		card.cardAdapterView.getSelectedView().findViewById(R.id.left_button).performClick();
		run(1000);
		// The cast fails if the latest dialog shown is not a MaterialDialog, for example another
		// kind of prompt.
		MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals(card.getString(R.string.need_to_login), prompt.getContentView().getText().toString());
		// The left click went through, yet nothing may be stored for the guest id.
		assertTrue(server.store().predictions(guest).isEmpty());
	}

	@Test
	public void rankingByMonthAndMastersLeague() {
		loginAs("mina@example.com", "secret11");
		PredictionCardActivity card = openCards();
		shadowOf(card).clickMenuItem(R.id.ranking);
		PredictionRankingActivity ranking = next(card);
		assertNotNull(ranking);
		// Each tab is checked by a text its list must contain, polling up to 10000 because the
		// rows load asynchronously.
		ranking.findViewById(R.id.tab_monthly).performClick();
		assertTrue(settle(() -> texts(ranking.findViewById(R.id.prediction_ranking_recyclerview)).contains("Mina"), 10000));
		ranking.findViewById(R.id.tab_all).performClick();
		assertTrue(settle(() -> texts(ranking.findViewById(R.id.prediction_ranking_recyclerview)).contains("Premier League"), 10000));
	}

	@Test
	public void changeFromProfileListAndDetailPickTabThenCancel() {
		ScoreActivity score = Steps.newAccount("Rio");
		String me = RateDialogPrefs.getInstance().getUserId();
		PredictionCardActivity card = Steps.nav(score, R.id.nav_prediction_card);
		assertTrue("no cards", settle(() -> card.cardAdapter.getCount() > 0, 10000));
		run(300);
		// A new account starts with no predictions, so this single left pick is index 0 in every
		// read below.
		card.cardAdapterView.getSelectedView().findViewById(R.id.left_button).performClick();
		run(1000);
		assertTrue(settle(() -> server.store().predictions(me).size() == 1, 5000));
		shadowOf(card).clickMenuItem(R.id.profile);
		NewProfileActivity profile = next(card);
		// Waits until the profile list has built a row with the pick controls, because the rows
		// load asynchronously.
		assertTrue(settle(() -> profile.findViewById(R.id.pick_check_right_layout) != null, 10000));
		RecyclerView list = (RecyclerView) profile.findViewById(R.id.prediction_list_recyclerview);
		// A right pick on the profile row changes the stored answer from WIN to LOSE.
		list.findViewById(R.id.pick_check_right_layout).performClick();
		assertTrue(settle(() -> "LOSE".equals(server.store().predictions(me).get(0).get("answer")), 5000));
		run(300);
		list.findViewById(R.id.pick_game_layout).performClick();
		DetailActivity detail = next(profile);
		Steps.click(Steps.root(detail), detail.getString(R.string.pick));
		// Waits for the left pick control on the detail pick tab to exist and to have a click
		// listener, since clicking it earlier would do nothing.
		assertTrue(settle(() -> detail.findViewById(R.id.pick_check_left_layout) != null && detail.findViewById(R.id.pick_check_left_layout).hasOnClickListeners(), 10000));
		detail.findViewById(R.id.pick_check_left_layout).performClick();
		assertTrue(settle(() -> "WIN".equals(server.store().predictions(me).get(0).get("answer")), 5000));
		// Another right tap on the profile row opens a dialog. Confirming it with the positive
		// button must remove the prediction from the store, and then the row from the list.
		list.findViewById(R.id.pick_check_right_layout).performClick();
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(settle(() -> server.store().predictions(me).isEmpty(), 5000));
		run(500);
		assertEquals(0, list.getAdapter().getItemCount());
	}
}
