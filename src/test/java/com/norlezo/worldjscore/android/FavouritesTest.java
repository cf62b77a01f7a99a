/*
 * Walks favourite management: FavoriteTeamLeagueActivity, the chained SetupInterestActivity
 * screens (sport, country, league, club), the temporary list opened during onboarding, the
 * favourite games list and the league search. Actions go through the UI, and each change is
 * confirmed on the user's stored record before the screen is checked: favTeams maps a sport:code
 * key to the team's push type, favGames is a list. Results Robolectric does not deliver on its own
 * are handed back with callOnActivityResult, using the request code captured when the child screen
 * was started.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Favourite teams and leagues - add through the interest screens, set the team's push types, remove. */
public class FavouritesTest extends Steps {
	/** Taps the interest list row that shows the text (the list reacts to single-tap gestures, not clicks). */
	static void tap(Activity a, String text) {
		// The row is looked up only after shows has waited for the text, then the walk climbs from
		// the matching text view to the list's direct child so the tap hits that row's centre.
		RecyclerView list = (RecyclerView) a.findViewById(R.id.interest_list_view);
		shows(a, text);
		View row = find(list, text);
		while (row.getParent() != list) row = (View) row.getParent();
		// The centre is in the list's coordinates, because a direct child's left and top are
		// relative to the list.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// DOWN and UP 50 ms apart at one point read as a single tap rather than a long press or a
		// scroll.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Half a second of looper time lets the gesture be handled and the next screen start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@SuppressWarnings("unchecked")
	static Map<String, String> teams(String user) {
		// Unchecked: the favTeams value is taken to be a string-to-string map.
		return (Map<String, String>) stored(user, "favTeams");
	}

	@Test
	public void addTeamSetItsPushAndRemoveIt() {
		ScoreActivity score = newAccount("Rae");
		String me = RateDialogPrefs.getInstance().getUserId();
		FavoriteTeamLeagueActivity fav = nav(score, R.id.nav_interest);
		settle(1000);
		// The expand button starts the interest screens for a result; the request is captured so
		// its code can be used when returning.
		fav.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button).performClick();
		ShadowActivity.IntentForResult toInterest = shadowOf(fav).getNextStartedActivityForResult();
		// Robolectric does not build started activities, so the sports screen is created from the
		// captured intent.
		SetupInterestActivity sports = Robolectric.buildActivity(SetupInterestActivity.class, toInterest.intent).setup().get();
		tap(sports, "Soccer");
		SetupInterestActivity countries = opened(sports);
		tap(countries, "England");
		SetupInterestActivity leagues = opened(countries);
		tap(leagues, "Premier League");
		SetupInterestActivity clubs = opened(leagues);
		tap(clubs, "Arsenal");
		until(() -> teams(me).containsKey("soccer:ARS"), "Arsenal added");
		// by request code: Robolectric keys results by intent filter, and the interest screens' own intents match this one
		shadowOf(fav).callOnActivityResult(toInterest.requestCode, Activity.RESULT_OK, new Intent());
		shows(fav, "Arsenal");
		// push: start/finish off, points on
		fav.findViewById(R.id.push_img).performClick();
		MaterialDialog push = (MaterialDialog) dialog();
		ListView items = push.getListView();
		// Indexes 0 and count-1 pick the first and last rows, e.g. 0 and 2 in a three-row list;
		// getChildAt needs both rows laid out.
		for (int i : new int[]{0, items.getAdapter().getCount() - 1}) items.performItemClick(items.getChildAt(i), i, i);
		push.getActionButton(DialogAction.POSITIVE).performClick();
		// The team's stored value becomes the single chosen type name.
		until(() -> "POINT".equals(teams(me).get("soccer:ARS")), "team push set to points: " + teams(me));
		// remove
		fav.findViewById(R.id.delete_img).performClick();
		((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
		until(() -> teams(me).isEmpty(), "Arsenal removed");
		until(() -> find(root(fav), "Arsenal") == null, "Arsenal row gone");
	}

	@Test
	public void onboardingTeamCountListsChosenTeamsToRemove() {
		// A fresh onboarding ending on the club screen, whose selected count opens the temporary
		// list.
		SetupInterestActivity clubs = OnboardingTest.eplTeams();
		String me = RateDialogPrefs.getInstance().getUserId();
		OnboardingTest.tap(clubs, "Arsenal");
		until(() -> teams(me).containsKey("soccer:ARS"), "Arsenal added");
		clubs.findViewById(R.id.selected_count).performClick();
		FavoriteTeamLeagueTempActivity chosen = opened(clubs);
		shows(chosen, "Arsenal");
		// This list hides the push button, while deletion still works.
		assertEquals(View.GONE, chosen.findViewById(R.id.push_img).getVisibility());
		chosen.findViewById(R.id.delete_img).performClick();
		((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
		until(() -> teams(me).isEmpty(), "Arsenal removed");
	}

	/** Nothing in the app opens FavoriteActivity; it is started directly, as it reads no extras. */
	@Test
	public void favouriteGamesListAndUnstar() throws Exception {
		ScoreTest.open();
		String me = RateDialogPrefs.getInstance().getUserId();
		// Seeds a favourite game for this user through the test server's endpoint; the stream is
		// opened only to send the request.
		new java.net.URL(server.serverUrl() + "/addPushAndFavorNotification.json?item=soccer&number=1004&id=" + me).openStream().close();
		FavoriteActivity games = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		click(root(games), "Chelsea");
		View row = find(root(games), "Chelsea");
		while (row.findViewById(R.id.pushFavoriteClickLayout) == null) row = (View) row.getParent();
		row.findViewById(R.id.pushFavoriteClickLayout).performClick();
		// The stored list's string form [] means no favourite games remain.
		until(() -> stored(me, "favGames").toString().equals("[]"), "game unstarred: " + stored(me, "favGames"));
	}

	/** ScoreActivity's league button: search the day's leagues, pick one, and the scores show only its games. */
	@Test
	public void leagueSearchNarrowsScores() {
		ScoreActivity score = ScoreTest.open();
		shadowOf(score).clickMenuItem(R.id.action_league);
		ShadowActivity.IntentForResult toSearch = shadowOf(score).getNextStartedActivityForResult();
		LeagueSearchActivity search = Robolectric.buildActivity(LeagueSearchActivity.class, toSearch.intent).setup().get();
		shows(search, "Premier League");
		MenuItem item = ((Toolbar) search.findViewById(R.id.app_toolbar)).getMenu().findItem(R.id.action_search);
		// The search view exists only once the action item is expanded.
		item.expandActionView();
		((SearchView) MenuItemCompat.getActionView(item)).setQuery("liga", false);
		until(() -> search.leagueListView.getCount() == 1, "filtered to one league: " + texts(search.leagueListView));
		search.leagueListView.performItemClick(search.leagueListView.getChildAt(0), 0, 0);
		// The search screen sets its result on pick; it is forwarded to the scores screen by
		// request code, as Robolectric does not deliver it.
		Intent chosen = shadowOf(search).getResultIntent();
		assertEquals("LALIGA", chosen.getStringExtra("league"));
		shadowOf(score).callOnActivityResult(toSearch.requestCode, Activity.RESULT_OK, chosen);
		// Waits for the page to show a game of the chosen league, then checks a game of another
		// league is gone.
		List<String> shown = ScoreTest.page(score, "Barcelona");
		assertFalse(shown.toString(), ScoreTest.has(shown, "Chelsea"));
	}
}
