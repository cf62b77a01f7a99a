/*
 * Covers the pick screens reached from the scores side menu: bought and sold pick lists with their
 * filters, a sold pick's buyer list, the payout screen, buying points, opening another user's
 * locked pick, and a bought pick's change history. It also holds helpers other tests import:
 * loginAs stores an email login and runs Intro to the scores, and dialog waits for a showing
 * MaterialDialog. Tests act through the UI, then check sellCount or inappPoint on the fake
 * server's user record, polling where the change arrives asynchronously.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.util.CryptoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My picks and filters, a sold pick's buyers, payout (exchange), buying points. */
public class PicksTest extends AppTest {

	/** Logs in a seeded user as the app keeps an email login (encrypted email, hashed password), then runs Intro to the scores screen. */
	static ScoreActivity loginAs(String email, String password) {
		// The login is stored as pending credentials together with the pis flag before Intro
		// starts, so Intro starts as a registered device with this login.
		RateDialogPrefs.saveTempCredentials(RuntimeEnvironment.getApplication(), CryptoUtils.aesEncrypt(email, "YOUR_EMAIL_KEY"), CryptoUtils.sha256Base64(password));
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		Intro intro = Robolectric.buildActivity(Intro.class, new Intent()).setup().get();
		// follow returns the activity Intro ends on, which must be the scores screen.
		ScoreActivity score = follow(intro, 15000);
		assertNotNull("Intro opened no scores screen", score);
		return score;
	}

	static <T extends Activity> T openFromMenu(ScoreActivity score, int navId) {
		score.findViewById(navId).performClick();
		T next = next(score);
		assertNotNull("menu opened nothing", next);
		return next;
	}

