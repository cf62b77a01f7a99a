/*
 * Exercises the live score screen under Robolectric, on the large display the Config qualifiers
 * set. Every test starts through open(), which follows Intro to ScoreActivity, and reads rows
 * through texts() of the fragment currently shown. page waits for a wanted text before returning
 * the page's texts. row looks for a team among the list's laid-out children only, so the tall
 * screen keeps more rows within reach. Live changes are made with server.store().score and finish,
 * and two tests put the game back in finally blocks.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CalendarView;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.ShadowRingtoneManager.ShadowRingtone;
import com.norlezo.worldjscore.android.detail.BaseRefreshFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Live scores, from Intro's start of ScoreActivity for a registered user. */
@Config(qualifiers = "w900dp-h2000dp")
public class ScoreTest extends AppTest {

	static ScoreActivity open() {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		// A null from follow means Intro never reached a score list within 15000.
		ScoreActivity score = follow(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
		assertNotNull("Intro opened no score list", score);
		return score;
	}

	/** Texts of the list page now shown, once it holds the wanted text. */
	static List<String> page(ScoreActivity score, String wanted) {
		// The result of settle is ignored. If the text never appears, page still returns the
		// current texts, and the caller's assert prints them.
		settle(() -> score.findCurrentFragment() != null && has(texts(score.findCurrentFragment().getView()), wanted), 10000);
		return texts(score.findCurrentFragment().getView());
	}

	/** Whether a shown text starts with the team's name (its rank and red cards follow it). */
	static boolean has(List<String> texts, String team) {
		// Matches by prefix, so the row text "Chelsea" followed by a rank still counts. It also
		// matches any longer name that starts with the same letters.
		return texts.stream().anyMatch(t -> t.startsWith(team));
	}

	static View row(ScoreActivity score, String team) {
		RecyclerView list = (RecyclerView) score.findCurrentFragment().getView().findViewById(R.id.livescore_recyclerview);
		// Only children that are attached now are searched; rows scrolled off screen are not
		// found.
		for (int i = 0; i < list.getChildCount(); i++)
			if (has(texts(list.getChildAt(i)), team)) return list.getChildAt(i);
		// The error lists every text of the list, which shows what was on screen instead.
		throw new AssertionError("no row of " + team + " in " + texts(list));
	}

	static void tap(RecyclerView list, View child) {
		// getLeft and getTop are relative to the list, so x and y are the child's centre in the
		// coordinates the list's touch handling expects.
		float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 after the down at the same point, which makes a tap rather than a
		// drag. The 400 idle then lets the click be handled.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	static View toggle(ScoreActivity score) {
		settle(() -> score.findViewById(R.id.toggle_button) != null, 5000);
		// The toggle button's parent is returned, and tests click that container.
		return (View) score.findViewById(R.id.toggle_button).getParent();
	}

	static String userId() {
		return RateDialogPrefs.getInstance().getUserId();
	}

	@Test
	public void scoresByDaySportAndFavourites() {
		ScoreActivity score = open();
		// a new user follows nothing yet: the favourites-only list is empty
		assertTrue(has(page(score, "No data"), "No data"));
		View toggle = toggle(score);
		// After the click the list shows all games rather than favourites only.
		toggle.performClick();
		List<String> all = page(score, "Chelsea");
		assertTrue(all.toString(), has(all, "KIA Tigers") && has(all, "Golden State Warriors"));
		// The topboard must show Mina in its ranking.
		assertTrue("topboard ranking", texts(score.findViewById(R.id.topboard_area)).contains("Mina"));

		row(score, "Chelsea").findViewById(R.id.pushFavoriteClickLayout).performClick();
		// The store keys a favourite game as item:number, so following Chelsea's game adds
		// "soccer:1004".
		assertTrue(settle(() -> server.store().user(userId()).get("favGames").toString().contains("soccer:1004"), 5000));
		// on favourites only, the followed game is listed
		toggle.performClick();
		List<String> mine = page(score, "Chelsea");
		// KIA Tigers is not followed, so it must be missing from the favourites-only list.
		assertTrue(mine.toString(), !has(mine, "KIA Tigers"));
		// Back to all games, so that the sport tab below starts from the full list.
		toggle.performClick();

		// the Soccer tab lists soccer games only
		for (View tab : score.tabLayout.getTouchables()) if (texts(tab).contains("Soccer")) tab.performClick();
		List<String> soccer = page(score, "Barcelona");
		assertTrue(soccer.toString(), has(soccer, "Chelsea") && !has(soccer, "KIA Tigers"));

		// tomorrow's day in the calendar strip
		RecyclerView days = score.calendarRecycler;
		// The cell after today's index is tomorrow.
		int at = score.todayIndex + 1;
		// findViewByPosition returns null for a position that is not laid out, hence the scroll
		// and the settle first.
		days.scrollToPosition(at);
		settle(300);
		View cell = days.getLayoutManager().findViewByPosition(at);
		tap(days, cell);
		List<String> next = page(score, "Sevilla");
		// Tomorrow's list has Arsenal and not today's Chelsea.
		assertTrue(next.toString(), has(next, "Arsenal") && !has(next, "Chelsea"));
	}

	@Test
	public void calendarPickerMovesToTheChosenDay() {
		ScoreActivity score = open();
		toggle(score).performClick();
		page(score, "Chelsea");
		score.findViewById(R.id.scoreSlidingCalendarCalendarButton).performClick();
		settle(300);
		DatePickerDialog picker = (DatePickerDialog) score.getFragmentManager().findFragmentByTag("calendar");
		// Cloned so that adding two days does not move score.today.
		Calendar day = (Calendar) score.today.clone();
		day.add(Calendar.DAY_OF_MONTH, 2);
		// Calendar.MONTH is zero-based, and the value is passed to the picker unchanged.
		picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		// Only the OK button applies the chosen day.
		picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
		List<String> games = page(score, "Manchester United");
		assertTrue(games.toString(), has(games, "Tottenham") && !has(games, "Chelsea"));
	}

	/** An image card that opens the app's web view hands the page the user's id. */
	@Test
	public void topboardImageOpensItsPageForTheUser() {
		ScoreActivity score = open();
		RecyclerView cards = score.topboardRecycler;
		assertTrue(settle(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 1, 10000));
		// The last card is the one whose tap must open the web view.
		int last = cards.getAdapter().getItemCount() - 1;
		cards.scrollToPosition(last);
		// The holder exists only once the scroll has laid out the last position.
		assertTrue(settle(() -> cards.findViewHolderForAdapterPosition(last) != null, 5000));
		cards.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.image_tap).performClick();
		JScoreWebviewActivity web = next(score);
		String url = shadowOf((WebView) web.findViewById(R.id.jscore_webview)).getLastLoadedUrl();
		assertTrue(url, url.contains("/event.html?") && url.contains("id=" + userId()));
	}

