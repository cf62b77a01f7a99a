/*
 * Opens DetailActivity the way the live score list does and checks its header, tabs, comments,
 * favourites and linked screens against the stub server's data. openFromList walks from Intro to
 * ScoreActivity, builds the row map that BaseScoreFragment.openDetail takes and waits for the
 * detail to load. tab switches the pager by clicking a title in the tab strip, and clickText,
 * find, has and shown search the rendered texts.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.android.detail.BaseScoreFragment;
import com.norlezo.worldjscore.view.SlidingTabLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A game's detail, opened from a row of the live score list, with its tabs. */
public class DetailTest extends AppTest {

	/** A registered user starts the app; the score list's openDetail opens the row of this game (item, number, teams, league, status). */
	static DetailActivity openFromList(String... g) {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		// Intro must open ScoreActivity within 15 s; otherwise follow returns null and the next
		// assertion fails.
		ScoreActivity score = follow(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
		assertNotNull("Intro opened no score list", score);
		String[] keys = {"item", "number", "homeTeam", "homeTeamName", "awayTeam", "awayTeamName", "league", "leagueName", "status", "finish"};
		Map<String, String> row = new HashMap<String, String>();
		// Values pair with keys by position, so callers pass all ten in this order, e.g. LAKERS[1]
		// is the game number 3001.
		for (int i = 0; i < keys.length; i++) row.put(keys[i], g[i]);
		// statusName repeats status, and the game is always opened as not a favourite.
		row.put("statusName", row.get("status"));
		row.put("favoriteYn", "N");
		BaseScoreFragment.openDetail(score, score.findViewById(android.R.id.content), row, "LiveScore");
		DetailActivity detail = next(score);
		// homeTeamSns being set counts as the detail having loaded; one more second of looper time
		// follows.
		settle(() -> detail.homeTeamSns != null, 10000);
		settle(1000);
		return detail;
	}

	static final String[] LAKERS = {"basketball", "3001", "LAL", "Los Angeles Lakers", "BOS", "Boston Celtics", "NBA", "NBA", "FT", "true"};
	static final String[] CHELSEA = {"soccer", "1004", "CHE", "Chelsea", "LIV", "Liverpool", "EPL", "Premier League", "2H", "false"};

	/** Clicks the tab's title in the tab strip and returns the texts its page shows. */
	static List<String> tab(DetailActivity detail, String key) {
		// key must be one of detail.tabKeys; the title click goes through the tab strip's own
		// listener, as a user tap would.
		int index = detail.tabKeys.indexOf(key);
		((SlidingTabLayout) detail.findViewById(R.id.sliding_tabs)).getTabStrip().getChildAt(index).performClick();
		settle(2500);
		assertEquals(index, ((ViewPager) detail.findViewById(R.id.detail_pager)).getCurrentItem());
		// tabFragments is indexed like tabKeys, so the same index gives this tab's fragment.
		View page = ((Fragment) detail.tabFragments.get(index)).getView();
		assertNotNull(key + " shows no page", page);
		return texts(page);
	}

	/** Clicks the nearest clickable view holding the text. */
	static boolean clickText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
			// Climbs from the matching text view to the first ancestor with a click listener and
			// clicks it; if none has one, the search goes on with later views.
			for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
				if (v.hasOnClickListeners()) return v.performClick();
		}
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
		return false;
	}

	/** Index of the first text that holds the part, or -1. */
	static int find(List<String> texts, String part) {
		// Substring match, so "Blues" finds "Blues all the way".
		for (int i = 0; i < texts.size(); i++) if (texts.get(i).contains(part)) return i;
		return -1;
	}

	static boolean has(List<String> texts, String part) {
		return find(texts, part) >= 0;
	}

	static List<String> shown(Activity a) {
		assertNotNull("no screen opened", a);
		// Waits a fixed 3 s before reading the whole window's texts.
		settle(3000);
		return texts(a.getWindow().getDecorView());
	}

	@Test
	public void listRowShowsGameAndEveryTab() {
		DetailActivity detail = openFromList(LAKERS);
		assertTrue(texts(detail.findViewById(R.id.detailBackgroundLayout)).containsAll(Arrays.asList("Los Angeles Lakers", "110", "104", "Boston Celtics")));
		// A finished basketball game gets all eight tabs in this order.
		assertEquals(Arrays.asList("Record", "Box", "Analysis", "Odds", "Pick", "LineUp", "Comment", "PlayByPlay"), detail.tabKeys);
		assertTrue(tab(detail, "Record").contains("Field goals"));
		assertTrue(tab(detail, "Box").contains("J. Carter"));
		assertTrue(tab(detail, "Analysis").contains("Season record"));
		assertTrue(tab(detail, "Odds").contains("Alpha Bet"));
		assertTrue(tab(detail, "Pick").contains("Mina"));
		assertTrue(tab(detail, "LineUp").contains("Boston Celtics"));
		assertTrue(tab(detail, "Comment").contains("Cheer"));
		tab(detail, "PlayByPlay");
	}

	/** Soccer has no box score or play-by-play; a game under way opens on Record, one not started on Analysis. */
	@Test
	public void tabsFollowSportAndStatus() {
		assertEquals(Arrays.asList("Record", "Analysis", "Odds", "Pick", "LineUp", "Comment"), openFromList(CHELSEA).tabKeys);
		// Status Q3 with finish false makes the game one under way.
		DetailActivity live = openFromList("basketball", "3002", "GSW", "Golden State Warriors", "MIA", "Miami Heat", "NBA", "NBA", "Q3", "false");
		assertEquals("Record", live.getCurrentTabKey());
		assertTrue(tab(live, "PlayByPlay").contains("06:40"));
		// An empty status means not started, so the detail opens on Analysis.
		DetailActivity baseball = openFromList("baseball", "4003", "LGT", "LG Twins", "KIA", "KIA Tigers", "KBO", "KBO League", "", "false");
		assertEquals("Analysis", baseball.getCurrentTabKey());
		assertTrue(tab(baseball, "LineUp").contains("W. Lim R"));
	}

	/** Baseball's box score lists each team's batters and pitchers under that team's own tab. */
	@Test
	public void baseballBoxShowsEachTeamUnderItsTab() {
		DetailActivity detail = openFromList("baseball", "4001", "DOO", "Doosan Bears", "LGT", "LG Twins", "KBO", "KBO League", "FT", "true");
		List<String> home = tab(detail, "Box");
		assertTrue(home.containsAll(Arrays.asList("J. Kim", "A. Flexen")));
		assertFalse(has(home, "H. Oh"));
		View page = ((Fragment) detail.tabFragments.get(detail.tabKeys.indexOf("Box"))).getView();
		// Switches the box page to the away team, using the button inside the page's own view.
		page.findViewById(R.id.boxScoreTabAway).performClick();
		assertTrue(settle(() -> texts(page).containsAll(Arrays.asList("H. Oh", "C. Lim")), 5000));
		assertFalse(has(texts(page), "J. Kim"));
	}

	@Test
	public void commentIsPostedAndListed() {
		DetailActivity detail = openFromList(CHELSEA);
		assertTrue(has(tab(detail, "Comment"), "Keep the ball, close it out!"));
		detail.findViewById(R.id.homeCommentsBtn).performClick();
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		// The text is typed with surrounding spaces; has matches by substring, so the check passes
		// whether the app trims them or not.
		dialog.getInputEditText().setText("  Blues all the way  ");
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		// Each check clicks the Comment tab again and waits 2.5 s inside tab, so only a few polls
		// fit in the 8 s.
		assertTrue(settle(() -> has(tab(detail, "Comment"), "Blues all the way"), 8000));
	}

	@Test
	public void favouriteGameAndTeamReachServer() {
		DetailActivity detail = openFromList(CHELSEA);
		String user = RateDialogPrefs.getInstance().getUserId();
		shadowOf(detail).clickMenuItem(R.id.action_detail_favorite);
		// Favourite games are stored as item:number, e.g. soccer:1004.
		assertTrue(settle(() -> ((List<?>) server.store().user(user).get("favGames")).contains("soccer:1004"), 5000));
		detail.findViewById(R.id.detailHomeFavIcon).performClick();
		// Teams are stored under item:teamCode keys; the second tap on the same icon removes the
		// team, leaving the map empty.
		assertTrue(settle(() -> ((Map<?, ?>) server.store().user(user).get("favTeams")).containsKey("soccer:CHE"), 5000));
		detail.findViewById(R.id.detailHomeFavIcon).performClick();
		assertTrue(settle(() -> ((Map<?, ?>) server.store().user(user).get("favTeams")).isEmpty(), 5000));
	}

	@Test
	public void menuAndOddsOpenTheirScreens() {
		DetailActivity detail = openFromList(LAKERS);
		detail.findViewById(R.id.fab_detail_action_1).performClick();
		List<String> previous = shown(next(detail));
		assertTrue(previous.toString(), previous.containsAll(Arrays.asList("Previous games", "Los Angeles Lakers", "Boston Celtics")));
		detail.findViewById(R.id.fab_detail_action_2).performClick();
		List<String> standings = shown(next(detail));
		assertTrue(standings.toString(), standings.containsAll(Arrays.asList("Standings", "Boston Celtics", "42", "Los Angeles Lakers", "39")));
		tab(detail, "Odds");
		// Tapping the bookmaker's name opens its odds graph, which must show 2.0 and 1.8.
		assertTrue(clickText(detail.findViewById(R.id.detail_pager), "Alpha Bet"));
		List<String> graph = shown(next(detail));
		assertTrue(graph.toString(), graph.containsAll(Arrays.asList("Alpha Bet", "2.0", "1.8")));
	}
}
