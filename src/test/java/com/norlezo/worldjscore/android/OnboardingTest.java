/*
 * Walks a new user from Intro through the facade's quick start and the sport, country, league and
 * team pickers, checking what reaches the server's stored user. Rows are tapped with real touch
 * events through the list's gesture detector, and the main looper's clock is moved in small steps
 * so animations, timers and network answers can interleave. Tests check the stored favourite teams
 * and leagues, the shown count, search results and the empty view, and that choices made while
 * offline show unchosen again. The last steps confirm the route back to Intro and on to the score
 * screen.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.norlezo.worldjscore.AppTest;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A new user quick-starts from the facade, picks favourite teams and leagues, and they reach the server. */
public class OnboardingTest extends AppTest {

	/** Runs the main looper's clock forward (animations, gestures, timers), letting network answers arrive meanwhile. */
	static void run(long ms) {
		// run(500) makes 10 steps; each moves the clock 50 ms and then calls settle(10), which
		// idles the looper in further 20 ms slices and sleeps, so the clock ends up ahead by more
		// than ms.
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			settle(10);
		}
	}

	/**
	 * Only attached children are searched, so a row not laid out yet gives null.
	 */
	static View row(RecyclerView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
		return null;
	}

	/** Taps the row showing the text, as a finger would (through the list's gesture detector). */
	static void tap(SetupInterestActivity screen, String text) {
		// Waits up to 10 s, moving the clock 50 ms before each check, until the row is laid out.
		settle(() -> { run(50); return row(screen.listView, text) != null; }, 10000);
		View row = row(screen.listView, text);
		assertNotNull(text + " not in " + texts(screen.listView), row);
		// The row's centre in list coordinates; a DOWN and an UP at the same point, 50 ms apart,
		// reach the gesture detector as one tap.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		screen.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Lets the tap's handlers, requests and any activity it starts go on before the caller
		// looks.
		run(500);
	}

	/** Opens the toolbar search and types the query. */
	static void search(SetupInterestActivity screen, String query) {
		run(100);
		MenuItem item = ((Toolbar) screen.findViewById(R.id.app_toolbar)).getMenu().findItem(R.id.action_search);
		// The action view is expanded before the query is set, and run(1500) gives the filtered
		// list time to show.
		item.expandActionView();
		run(300);
		((SearchView) MenuItemCompat.getActionView(item)).setQuery(query, false);
		run(1500);
	}

	static String count(SetupInterestActivity screen) {
		return screen.countView.getText().toString();
	}

	static Map<?, ?> user() {
		// Reads the server's record for the user id the app keeps in RateDialogPrefs.
		return server.store().user(RateDialogPrefs.getInstance().getUserId());
	}

	/** Intro routes a new user to the facade; "skip" quick-starts into the team setup. */
	static SetupInterestActivity quickStart() {
		// follow waits up to 15 s for Intro to start the facade.
		FacadeActivity facade = follow(Robolectric.buildActivity(Intro.class, new Intent()).setup().get(), 15000);
		facade.findViewById(R.id.skip_button).performClick();
		run(1000);
		return next(facade);
	}

	/**
	 * Each tap starts a new SetupInterestActivity, which next builds; the chain ends at the
	 * Premier League team list.
	 */
	static SetupInterestActivity eplTeams() {
		SetupInterestActivity sports = quickStart();
		tap(sports, "Soccer");
		SetupInterestActivity countries = next(sports);
		tap(countries, "England");
		SetupInterestActivity leagues = next(countries);
		tap(leagues, "Premier League");
		return next(leagues);
	}

	@Test
	public void quickStartPicksTeamAndSearchedLeague() {
		SetupInterestActivity teams = eplTeams();
		tap(teams, "Arsenal");
		// favTeams is a map keyed by sport and team code, and the count shows 1 after one pick.
		assertTrue(settle(() -> ((Map<?, ?>) user().get("favTeams")).containsKey("soccer:ARS"), 5000));
		assertEquals("1", count(teams));

		teams.findViewById(R.id.next_or_done).performClick();
		SetupInterestActivity leagues = next(teams);
		assertTrue(leagues.isLeague);
		search(leagues, "Liga");
		// a choice the server could not save is shown unchosen again
		offline(() -> tap(leagues, "La Liga"));
		CheckBox check = (CheckBox) row(leagues.listView, "La Liga").findViewById(R.id.interest_check);
		assertTrue(settle(() -> !check.isChecked(), 5000));
		tap(leagues, "La Liga");
		assertTrue(settle(() -> ((List<?>) user().get("favLeagues")).contains("soccer:LALIGA"), 5000));

		leagues.findViewById(R.id.next_or_done).performClick();
		// Confirming the dialog goes back to Intro, which then starts ScoreActivity within 15 s.
		leagues.dialog.getActionButton(DialogAction.POSITIVE).performClick();
		Intro home = follow(leagues, 3000);
		assertEquals(ScoreActivity.class.getName(), started(home, 15000).getComponent().getClassName());
	}

	@Test
	public void tappingAFavouriteTeamAgainRemovesIt() {
		SetupInterestActivity teams = eplTeams();
		tap(teams, "Chelsea");
		assertTrue(settle(() -> ((Map<?, ?>) user().get("favTeams")).containsKey("soccer:CHE"), 5000));
		tap(teams, "Chelsea");
		assertTrue(settle(() -> !((Map<?, ?>) user().get("favTeams")).containsKey("soccer:CHE"), 5000));
		// The count matches the size of the server's favTeams after the removal.
		assertEquals(String.valueOf(((Map<?, ?>) user().get("favTeams")).size()), count(teams));
	}

	@Test
	public void searchWithoutMatchShowsNoResult() {
		SetupInterestActivity teams = quickStart();
		search(teams, "zzzz");
		// A query with no match shows the empty view with the no-result text; a matching query
		// fills the list and hides it.
		assertEquals(View.VISIBLE, teams.emptyView.getVisibility());
		assertEquals(teams.getString(R.string.search_no_result), teams.emptyView.getText().toString());
		search(teams, "Bar");
		assertFalse(texts(teams.listView).isEmpty());
		assertEquals(View.GONE, teams.emptyView.getVisibility());

		// a result the server could not save is shown unchosen again, and the count stays
		String before = count(teams);
		offline(() -> tap(teams, "Barcelona"));
		CheckBox check = (CheckBox) row(teams.listView, "Barcelona").findViewById(R.id.interest_check);
		assertTrue(settle(() -> !check.isChecked(), 5000));
		// A failed save leaves the shown count as it was before the tap.
		assertEquals(before, count(teams));
	}

	@Test
	public void skipConfirmedStartsTheAppRegistered() {
		SetupInterestActivity teams = quickStart();
		// Confirmed skip leads back to Intro and leaves the user registered.
		teams.findViewById(R.id.skip_or_team).performClick();
		teams.dialog.getActionButton(DialogAction.POSITIVE).performClick();
		Intent home = started(teams, 3000);
		assertEquals(Intro.class.getName(), home.getComponent().getClassName());
		assertTrue(RateDialogPrefs.isRegistered(RuntimeEnvironment.getApplication()));
	}
}