	/** Clicks the nearest clickable view holding the shown text; false when none shows it. */
	static boolean clickText(View root, String text) {
		// Hidden subtrees are skipped, so text in a GONE or INVISIBLE view is never clicked.
		if (root == null || root.getVisibility() != View.VISIBLE) return false;
		// The text must match after trimming; the walk then climbs to the first ancestor with a
		// click listener, e.g. a row layout around a label, and performs its click.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
			for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
				if (v.hasOnClickListeners()) return v.performClick();
		}
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
		return false;
	}

	/** Clicks the first view with the id that has a click listener. */
	static boolean clickId(View root, int id) {
		// A view with the id but no listener does not stop the search; the depth-first walk goes
		// on to its children and later siblings.
		if (root.getId() == id && root.hasOnClickListeners()) return root.performClick();
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickId(((ViewGroup) root).getChildAt(i), id)) return true;
		return false;
	}

	static MaterialDialog dialog() {
		// Waits up to 5 seconds; a closed or non-Material latest dialog yields null rather than an
		// exception.
		settle(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
	}

	static boolean shows(View view, String text) {
		return settle(() -> texts(view).contains(text), 10000);
	}

	private static PickListActivity myPicks() {
		PickListActivity picks = openFromMenu(loginAs("mina@example.com", "secret11"), R.id.nav_pick_list);
		// Half a second lets the pager create its fragments.
		settle(500);
		return picks;
	}

	private static View page(PickListActivity picks, int i) {
		picks.viewPager.setCurrentItem(i);
		settle(500);
		for (Fragment f : picks.getSupportFragmentManager().getFragments())
			if (f != null && f.getView() != null && i == ("SELL".equals(String.valueOf(f.getArguments().get("pickListType"))) ? 1 : 0)) return f.getView();
		throw new AssertionError("no page " + i);
	}

	@Test
	public void myPurchasedPickAndSportFilter() {
		PickListActivity picks = myPicks();
		View bought = page(picks, 0);
		bought.findViewById(R.id.tab_wait).performClick();
		assertTrue(texts(bought).toString(), shows(bought, "LG Twins"));
		bought.findViewById(R.id.filter_item).performClick();
		settle(500);
		// The filter's chooser is searched in the whole window, not the page, for the sport label.
		assertTrue(clickText(picks.getWindow().getDecorView(), picks.getString(R.string.soccer)));
		// Passes once the soccer label shows on the page and the earlier pick is gone.
		assertTrue(settle(() -> texts(bought).contains(picks.getString(R.string.soccer)) && !texts(bought).contains("LG Twins"), 10000));
	}

	@Test
	public void soldPickListsItsBuyer() {
		PickListActivity picks = myPicks();
		View sold = page(picks, 1);
		sold.findViewById(R.id.tab_wait).performClick();
		assertTrue(texts(sold).toString(), shows(sold, "Liverpool"));
		// Either tap id is accepted; the second is tried only when no view with the first has a
		// listener.
		assertTrue(clickId(sold, R.id.tap_area) || clickId(sold, R.id.result_area));
		PickUserListActivity buyers = next(picks);
		assertNotNull("no buyer list opened", buyers);
		assertTrue(texts(buyers.getWindow().getDecorView()).toString(), shows(buyers.getWindow().getDecorView(), "Alex"));
	}

	@Test
	public void payoutExchangesSoldPicks() {
		PickListActivity picks = myPicks();
		page(picks, 1);
		shadowOf(picks).clickMenuItem(R.id.payout);
		PickExchangeActivity exchange = next(picks);
		assertNotNull("payout not opened", exchange);
		View root = exchange.getWindow().getDecorView();
		// The seller's count before payout, which the screen must show.
		int before = ((Number) server.store().user("1001").get("sellCount")).intValue();
		assertTrue(texts(root).toString(), shows(root, String.valueOf(before)));
		root.findViewById(R.id.plus).performClick();
		// After one plus press the total must show 5.
		assertEquals("5", ((TextView) root.findViewById(R.id.total_sum)).getText().toString());
		EditText email = (EditText) root.findViewById(R.id.edit_email);
		email.setText("mina-at-example");
		// A malformed address must be refused with a dialog before anything is sent.
		root.findViewById(R.id.send_exchange_text).performClick();
		MaterialDialog wrong = dialog();
		assertTrue(texts(wrong.getView()).contains(exchange.getString(R.string.incorrect_email)));
		wrong.dismiss();
		email.setText("mina@example.com");
		root.findViewById(R.id.send_exchange_text).performClick();
		dialog().getActionButton(DialogAction.POSITIVE).performClick();
		// After confirming, the stored count must drop by 10, e.g. from 30 to 20.
		assertTrue(settle(() -> ((Number) server.store().user("1001").get("sellCount")).intValue() == before - 10, 10000));
		// Page 1 of the exchange screen must list the new payout with its email and price.
		exchange.viewPager.setCurrentItem(1);
		assertTrue(texts(root).toString(), shows(root, "mina@example.com"));
		assertTrue(settle(() -> root.findViewById(R.id.price) != null, 10000));
		assertEquals("5", ((TextView) root.findViewById(R.id.price)).getText().toString());
	}

	@Test
	public void unpaidPurchaseCreditsNothing() {
		// A product entry is added to b_2.SKU_DETAILS before the buy screen opens, and cleared at
		// the end.
		com.android.a.a.b_2.SKU_DETAILS.add("{\"productId\":\"point100\",\"price\":\"$0.99\",\"description\":\"100 points\"}");
		PickListActivity picks = myPicks();
		shadowOf(picks).clickMenuItem(R.id.buy_j);
		InAppPointActivity buy = next(picks);
		assertNotNull("buy credit not opened", buy);
		View root = buy.getWindow().getDecorView();
		int points = ((Number) server.store().user("1001").get("inappPoint")).intValue();
		assertTrue(texts(root).toString(), shows(root, "100 points"));
		assertTrue(clickText(root, "100 points"));
		MaterialDialog refused = dialog();
		assertNotNull("the store's refusal was not shown", refused);
		// The refusal dialog must contain [3], and a second later the point balance must be
		// unchanged.
		assertTrue(texts(refused.getView()).toString(), texts(refused.getView()).toString().contains("[3]"));
		settle(1000);
		assertEquals(points, ((Number) server.store().user("1001").get("inappPoint")).intValue());
		com.android.a.a.b_2.SKU_DETAILS.clear();
	}

	@Test
	public void ownedPurchaseCreditsOnlyWhenTheServerKnowsItsToken() {
		PickListActivity picks = myPicks();
		int points = ((Number) server.store().user("1001").get("inappPoint")).intValue();
		// A purchase entry whose token the server does not know must leave the balance unchanged
		// after three seconds.
		com.android.a.a.b_2.PURCHASES.add("{\"productId\":\"point100\",\"purchaseToken\":\"forged\",\"orderId\":\"o1\"}");
		shadowOf(picks).clickMenuItem(R.id.buy_j);
		next(picks);
		settle(3000);
		assertEquals(points, ((Number) server.store().user("1001").get("inappPoint")).intValue());
		// Once the server knows paid-1, the same product must be credited: the balance rises by
		// 100, e.g. 250 to 350.
		server.addPurchaseToken("paid-1");
		com.android.a.a.b_2.PURCHASES.add("{\"productId\":\"point100\",\"purchaseToken\":\"paid-1\",\"orderId\":\"o2\"}");
		shadowOf(picks).clickMenuItem(R.id.buy_j);
		next(picks);
		assertTrue(settle(() -> ((Number) server.store().user("1001").get("inappPoint")).intValue() == points + 100, 10000));
	}

	static int points(String userId) {
		return ((Number) server.store().user(userId).get("inappPoint")).intValue();
	}

	/** The list row (a RecyclerView child) that shows the text. */
	static View row(View root, String text) {
		View v = Steps.find(root, text);
		assertNotNull("not shown: " + text, v);
		while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
		return v;
	}

	/** A locked pick on a game's Pick tab opens for costOpenPick (5 in sample.json), once, and then shows its answer. */
	@Test
	public void openingSomeonesPickSpendsPointsAndShowsIt() {
		// The buyer's login is stored before DetailTest opens the game, and points are then read
		// for user 1004.
		RateDialogPrefs.saveTempCredentials(RuntimeEnvironment.getApplication(), CryptoUtils.aesEncrypt("sara@example.com", "YOUR_EMAIL_KEY"), CryptoUtils.sha256Base64("secret44"));
		DetailActivity detail = DetailTest.openFromList("basketball", "3003", "BOS", "Boston Celtics", "GSW", "Golden State Warriors", "NBA", "NBA", "", "false");
		assertTrue(DetailTest.tab(detail, "Pick").contains("Alex"));
		View pager = detail.findViewById(R.id.detail_pager);
		// The pick must start locked.
		assertEquals(View.VISIBLE, row(pager, "Alex").findViewById(R.id.lock_img).getVisibility());
		int before = points("1004");
		assertTrue(clickId(row(pager, "Alex"), R.id.tap_area));
		// Confirming the dialog spends the points.
		dialog().getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(settle(() -> points("1004") == before - 5, 10000));
		// A further second and a re-read check the charge is not made twice.
		settle(1000);
		assertEquals(before - 5, points("1004"));
		View alex = row(pager, "Alex");
		assertEquals(View.GONE, alex.findViewById(R.id.lock_img).getVisibility());
		// Once opened, the lock is hidden and the chosen side's image shows; the tap area then has
		// no listener, so clickId returns false.
		assertEquals(View.VISIBLE, alex.findViewById(R.id.pick_check_left).findViewWithTag("img").getVisibility());
		assertFalse(clickId(alex, R.id.tap_area));
	}

	/** A bought pick on a finished game that its seller changed opens its change history: each change's time under the side picked. */
	@Test
	public void boughtChangedPickListsItsChanges() {
		PickListActivity picks = myPicks();
		View bought = page(picks, 0);
		bought.findViewById(R.id.tab_history).performClick();
		assertTrue(texts(bought).toString(), shows(bought, "Tottenham"));
		assertTrue(clickId(row(bought, "Tottenham"), R.id.tap_area));
		PickChangeHistoryActivity history = next(picks);
		assertNotNull("no change history opened", history);
		ViewGroup list = (ViewGroup) history.findViewById(R.id.recyclerview);
		// Two changes are expected; each row's time sits under the side picked, the first column
		// in row 0 and the third in row 1.
		assertTrue(settle(() -> list.getChildCount() == 2, 10000));
		assertEquals("2024-03-01 09:15", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
		assertEquals("2024-03-01 13:40", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(2)).getText().toString());
	}
}