	@Test
	public void drawerOpensQuickView() {
		ScoreActivity score = open();
		score.findViewById(R.id.nav_quickview).performClick();
		assertTrue(has(page(score, "KIA Tigers"), "KIA Tigers"));
	}

	/** A game that ends alerts once on the quick view, not again on every poll after it. */
	@Test
	public void quickViewAlertsOnceWhenAGameEnds() {
		ScoreActivity score = open();
		score.findViewById(R.id.nav_quickview).performClick();
		page(score, "KIA Tigers");
		try {
			// The game is marked final while the quick view is shown.
			server.store().finish("baseball", "4002", true);
			assertTrue(settle(() -> ShadowRingtone.played.contains(score), 15000));
			// The extra 12000 spans further polls, during which the ended game must not ring
			// again.
			settle(12000);
			assertEquals(1, Collections.frequency(ShadowRingtone.played, score));
		} finally {
			// Puts the game back to live even when an assert fails.
			server.store().finish("baseball", "4002", false);
		}
	}

	/** A load that ends while the screen is paused starts no polling; resuming polls at once. */
	@Test
	public void quickViewPollsOnlyWhileShown() {
		ScoreActivity score = open();
		score.findViewById(R.id.nav_quickview).performClick();
		page(score, "KIA Tigers");
		BaseRefreshFragment quick = score.findCurrentFragment();
		Instrumentation host = InstrumentationRegistry.getInstrumentation();
		// The pause comes before loadData, so the load ends while the screen is paused.
		host.callActivityOnPause(score);
		quick.loadData(true, false);
		try {
			settle(1000);
			server.store().score("baseball", "4002", 7, 2);
			settle(12000);
			// The new score 7 must not show after 12000 of a paused screen.
			assertFalse(texts(quick.getView()).contains("7"));
			host.callActivityOnResume(score);
			// Resuming must bring the 7 within 5000, without waiting a full poll interval.
			assertTrue(settle(() -> texts(quick.getView()).contains("7"), 5000));
		} finally {
			// Puts the score back to 2 to 2 even when an assert fails.
			server.store().score("baseball", "4002", 2, 2);
		}
	}

	@Test
	public void liveScoreRefreshes() {
		ScoreActivity score = open();
		toggle(score).performClick();
		page(score, "Chelsea");
		// texts entries are compared whole, so the check looks for the exact text "3".
		assertFalse(texts(row(score, "Chelsea")).contains("3"));
		server.store().score("soccer", "1004", 3, 0);
		// The 15000 wait allows for at least one refresh poll.
		assertTrue(settle(() -> texts(row(score, "Chelsea")).contains("3"), 15000));
	}

	@Test
	public void calendarScreenMovesToTheChosenDay() {
		ScoreActivity score = open();
		toggle(score).performClick();
		page(score, "Chelsea");
		shadowOf(score).clickMenuItem(R.id.action_calendar);
		// The intent is peeked and kept, so that the result below can be delivered against it.
		Intent start = shadowOf(score).peekNextStartedActivity();
		CalendarActivity calendar = next(score);
		Calendar day = (Calendar) score.today.clone();
		day.add(Calendar.DAY_OF_MONTH, 2);
		CalendarView view = (CalendarView) calendar.findViewById(R.id.history_calendar);
		// The calendar listener is called directly with the chosen day, which must finish
		// CalendarActivity.
		new CalendarDateChangeListener(calendar).onSelectedDayChange(view, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		assertTrue(calendar.isFinishing());
		// Robolectric does not hand a finished activity's result back by itself, so it is
		// delivered to ScoreActivity here.
		shadowOf(score).receiveResult(start, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
		List<String> games = page(score, "Manchester United");
		assertTrue(games.toString(), !has(games, "Chelsea"));
	}
}
